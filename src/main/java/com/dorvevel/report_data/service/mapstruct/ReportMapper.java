/*
 * Declares the Report/ReportDto converter, generated by MapStruct as a Spring bean that ignores
 * target properties with no source.
 */
package com.dorvevel.report_data.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.report_data.domain.Report;
import com.dorvevel.report_data.service.dto.ReportDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface ReportMapper extends BaseMapper<ReportDto, Report> {

}
