package com.dorvevel.businessdata.service;

import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.businessdata.domain.InventoryLog;
import com.dorvevel.businessdata.domain.ItemKey;
import com.dorvevel.businessdata.service.dto.InventoryLogDto;
import com.dorvevel.businessdata.service.dto.InventoryLogQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
 * Inventory log contract with Long ids. storeInventoryLog takes fourteen positional arguments in
 * the order logType, incDec, relatedBill, itemKey, and so on. Its doc lists itemKey first, so go
 * by the signature. incDec is a primitive int, while quantities are boxed Double and ids are boxed
 * Long, so those may be null.
 */
public interface InventoryLogService {

    /**
     * 查询数据分页
     * @param criteria 条件
     * @param pageable 分页参数
     * @return Map<String, Object>
     */
    Map<String,Object> queryAll(InventoryLogQueryCriteria criteria, Pageable pageable);

    /**
     * 查询所有数据不分页
     * @param criteria 条件参数
     * @return List<InventoryLogDto>
     */
    List<InventoryLogDto> queryAll(InventoryLogQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return InventoryLogDto
     */
    InventoryLogDto findById(Long id);

    /**
     * 创建
     * @param resources /
     * @return InventoryLogDto
     */
    InventoryLogDto create(InventoryLog resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(InventoryLog resources);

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
    void download(List<InventoryLogDto> all, HttpServletResponse response) throws IOException;

    /**
     * 库存日志记录
     * @param itemKey：物料批号
     * @param logType：操作类型
     * @param incDec：增加/减少
     * @param relatedBill：单据号
     * @param srcPoint
     * @param dstPoint
     * @param srcStock
     * @param dstStock
     * @param srcQty
     * @param occurQty
     * @param refObj
     * @param refObjId
     * @param invId
     * @param description
     * @return
     */
    InventoryLog storeInventoryLog(String logType, int incDec, String relatedBill, ItemKey itemKey, Point srcPoint, Point dstPoint, Stock srcStock, Stock dstStock, Double srcQty, Double occurQty, String refObj, Long refObjId, Long invId, String description);
}
