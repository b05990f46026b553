/*
 * Declares the Spring-bean mapper between Box and BoxDto; target properties that have no source
 * are ignored instead of reported.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.basicdata.domain.Box;
import com.dorvevel.basicdata.service.dto.BoxDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface BoxMapper extends BaseMapper<BoxDto, Box> {
}
