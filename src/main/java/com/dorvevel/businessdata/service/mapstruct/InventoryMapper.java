/*
 * Declares the InventoryDto and Inventory mapper as a Spring bean. Target properties with no
 * matching source are ignored, so no warning or error is raised for them.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.businessdata.domain.Inventory;
import com.dorvevel.businessdata.service.dto.InventoryDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface InventoryMapper extends BaseMapper<InventoryDto, Inventory> {

}
