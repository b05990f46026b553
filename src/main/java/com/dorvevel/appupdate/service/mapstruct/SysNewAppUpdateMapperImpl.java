/*
 * Converts app update records between the entity and the second DTO type, copying eight fields in
 * each direction but never the id. The list methods map element by element through the single-item
 * methods and keep the input order. Nulls map to null at both the list level and the element
 * level.
 */
package com.dorvevel.appupdate.service.mapstruct;

import com.dorvevel.appupdate.domain.SysAppUpdate;
import com.dorvevel.appupdate.service.dto.SysNewAppUpdateDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class SysNewAppUpdateMapperImpl implements SysNewAppUpdateMapper {

    @Override
    public SysAppUpdate toEntity(SysNewAppUpdateDto dto) {
        if ( dto == null ) {
            return null;
        }

        // No id is set, so an entity built here keeps its class's default id and is not tied to an
        // existing row.
        SysAppUpdate sysAppUpdate = new SysAppUpdate();

        sysAppUpdate.setAppName( dto.getAppName() );
        sysAppUpdate.setUpdateStatus( dto.getUpdateStatus() );
        sysAppUpdate.setVersionCode( dto.getVersionCode() );
        sysAppUpdate.setVersionName( dto.getVersionName() );
        sysAppUpdate.setModifyContent( dto.getModifyContent() );
        sysAppUpdate.setDownloadUrl( dto.getDownloadUrl() );
        sysAppUpdate.setApkSize( dto.getApkSize() );
        sysAppUpdate.setApkMd5( dto.getApkMd5() );

        return sysAppUpdate;
    }

    @Override
    public SysNewAppUpdateDto toDto(SysAppUpdate entity) {
        if ( entity == null ) {
            return null;
        }

        SysNewAppUpdateDto sysNewAppUpdateDto = new SysNewAppUpdateDto();

        // The id is left out, so callers of queryByname get version details without a way to
        // address the row.
        sysNewAppUpdateDto.setAppName( entity.getAppName() );
        sysNewAppUpdateDto.setUpdateStatus( entity.getUpdateStatus() );
        sysNewAppUpdateDto.setVersionCode( entity.getVersionCode() );
        sysNewAppUpdateDto.setVersionName( entity.getVersionName() );
        sysNewAppUpdateDto.setModifyContent( entity.getModifyContent() );
        sysNewAppUpdateDto.setDownloadUrl( entity.getDownloadUrl() );
        sysNewAppUpdateDto.setApkSize( entity.getApkSize() );
        sysNewAppUpdateDto.setApkMd5( entity.getApkMd5() );

        return sysNewAppUpdateDto;
    }

    @Override
    public List<SysAppUpdate> toEntity(List<SysNewAppUpdateDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The list is presized to the input length; an empty input gives an empty list and a null
        // input gives null.
        List<SysAppUpdate> list = new ArrayList<SysAppUpdate>( dtoList.size() );
        for ( SysNewAppUpdateDto sysNewAppUpdateDto : dtoList ) {
            list.add( toEntity( sysNewAppUpdateDto ) );
        }

        return list;
    }

    @Override
    public List<SysNewAppUpdateDto> toDto(List<SysAppUpdate> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // Each element passes through toDto, so a null entity in the list becomes a null entry.
        List<SysNewAppUpdateDto> list = new ArrayList<SysNewAppUpdateDto>( entityList.size() );
        for ( SysAppUpdate sysAppUpdate : entityList ) {
            list.add( toDto( sysAppUpdate ) );
        }

        return list;
    }
}
