/*
 * Declares MapStruct conversion between the app update entity and the second DTO type as a Spring
 * bean, ignoring target fields that have no source.
 */
package com.dorvevel.appupdate.service.mapstruct;

import com.dorvevel.appupdate.domain.SysAppUpdate;
import com.dorvevel.appupdate.service.dto.SysNewAppUpdateDto;
import com.dorvevel.base.BaseMapper;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface SysNewAppUpdateMapper extends BaseMapper<SysNewAppUpdateDto, SysAppUpdate> {

}
