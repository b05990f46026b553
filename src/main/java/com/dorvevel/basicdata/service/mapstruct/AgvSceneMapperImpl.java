/*
 * Converts between AgvScene and AgvSceneDto by copying each property through its getter and
 * setter, for one object or for one list at a time. The list methods delegate to the single-object
 * methods, so null handling is the same in both directions.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.basicdata.domain.AgvScene;
import com.dorvevel.basicdata.service.dto.AgvSceneDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AgvSceneMapperImpl implements AgvSceneMapper {

    @Override
    public AgvScene toEntity(AgvSceneDto dto) {
        // A null source maps to null rather than to an empty entity.
        if ( dto == null ) {
            return null;
        }

        AgvScene agvScene = new AgvScene();

        agvScene.setCreateBy( dto.getCreateBy() );
        agvScene.setUpdateBy( dto.getUpdateBy() );
        agvScene.setCreateTime( dto.getCreateTime() );
        agvScene.setUpdateTime( dto.getUpdateTime() );
        agvScene.setId( dto.getId() );
        agvScene.setDept( dto.getDept() );
        agvScene.setCode( dto.getCode() );
        agvScene.setName( dto.getName() );
        agvScene.setRemark( dto.getRemark() );

        return agvScene;
    }

    @Override
    public AgvSceneDto toDto(AgvScene entity) {
        if ( entity == null ) {
            return null;
        }

        AgvSceneDto agvSceneDto = new AgvSceneDto();

        // Only the nine properties set here are carried over; any other DTO property keeps the
        // value a new AgvSceneDto starts with.
        agvSceneDto.setId( entity.getId() );
        agvSceneDto.setDept( entity.getDept() );
        agvSceneDto.setCode( entity.getCode() );
        agvSceneDto.setName( entity.getName() );
        agvSceneDto.setRemark( entity.getRemark() );
        agvSceneDto.setCreateBy( entity.getCreateBy() );
        agvSceneDto.setUpdateBy( entity.getUpdateBy() );
        agvSceneDto.setCreateTime( entity.getCreateTime() );
        agvSceneDto.setUpdateTime( entity.getUpdateTime() );

        return agvSceneDto;
    }

    @Override
    public List<AgvScene> toEntity(List<AgvSceneDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The list is presized to the input and keeps its order; a null element is passed to
        // toEntity and so becomes a null entry rather than being skipped.
        List<AgvScene> list = new ArrayList<AgvScene>( dtoList.size() );
        for ( AgvSceneDto agvSceneDto : dtoList ) {
            list.add( toEntity( agvSceneDto ) );
        }

        return list;
    }

    @Override
    public List<AgvSceneDto> toDto(List<AgvScene> entityList) {
        // A null list yields null, not an empty list, while an empty list yields a new empty list.
        if ( entityList == null ) {
            return null;
        }

        List<AgvSceneDto> list = new ArrayList<AgvSceneDto>( entityList.size() );
        for ( AgvScene agvScene : entityList ) {
            list.add( toDto( agvScene ) );
        }

        return list;
    }
}
