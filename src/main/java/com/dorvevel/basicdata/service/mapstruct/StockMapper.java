/*
 * Declares a Spring-managed MapStruct mapper between Stock and StockDto that ignores unfilled
 * target properties.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.basicdata.service.dto.StockDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface StockMapper extends BaseMapper<StockDto, Stock> {

}
