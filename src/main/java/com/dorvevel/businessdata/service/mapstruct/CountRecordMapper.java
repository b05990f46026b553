/*
 * Declares the Spring-managed mapper between CountRecord entities and CountRecordDto objects,
 * ignoring target properties that have no matching source property.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.businessdata.domain.CountRecord;
import com.dorvevel.businessdata.service.dto.CountRecordDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface CountRecordMapper extends BaseMapper<CountRecordDto, CountRecord> {
}
