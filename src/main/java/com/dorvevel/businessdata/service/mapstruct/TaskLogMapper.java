/*
 * Declares the Spring-injected converter between TaskLog entities and TaskLogDto, inheriting its
 * methods from BaseMapper and ignoring unmapped target properties.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.businessdata.domain.TaskLog;
import com.dorvevel.businessdata.service.dto.TaskLogDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface TaskLogMapper extends BaseMapper<TaskLogDto, TaskLog> {
}
