package com.dorvevel.businessdata.service;

import com.dorvevel.businessdata.domain.CountDetail;
import com.dorvevel.businessdata.domain.CountPlan;
import com.dorvevel.businessdata.service.dto.CountPlanDto;
import com.dorvevel.businessdata.service.dto.CountPlanQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
 * Count plan contract with Long ids. findAllDetail takes a plan id and returns CountDetail
 * entities rather than DTOs. toEntity turns a plan DTO back into an entity for callers that need
 * one.
 */
public interface CountPlanService {

    /**
     * 查询数据分页
     * @param criteria 条件
     * @param pageable 分页参数
     * @return Map<String, Object>
     */
    Map<String,Object> queryAll(CountPlanQueryCriteria criteria, Pageable pageable);

    /**
     * 查询所有数据不分页
     * @param criteria 条件参数
     * @return List<CountPlanDto>
     */
    List<CountPlanDto> queryAll(CountPlanQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return CountPlanDto
     */
    CountPlanDto findById(Long id);

    /**
     * 创建
     * @param resources /
     * @return CountPlanDto
     */
    CountPlanDto create(CountPlan resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(CountPlan resources);

    /**
     * 删除
     * @param ids /
     */
    void deleteAll(Long[] ids);

    /**
     * 导出数据
     * @param all 待导出的数据
     * @param response /
     * @throws IOException /
     */
    void download(List<CountPlanDto> all, HttpServletResponse response) throws IOException;

    /**
     * DTO转化为Entity
     * @param countPlanDto
     * @return
     */
    CountPlan toEntity(CountPlanDto countPlanDto);

    /**
     * 通过计划ID查找所有的计划明细
     * @param planId
     * @return
     */
    List<CountDetail> findAllDetail(Long planId);
}
