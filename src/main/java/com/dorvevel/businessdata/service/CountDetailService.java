package com.dorvevel.businessdata.service;

import com.dorvevel.businessdata.domain.CountDetail;
import com.dorvevel.businessdata.service.dto.CountDetailDto;
import com.dorvevel.businessdata.service.dto.CountDetailQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
 * Count detail contract with Long ids, limited to paging, listing, CRUD and export. The paged
 * queryAll returns a Map, while the unpaged overload returns the DTO list directly.
 */
public interface CountDetailService {

    /**
     * 查询数据分页
     * @param criteria 条件
     * @param pageable 分页参数
     * @return Map<String, Object>
     */
    Map<String,Object> queryAll(CountDetailQueryCriteria criteria, Pageable pageable);

    /**
     * 查询所有数据不分页
     * @param criteria 条件参数
     * @return List<CountDetailDto>
     */
    List<CountDetailDto> queryAll(CountDetailQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return CountDetailDto
     */
    CountDetailDto findById(Long id);

    /**
     * 创建
     * @param resources /
     * @return CountDetailDto
     */
    CountDetailDto create(CountDetail resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(CountDetail resources);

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
    void download(List<CountDetailDto> all, HttpServletResponse response) throws IOException;
}
