/*
 * Implements report search, CRUD and spreadsheet export by handing storage to ReportRepository and
 * entity-to-DTO conversion to ReportMapper. Both searches turn the criteria object into a JPA
 * specification through QueryHelp; one pages the results and wraps the page with PageUtil, the
 * other returns every match. Lookup and update load the stored row first and reject an id that
 * finds nothing, so update only changes rows that already exist. Export flattens the DTOs into
 * ordered column maps and hands them to FileUtil.
 */
package com.dorvevel.report_data.service.impl;

import com.dorvevel.report_data.domain.Report;
import com.dorvevel.report_data.repository.ReportRepository;
import com.dorvevel.report_data.service.ReportService;
import com.dorvevel.report_data.service.dto.ReportDto;
import com.dorvevel.report_data.service.dto.ReportQueryCriteria;
import com.dorvevel.report_data.service.mapstruct.ReportMapper;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.PageUtil;
import com.dorvevel.utils.QueryHelp;
import com.dorvevel.utils.ValidationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
public class ReportServiceImpl implements ReportService {

    private final ReportRepository reportRepository;
    private final ReportMapper reportMapper;

    @Override
    public Map<String, Object> queryAll(ReportQueryCriteria criteria, Pageable pageable){
        // The lambda is a Specification whose where clause comes from QueryHelp.getPredicate over
        // the criteria fields; criteriaQuery is not used.
        Page<Report> page = reportRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder), pageable);
        // Each entity in the page is mapped to a DTO before PageUtil turns the page into the
        // returned map.
        return PageUtil.toPage(page.map(reportMapper::toDto));
    }

    @Override
    public List<ReportDto> queryAll(ReportQueryCriteria criteria){
        return reportMapper.toDto(reportRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public ReportDto findById(Integer id) {
        // A missing id yields a fresh Report whose id has not been set, so the next line can
        // report the missing id by entity name, field and value instead of throwing from the
        // Optional.
        Report report = reportRepository.findById(id).orElseGet(Report::new);
        ValidationUtil.isNull(report.getId(),"Report","id",id);
        return reportMapper.toDto(report);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ReportDto create(Report resources) {
        return reportMapper.toDto(reportRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(Report resources) {
        // Loading the stored row lets copy merge the incoming fields onto the loaded entity; an
        // unknown id leaves an empty Report, which the check below rejects before anything is
        // saved.
        Report report = reportRepository.findById(resources.getId()).orElseGet(Report::new);
        ValidationUtil.isNull( report.getId(),"Report","id",resources.getId());
        report.copy(resources);
        reportRepository.save(report);
    }

    @Override
    public void deleteAll(Integer[] ids) {
        // Each id is deleted by its own repository call; an empty array deletes nothing.
        for (Integer id : ids) {
            reportRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<ReportDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ReportDto report : all) {
            // LinkedHashMap keeps insertion order, so the spreadsheet columns follow the order of
            // the puts below, and each key is a column header.
            Map<String,Object> map = new LinkedHashMap<>();
            map.put("名称", report.getName());
            map.put("缩略图", report.getThumbnail());
            map.put("内容", report.getContent());
            map.put("创建人", report.getCreateBy());
            map.put("更新人", report.getUpdateBy());
            map.put("创建时间", report.getCreateTime());
            map.put("更新时间", report.getUpdateTime());
            map.put("公司ID", report.getDeptId());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }
}
