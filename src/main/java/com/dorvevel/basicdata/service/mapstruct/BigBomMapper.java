/*
 * Declares the Spring-bean mapper between BigBom and BigBomDto; target properties with no source
 * are ignored, not reported.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.basicdata.domain.BigBom;
import com.dorvevel.basicdata.service.dto.BigBomDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface BigBomMapper extends BaseMapper<BigBomDto, BigBom> {
}
