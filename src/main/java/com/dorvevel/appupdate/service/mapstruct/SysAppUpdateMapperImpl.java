/*
 * Converts app update records between entity and DTO in both directions, singly or as lists, by
 * copying the nine fields one at a time. The list methods call the single-item methods for each
 * element, which keeps the order and turns null elements into null entries. Because the id is
 * copied, an entity built here refers to the same row as its DTO.
 */
package com.dorvevel.appupdate.service.mapstruct;

import com.dorvevel.appupdate.domain.SysAppUpdate;
import com.dorvevel.appupdate.service.dto.SysAppUpdateDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class SysAppUpdateMapperImpl implements SysAppUpdateMapper {

    @Override
    public SysAppUpdate toEntity(SysAppUpdateDto dto) {
        // A null DTO maps to null rather than to an empty entity.
        if ( dto == null ) {
            return null;
        }

        SysAppUpdate sysAppUpdate = new SysAppUpdate();

        // Copying the id is the difference from the mapper for the second DTO type, which drops
        // it.
        sysAppUpdate.setId( dto.getId() );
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
    public SysAppUpdateDto toDto(SysAppUpdate entity) {
        // A null entity maps to null, so callers must check for it.
        if ( entity == null ) {
            return null;
        }

        SysAppUpdateDto sysAppUpdateDto = new SysAppUpdateDto();

        sysAppUpdateDto.setId( entity.getId() );
        sysAppUpdateDto.setAppName( entity.getAppName() );
        sysAppUpdateDto.setUpdateStatus( entity.getUpdateStatus() );
        sysAppUpdateDto.setVersionCode( entity.getVersionCode() );
        sysAppUpdateDto.setVersionName( entity.getVersionName() );
        sysAppUpdateDto.setModifyContent( entity.getModifyContent() );
        sysAppUpdateDto.setDownloadUrl( entity.getDownloadUrl() );
        sysAppUpdateDto.setApkSize( entity.getApkSize() );
        sysAppUpdateDto.setApkMd5( entity.getApkMd5() );

        return sysAppUpdateDto;
    }

    @Override
    public List<SysAppUpdate> toEntity(List<SysAppUpdateDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The output list is presized to the input length; an empty input gives an empty list and
        // a null input gives null.
        List<SysAppUpdate> list = new ArrayList<SysAppUpdate>( dtoList.size() );
        for ( SysAppUpdateDto sysAppUpdateDto : dtoList ) {
            list.add( toEntity( sysAppUpdateDto ) );
        }

        return list;
    }

    @Override
    public List<SysAppUpdateDto> toDto(List<SysAppUpdate> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // Same rules as the entity list: null in, null out, with order preserved.
        List<SysAppUpdateDto> list = new ArrayList<SysAppUpdateDto>( entityList.size() );
        for ( SysAppUpdate sysAppUpdate : entityList ) {
            list.add( toDto( sysAppUpdate ) );
        }

        return list;
    }
}
