/*
 * Declares the Spring-managed mapper between CountPlan entities and CountPlanDto objects, ignoring
 * target properties that lack a matching source.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.businessdata.domain.CountPlan;
import com.dorvevel.businessdata.service.dto.CountPlanDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface CountPlanMapper extends BaseMapper<CountPlanDto, CountPlan> {
}
