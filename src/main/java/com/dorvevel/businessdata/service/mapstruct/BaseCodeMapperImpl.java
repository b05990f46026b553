/*
 * Converts between BaseCode entities and BaseCodeDto objects in both directions by copying code,
 * id, key and value into a newly created object. The list methods call the single-object methods
 * once per element, so order and size are kept and a null element becomes a null element.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.businessdata.domain.BaseCode;
import com.dorvevel.businessdata.service.dto.BaseCodeDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean, so it is the object injected wherever a BaseCodeMapper is required.
 */
@Component
public class BaseCodeMapperImpl implements BaseCodeMapper {

    @Override
    public BaseCode toEntity(BaseCodeDto dto) {
        if ( dto == null ) {
            return null;
        }

        BaseCode baseCode = new BaseCode();

        baseCode.setCode( dto.getCode() );
        baseCode.setId( dto.getId() );
        baseCode.setKey( dto.getKey() );
        baseCode.setValue( dto.getValue() );

        return baseCode;
    }

    @Override
    public BaseCodeDto toDto(BaseCode entity) {
        if ( entity == null ) {
            return null;
        }

        BaseCodeDto baseCodeDto = new BaseCodeDto();

        baseCodeDto.setCode( entity.getCode() );
        baseCodeDto.setId( entity.getId() );
        baseCodeDto.setKey( entity.getKey() );
        baseCodeDto.setValue( entity.getValue() );

        return baseCodeDto;
    }

    @Override
    public List<BaseCode> toEntity(List<BaseCodeDto> dtoList) {
        // A null list gives null rather than an empty list, while an empty list gives a new empty
        // list.
        if ( dtoList == null ) {
            return null;
        }

        // Sized to the input because exactly one entry is added per input element.
        List<BaseCode> list = new ArrayList<BaseCode>( dtoList.size() );
        for ( BaseCodeDto baseCodeDto : dtoList ) {
            list.add( toEntity( baseCodeDto ) );
        }

        return list;
    }

    @Override
    public List<BaseCodeDto> toDto(List<BaseCode> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<BaseCodeDto> list = new ArrayList<BaseCodeDto>( entityList.size() );
        for ( BaseCode baseCode : entityList ) {
            list.add( toDto( baseCode ) );
        }

        return list;
    }
}
