/*
 * Declares the Spring-managed mapper between CountDetail entities and CountDetailDto objects,
 * ignoring target properties that have no matching source property.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.businessdata.domain.CountDetail;
import com.dorvevel.businessdata.service.dto.CountDetailDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface CountDetailMapper extends BaseMapper<CountDetailDto, CountDetail> {
}
