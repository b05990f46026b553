/*
 * Declares the TableConfig mapper through MapStruct as a Spring bean. IGNORE suppresses warnings
 * for target properties that have no source.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.basicdata.domain.TableConfig;
import com.dorvevel.basicdata.service.dto.TableConfigDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface TableConfigMapper extends BaseMapper<TableConfigDto, TableConfig> {
}
