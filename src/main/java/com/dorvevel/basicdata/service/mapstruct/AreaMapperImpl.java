/*
 * Converts Area entities to AreaDto objects and back, copying fifteen properties one by one,
 * including the agvScene reference and the position and sequence fields. List conversions loop
 * over the single-object methods, so each element follows the same rules.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.basicdata.domain.Area;
import com.dorvevel.basicdata.service.dto.AreaDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AreaMapperImpl implements AreaMapper {

    @Override
    public Area toEntity(AreaDto dto) {
        // Null input returns null, so callers must check the result before using it.
        if ( dto == null ) {
            return null;
        }

        Area area = new Area();

        area.setCreateBy( dto.getCreateBy() );
        area.setUpdateBy( dto.getUpdateBy() );
        area.setCreateTime( dto.getCreateTime() );
        area.setUpdateTime( dto.getUpdateTime() );
        area.setId( dto.getId() );
        area.setCode( dto.getCode() );
        area.setName( dto.getName() );
        area.setDescription( dto.getDescription() );
        area.setEnabled( dto.getEnabled() );
        area.setHeat( dto.getHeat() );
        area.setPosX( dto.getPosX() );
        area.setPosY( dto.getPosY() );
        area.setSequenceNo( dto.getSequenceNo() );
        area.setOrgCode( dto.getOrgCode() );
        // agvScene is passed straight from getter to setter with no nested mapping method, so both
        // sides must declare the same type for it.
        area.setAgvScene( dto.getAgvScene() );

        return area;
    }

    @Override
    public AreaDto toDto(Area entity) {
        if ( entity == null ) {
            return null;
        }

        AreaDto areaDto = new AreaDto();

        areaDto.setId( entity.getId() );
        areaDto.setCode( entity.getCode() );
        areaDto.setName( entity.getName() );
        areaDto.setDescription( entity.getDescription() );
        areaDto.setEnabled( entity.getEnabled() );
        areaDto.setHeat( entity.getHeat() );
        areaDto.setPosX( entity.getPosX() );
        areaDto.setPosY( entity.getPosY() );
        areaDto.setSequenceNo( entity.getSequenceNo() );
        areaDto.setOrgCode( entity.getOrgCode() );
        areaDto.setCreateBy( entity.getCreateBy() );
        areaDto.setUpdateBy( entity.getUpdateBy() );
        areaDto.setCreateTime( entity.getCreateTime() );
        areaDto.setUpdateTime( entity.getUpdateTime() );
        areaDto.setAgvScene( entity.getAgvScene() );

        return areaDto;
    }

    @Override
    public List<Area> toEntity(List<AreaDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The list is presized to the input and keeps its order; a null element becomes a null
        // entity.
        List<Area> list = new ArrayList<Area>( dtoList.size() );
        for ( AreaDto areaDto : dtoList ) {
            list.add( toEntity( areaDto ) );
        }

        return list;
    }

    @Override
    public List<AreaDto> toDto(List<Area> entityList) {
        // A null list gives null rather than an empty list, while an empty list gives a new empty
        // one.
        if ( entityList == null ) {
            return null;
        }

        List<AreaDto> list = new ArrayList<AreaDto>( entityList.size() );
        for ( Area area : entityList ) {
            list.add( toDto( area ) );
        }

        return list;
    }
}
