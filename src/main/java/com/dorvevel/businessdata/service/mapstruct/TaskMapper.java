/*
 * Declares the Spring-injected converter between Task entities and TaskDto, inheriting its methods
 * from BaseMapper and ignoring unmapped target properties.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.businessdata.domain.Task;
import com.dorvevel.businessdata.service.dto.TaskDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface TaskMapper extends BaseMapper<TaskDto, Task> {
}
