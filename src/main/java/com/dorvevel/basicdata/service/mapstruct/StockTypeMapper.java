/*
 * Declares a Spring-managed MapStruct mapper between StockType and StockTypeDto that does not
 * report unmapped target properties.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.basicdata.domain.StockType;
import com.dorvevel.basicdata.service.dto.StockTypeDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface StockTypeMapper extends BaseMapper<StockTypeDto, StockType> {
}
