/*
 * Declares the mapper between InventoryLogDto and InventoryLog as a Spring bean. Target properties
 * that have no matching source are left unset, with no warning and no error.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.businessdata.domain.InventoryLog;
import com.dorvevel.businessdata.service.dto.InventoryLogDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface InventoryLogMapper extends BaseMapper<InventoryLogDto, InventoryLog> {

}
