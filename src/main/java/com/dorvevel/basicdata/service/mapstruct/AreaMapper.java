/*
 * Declares the Spring-bean mapper between Area and AreaDto, with unmatched target properties
 * ignored rather than reported.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.basicdata.domain.Area;
import com.dorvevel.basicdata.service.dto.AreaDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface AreaMapper extends BaseMapper<AreaDto, Area> {
}
