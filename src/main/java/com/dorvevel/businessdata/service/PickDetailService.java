package com.dorvevel.businessdata.service;

import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.businessdata.domain.PickDetail;
import com.dorvevel.businessdata.service.dto.PickDetailDto;
import com.dorvevel.businessdata.service.dto.PickDetailQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
 * Pick detail contract with Long ids. allocate, allocateAll, xjAllocateAll and cancelAllocate all
 * declare a checked Exception that callers must handle. allocate and cancelAllocate take a
 * primitive quantity. The two allocate-all forms take an end point instead of a quantity. count
 * returns a primitive long.
 */
public interface PickDetailService {

    /**
     * 查询数据分页
     * @param criteria 条件
     * @param pageable 分页参数
     * @return Map<String, Object>
     */
    Map<String,Object> queryAll(PickDetailQueryCriteria criteria, Pageable pageable);

    /**
     * 查询所有数据不分页
     * @param criteria 条件参数
     * @return List<PickDetailDto>
     */
    List<PickDetailDto> queryAll(PickDetailQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return PickDetailDto
     */
    PickDetailDto findById(Long id);

    /**
     * 创建
     * @param resources /
     * @return PickDetailDto
     */
    PickDetailDto create(PickDetail resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(PickDetail resources);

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
    void download(List<PickDetailDto> all, HttpServletResponse response) throws IOException;

    /**
     * 库存分配
     * @param id：计划ID
     * @param quantity：分配数量
     */
    void allocate(long id, double quantity, String areaName) throws Exception;

    /**
     * 库存全部分配
     * @param id
     * @param endPoint
     */
    void allocateAll(long id, Point endPoint, String areaName) throws Exception;

    /**
     * 寻久任务分配
     * @param id
     * @param endPoint
     */
    void xjAllocateAll(long id, Point endPoint, String areaName) throws Exception;

    /**
     * 取消库存分配
     * @param id：计划ID
     * @param quantity：取消数量
     */
    void cancelAllocate(long id, double quantity) throws Exception;

    /**
     * 统计数量
     */
    long count();

    /**
     * 将Dto转为实体
     * @param pickDetailDto
     * @return
     */
    PickDetail toEntity(PickDetailDto pickDetailDto);

    /**
     * 创建拣货明细
     * @param item
     * @param po
     * @return
     */
    PickDetail createPickDetail(Item item, String po);
}
