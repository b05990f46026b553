/*
 * Copies BigItem entities to BigItemDto objects and back, field by field, covering id, code, name,
 * type, remark, deptId and the four audit fields. The list methods reuse the single-object
 * methods, so order and size are kept.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.basicdata.domain.BigItem;
import com.dorvevel.basicdata.service.dto.BigItemDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class BigItemMapperImpl implements BigItemMapper {

    @Override
    public BigItem toEntity(BigItemDto dto) {
        // Returns null for a null DTO rather than an empty BigItem.
        if ( dto == null ) {
            return null;
        }

        BigItem bigItem = new BigItem();

        bigItem.setCreateBy( dto.getCreateBy() );
        bigItem.setUpdateBy( dto.getUpdateBy() );
        bigItem.setCreateTime( dto.getCreateTime() );
        bigItem.setUpdateTime( dto.getUpdateTime() );
        bigItem.setId( dto.getId() );
        bigItem.setCode( dto.getCode() );
        bigItem.setName( dto.getName() );
        bigItem.setType( dto.getType() );
        bigItem.setRemark( dto.getRemark() );
        bigItem.setDeptId( dto.getDeptId() );

        return bigItem;
    }

    @Override
    public BigItemDto toDto(BigItem entity) {
        // A null entity likewise maps to null.
        if ( entity == null ) {
            return null;
        }

        BigItemDto bigItemDto = new BigItemDto();

        // Any DTO field beyond those set here stays at the value a new BigItemDto starts with.
        bigItemDto.setId( entity.getId() );
        bigItemDto.setCode( entity.getCode() );
        bigItemDto.setName( entity.getName() );
        bigItemDto.setType( entity.getType() );
        bigItemDto.setRemark( entity.getRemark() );
        bigItemDto.setDeptId( entity.getDeptId() );
        bigItemDto.setCreateBy( entity.getCreateBy() );
        bigItemDto.setUpdateBy( entity.getUpdateBy() );
        bigItemDto.setCreateTime( entity.getCreateTime() );
        bigItemDto.setUpdateTime( entity.getUpdateTime() );

        return bigItemDto;
    }

    @Override
    public List<BigItem> toEntity(List<BigItemDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The list is presized to the input; each element, including a null one, is converted in
        // order, and a null element yields a null entry.
        List<BigItem> list = new ArrayList<BigItem>( dtoList.size() );
        for ( BigItemDto bigItemDto : dtoList ) {
            list.add( toEntity( bigItemDto ) );
        }

        return list;
    }

    @Override
    public List<BigItemDto> toDto(List<BigItem> entityList) {
        // A null list returns null, so callers that iterate the result must handle that case.
        if ( entityList == null ) {
            return null;
        }

        List<BigItemDto> list = new ArrayList<BigItemDto>( entityList.size() );
        for ( BigItem bigItem : entityList ) {
            list.add( toDto( bigItem ) );
        }

        return list;
    }
}
