/*
 * Copies BigBom entities to BigBomDto objects and back, property by property: id, bigItem, item,
 * quantity, deptId and the four audit fields. List conversions call the single-object methods for
 * each element in order.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.basicdata.domain.BigBom;
import com.dorvevel.basicdata.service.dto.BigBomDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class BigBomMapperImpl implements BigBomMapper {

    @Override
    public BigBom toEntity(BigBomDto dto) {
        // Null in gives null out; no empty BigBom is created.
        if ( dto == null ) {
            return null;
        }

        BigBom bigBom = new BigBom();

        bigBom.setCreateBy( dto.getCreateBy() );
        bigBom.setUpdateBy( dto.getUpdateBy() );
        bigBom.setCreateTime( dto.getCreateTime() );
        bigBom.setUpdateTime( dto.getUpdateTime() );
        bigBom.setId( dto.getId() );
        // bigItem and item go across as they are, through getter and setter, with no nested
        // mapping.
        bigBom.setBigItem( dto.getBigItem() );
        bigBom.setItem( dto.getItem() );
        // quantity is passed unchanged; its value is not checked or converted here.
        bigBom.setQuantity( dto.getQuantity() );
        bigBom.setDeptId( dto.getDeptId() );

        return bigBom;
    }

    @Override
    public BigBomDto toDto(BigBom entity) {
        if ( entity == null ) {
            return null;
        }

        BigBomDto bigBomDto = new BigBomDto();

        bigBomDto.setId( entity.getId() );
        bigBomDto.setBigItem( entity.getBigItem() );
        bigBomDto.setItem( entity.getItem() );
        bigBomDto.setQuantity( entity.getQuantity() );
        bigBomDto.setDeptId( entity.getDeptId() );
        bigBomDto.setCreateBy( entity.getCreateBy() );
        bigBomDto.setUpdateBy( entity.getUpdateBy() );
        bigBomDto.setCreateTime( entity.getCreateTime() );
        bigBomDto.setUpdateTime( entity.getUpdateTime() );

        return bigBomDto;
    }

    @Override
    public List<BigBom> toEntity(List<BigBomDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The list is presized and kept in input order; a null DTO element becomes a null entity
        // entry.
        List<BigBom> list = new ArrayList<BigBom>( dtoList.size() );
        for ( BigBomDto bigBomDto : dtoList ) {
            list.add( toEntity( bigBomDto ) );
        }

        return list;
    }

    @Override
    public List<BigBomDto> toDto(List<BigBom> entityList) {
        // A null list returns null, not an empty list.
        if ( entityList == null ) {
            return null;
        }

        List<BigBomDto> list = new ArrayList<BigBomDto>( entityList.size() );
        for ( BigBom bigBom : entityList ) {
            list.add( toDto( bigBom ) );
        }

        return list;
    }
}
