/*
 * Converts between StockType entities and StockTypeDto objects by copying the same nine properties
 * in each direction, one getter-to-setter call per property. As a Spring @Component it is the bean
 * injected wherever StockTypeMapper is requested. The two list methods call the single-object
 * methods once per element. A property added to only one of the single-object methods would be
 * lost on a round trip.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.basicdata.domain.StockType;
import com.dorvevel.basicdata.service.dto.StockTypeDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class StockTypeMapperImpl implements StockTypeMapper {

    @Override
    public StockType toEntity(StockTypeDto dto) {
        // A null DTO yields null rather than an empty entity, so callers must check the result.
        if ( dto == null ) {
            return null;
        }

        StockType stockType = new StockType();

        stockType.setId( dto.getId() );
        stockType.setName( dto.getName() );
        stockType.setCode( dto.getCode() );
        stockType.setEnabled( dto.getEnabled() );
        stockType.setLength( dto.getLength() );
        stockType.setWidth( dto.getWidth() );
        stockType.setHeight( dto.getHeight() );
        stockType.setWeight( dto.getWeight() );
        stockType.setSize( dto.getSize() );

        return stockType;
    }

    @Override
    public StockTypeDto toDto(StockType entity) {
        if ( entity == null ) {
            return null;
        }

        StockTypeDto stockTypeDto = new StockTypeDto();

        stockTypeDto.setId( entity.getId() );
        stockTypeDto.setName( entity.getName() );
        stockTypeDto.setCode( entity.getCode() );
        stockTypeDto.setLength( entity.getLength() );
        stockTypeDto.setWidth( entity.getWidth() );
        stockTypeDto.setHeight( entity.getHeight() );
        stockTypeDto.setWeight( entity.getWeight() );
        stockTypeDto.setSize( entity.getSize() );
        stockTypeDto.setEnabled( entity.getEnabled() );

        return stockTypeDto;
    }

    @Override
    public List<StockType> toEntity(List<StockTypeDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The list is presized to the input. A null element maps to a null entry, so [a, null, b]
        // gives three results with null in the middle.
        List<StockType> list = new ArrayList<StockType>( dtoList.size() );
        for ( StockTypeDto stockTypeDto : dtoList ) {
            list.add( toEntity( stockTypeDto ) );
        }

        return list;
    }

    @Override
    public List<StockTypeDto> toDto(List<StockType> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<StockTypeDto> list = new ArrayList<StockTypeDto>( entityList.size() );
        for ( StockType stockType : entityList ) {
            list.add( toDto( stockType ) );
        }

        return list;
    }
}
