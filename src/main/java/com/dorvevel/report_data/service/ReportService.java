package com.dorvevel.report_data.service;

import com.dorvevel.report_data.domain.Report;
import com.dorvevel.report_data.service.dto.ReportDto;
import com.dorvevel.report_data.service.dto.ReportQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
 * Service contract for Report records. Reads return ReportDto, while create and update take the
 * Report entity itself. download writes whatever list it is given, so any filtering happens before
 * the call, for example through the unpaged queryAll.
 */
public interface ReportService {
    /**
     * 分页查询
     * @param criteria 条件
     * @param pageable 分页参数
     * @return /
     */
    Map<String,Object> queryAll(ReportQueryCriteria criteria, Pageable pageable);

    /**
     * 查询所有数据不分页
     * @param criteria 条件参数
     * @return List<ReportDto>
     */
    List<ReportDto> queryAll(ReportQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return /
     */
    ReportDto findById(Integer id);

    /**
     * 创建
     * @param resources /
     * @return /
     */
    ReportDto create(Report resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(Report resources);

    /**
     * 删除
     * @param ids /
     */
    void deleteAll(Integer[] ids);

    /**
     * 导出数据
     * @param all 待导出的数据
     * @param response /
     * @throws IOException /
     */
    void download(List<ReportDto> all, HttpServletResponse response) throws IOException;
}
