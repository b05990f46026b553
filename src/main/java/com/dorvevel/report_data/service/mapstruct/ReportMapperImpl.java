/*
 * Copies Report entities to ReportDto objects and back, field by field, both for single objects
 * and for lists. Each list method calls the single-object method once per element, so a null
 * element becomes a null entry, while a null list argument returns null rather than an empty list.
 */
package com.dorvevel.report_data.service.mapstruct;

import com.dorvevel.report_data.domain.Report;
import com.dorvevel.report_data.service.dto.ReportDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ReportMapperImpl implements ReportMapper {

    @Override
    public Report toEntity(ReportDto dto) {
        if ( dto == null ) {
            return null;
        }

        // All nine fields are copied, including id and the audit fields, so an entity built from a
        // DTO carries the DTO's id and timestamps unchanged.
        Report report = new Report();

        report.setCreateBy( dto.getCreateBy() );
        report.setUpdateBy( dto.getUpdateBy() );
        report.setCreateTime( dto.getCreateTime() );
        report.setUpdateTime( dto.getUpdateTime() );
        report.setId( dto.getId() );
        report.setName( dto.getName() );
        report.setThumbnail( dto.getThumbnail() );
        report.setContent( dto.getContent() );
        report.setDeptId( dto.getDeptId() );

        return report;
    }

    @Override
    public ReportDto toDto(Report entity) {
        if ( entity == null ) {
            return null;
        }

        ReportDto reportDto = new ReportDto();

        reportDto.setId( entity.getId() );
        reportDto.setName( entity.getName() );
        reportDto.setThumbnail( entity.getThumbnail() );
        reportDto.setContent( entity.getContent() );
        reportDto.setCreateBy( entity.getCreateBy() );
        reportDto.setUpdateBy( entity.getUpdateBy() );
        reportDto.setCreateTime( entity.getCreateTime() );
        reportDto.setUpdateTime( entity.getUpdateTime() );
        reportDto.setDeptId( entity.getDeptId() );

        return reportDto;
    }

    @Override
    public List<Report> toEntity(List<ReportDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The list is sized to the input up front, and output order matches input order.
        List<Report> list = new ArrayList<Report>( dtoList.size() );
        for ( ReportDto reportDto : dtoList ) {
            list.add( toEntity( reportDto ) );
        }

        return list;
    }

    @Override
    public List<ReportDto> toDto(List<Report> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<ReportDto> list = new ArrayList<ReportDto>( entityList.size() );
        for ( Report report : entityList ) {
            list.add( toDto( report ) );
        }

        return list;
    }
}
