package com.dorvevel.businessdata.service;

import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.businessdata.domain.Inventory;
import com.dorvevel.businessdata.domain.ItemKey;
import com.dorvevel.businessdata.service.dto.InvQueryCriteria;
import com.dorvevel.businessdata.service.dto.InventoryDto;
import com.dorvevel.businessdata.service.dto.InventoryQueryCriteria;
import com.dorvevel.modules.system.domain.Dept;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
 * Inventory contract with Long ids. There are three queryAll overloads: paged and unpaged by
 * InventoryQueryCriteria, and unpaged by InvQueryCriteria. A bare queryAll(null) is ambiguous and
 * will not compile. queryInventory is overloaded by item id with area name, or by stock.
 * getInventory looks up by item key, point, stock, dept and type.
 */
public interface InventoryService {

    /**
     * 查询数据分页
     * @param criteria 条件
     * @param pageable 分页参数
     * @return Map<String, Object>
     */
    Map<String,Object> queryAll(InventoryQueryCriteria criteria, Pageable pageable);

    /**
     * 查询所有数据不分页
     * @param criteria 条件参数
     * @return List<InventoryDto>
     */
    List<InventoryDto> queryAll(InventoryQueryCriteria criteria);

    /**
     * 查询所有数据不分页
     * @return List<InventoryDto>
     */
    List<InventoryDto> queryAll(InvQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return InventoryDto
     */
    InventoryDto findById(Long id);

    /**
     * 创建
     * @param resources /
     * @return InventoryDto
     */
    InventoryDto create(Inventory resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(Inventory resources);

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
    void download(List<InventoryDto> all, HttpServletResponse response) throws IOException;


    /**
     * 将DTO转为实体
     * @param inventoryDto
     * @return
     */
    Inventory toEntity(InventoryDto inventoryDto);

    /**
     * 查询库存信息
     * @param itemId
     * @param areaName
     * @return
     */
    List<Inventory> queryInventory(long itemId, String areaName);

    /**
     * 通过批号及库存点确认库存信息是否存在
     * @param itemKey
     * @param point
     * @return
     */
    Inventory getInventory(ItemKey itemKey, Point point, Stock stock, Dept dept, String type);


    /**
     * 通过托盘号查询库存信息
     * @param stock
     * @return
     */
    List<Inventory> queryInventory(Stock stock);

    /**
     * 根据盘点计划创建盘点任务
     * @param type：盘点类型
     * @param areaId：库区
     * @param itemId：物料
     * @param deptId：仓库
     * @return
     */
    List<Inventory> getInvForPlan(String type, Long areaId, Long itemId, Long deptId);

}
