/*
 * Declares the Spring-managed mapper between BaseCode entities and BaseCodeDto objects, leaving
 * target properties without a matching source unset and unreported.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.businessdata.domain.BaseCode;
import com.dorvevel.businessdata.service.dto.BaseCodeDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface BaseCodeMapper extends BaseMapper<BaseCodeDto, BaseCode> {
}
