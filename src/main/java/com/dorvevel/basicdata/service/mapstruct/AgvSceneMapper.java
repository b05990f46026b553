/*
 * Declares the Spring-bean mapper between AgvScene and AgvSceneDto; unmatched target properties
 * are ignored instead of reported.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.basicdata.domain.AgvScene;
import com.dorvevel.basicdata.service.dto.AgvSceneDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface AgvSceneMapper extends BaseMapper<AgvSceneDto, AgvScene> {
}
