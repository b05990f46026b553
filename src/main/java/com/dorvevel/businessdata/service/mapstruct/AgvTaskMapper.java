/*
 * Declares the MapStruct mapper between AgvTaskDto and AgvTask as a Spring bean, silencing reports
 * on unmapped target properties.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.businessdata.domain.AgvTask;
import com.dorvevel.businessdata.service.dto.AgvTaskDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface AgvTaskMapper extends BaseMapper<AgvTaskDto, AgvTask> {

}
