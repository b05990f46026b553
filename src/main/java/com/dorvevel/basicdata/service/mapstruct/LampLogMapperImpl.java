/*
 * Converts lamp log records between LampLogDto and LampLog as a Spring bean implementing
 * LampLogMapper. Each direction copies the same twelve fields one to one: id, ip, button box and
 * code, operation type, request and return content, return state and the audit fields. Null input
 * returns null, and the list methods delegate to the single-object methods, keeping order.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.basicdata.domain.LampLog;
import com.dorvevel.basicdata.service.dto.LampLogDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class LampLogMapperImpl implements LampLogMapper{

    /**
     * Builds a new LampLog from the DTO; no field is converted, so each value is set exactly as
     * the getter returns it.
     */
    @Override
    public LampLog toEntity(LampLogDto dto) {
        if ( dto == null ) {
            return null;
        }

        LampLog lampLog = new LampLog();

        lampLog.setCreateBy( dto.getCreateBy() );
        lampLog.setUpdateBy( dto.getUpdateBy() );
        lampLog.setCreateTime( dto.getCreateTime() );
        lampLog.setUpdateTime( dto.getUpdateTime() );
        lampLog.setId( dto.getId() );
        lampLog.setIp( dto.getIp() );
        lampLog.setButtonBox( dto.getButtonBox() );
        lampLog.setButtonCode( dto.getButtonCode() );
        lampLog.setOperationType( dto.getOperationType() );
        lampLog.setRequestContent( dto.getRequestContent() );
        lampLog.setReturnContent( dto.getReturnContent() );
        lampLog.setReturnState( dto.getReturnState() );

        return lampLog;
    }

    /**
     * Fills a new LampLogDto with the same fields taken from the entity.
     */
    @Override
    public LampLogDto toDto(LampLog entity) {
        if ( entity == null ) {
            return null;
        }

        LampLogDto lampLogDto = new LampLogDto();

        lampLogDto.setId( entity.getId() );
        lampLogDto.setIp( entity.getIp() );
        lampLogDto.setButtonBox( entity.getButtonBox() );
        lampLogDto.setButtonCode( entity.getButtonCode() );
        lampLogDto.setOperationType( entity.getOperationType() );
        lampLogDto.setRequestContent( entity.getRequestContent() );
        lampLogDto.setReturnContent( entity.getReturnContent() );
        lampLogDto.setReturnState( entity.getReturnState() );
        lampLogDto.setCreateBy( entity.getCreateBy() );
        lampLogDto.setUpdateBy( entity.getUpdateBy() );
        lampLogDto.setCreateTime( entity.getCreateTime() );
        lampLogDto.setUpdateTime( entity.getUpdateTime() );

        return lampLogDto;
    }

    /**
     * Converts each DTO in order into a presized list; a null element yields a null entry.
     */
    @Override
    public List<LampLog> toEntity(List<LampLogDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<LampLog> list = new ArrayList<LampLog>( dtoList.size() );
        for ( LampLogDto lampLogDto : dtoList ) {
            list.add( toEntity( lampLogDto ) );
        }

        return list;
    }

    /**
     * Does the reverse of the DTO-list method, giving one LampLogDto per entity in the same order.
     */
    @Override
    public List<LampLogDto> toDto(List<LampLog> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<LampLogDto> list = new ArrayList<LampLogDto>( entityList.size() );
        for ( LampLog lampLog : entityList ) {
            list.add( toDto( lampLog ) );
        }

        return list;
    }
}
