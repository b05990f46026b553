package com.dorvevel.businessdata.service;

import com.dorvevel.businessdata.domain.CountDetail;
import com.dorvevel.businessdata.domain.CountRecord;
import com.dorvevel.businessdata.domain.Inventory;
import com.dorvevel.businessdata.service.dto.CountRecordDto;
import com.dorvevel.businessdata.service.dto.CountRecordQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
 * Count record contract with Long ids. createCountRecord takes both the count detail and the
 * matching inventory row and returns the entity. Its doc lists only countDetail, but the inventory
 * argument is also part of the signature.
 */
public interface CountRecordService {

    /**
     * 查询数据分页
     * @param criteria 条件
     * @param pageable 分页参数
     * @return Map<String, Object>
     */
    Map<String,Object> queryAll(CountRecordQueryCriteria criteria, Pageable pageable);

    /**
     * 查询所有数据不分页
     * @param criteria 条件参数
     * @return List<CountRecordDto>
     */
    List<CountRecordDto> queryAll(CountRecordQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return CountRecordDto
     */
    CountRecordDto findById(Long id);

    /**
     * 创建
     * @param resources /
     * @return CountRecordDto
     */
    CountRecordDto create(CountRecord resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(CountRecord resources);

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
    void download(List<CountRecordDto> all, HttpServletResponse response) throws IOException;

    /**
     * 创建盘点记录
     * @param countDetail
     * @return
     */
    CountRecord createCountRecord(CountDetail countDetail, Inventory inventory);
}
