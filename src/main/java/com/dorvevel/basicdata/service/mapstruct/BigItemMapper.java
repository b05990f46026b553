/*
 * Declares the Spring-bean mapper between BigItem and BigItemDto; unmatched target properties are
 * ignored instead of reported.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.basicdata.domain.BigItem;
import com.dorvevel.basicdata.service.dto.BigItemDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface BigItemMapper extends BaseMapper<BigItemDto, BigItem> {
}
