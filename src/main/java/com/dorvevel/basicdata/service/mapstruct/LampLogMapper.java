/*
 * Declares conversion between LampLogDto and LampLog through the shared BaseMapper contract, as a
 * Spring-injected mapper that ignores unmapped target properties.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.basicdata.domain.LampLog;
import com.dorvevel.basicdata.service.dto.LampLogDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface LampLogMapper extends BaseMapper<LampLogDto, LampLog>{

}
