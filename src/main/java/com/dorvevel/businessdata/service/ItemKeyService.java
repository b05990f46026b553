package com.dorvevel.businessdata.service;

import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.businessdata.domain.ItemKey;
import com.dorvevel.businessdata.service.dto.ItemKeyDto;
import com.dorvevel.businessdata.service.dto.ItemKeyQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
 * Item key contract with Long ids. getItemKey takes the item, the batch number propC1 and the
 * order number, and returns the entity. Its doc describes it as creating the batch key.
 */
public interface ItemKeyService {

    /**
     * 查询数据分页
     * @param criteria 条件
     * @param pageable 分页参数
     * @return Map<String, Object>
     */
    Map<String,Object> queryAll(ItemKeyQueryCriteria criteria, Pageable pageable);

    /**
     * 查询所有数据不分页
     * @param criteria 条件参数
     * @return List<ItemKeyDto>
     */
    List<ItemKeyDto> queryAll(ItemKeyQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return ItemKeyDto
     */
    ItemKeyDto findById(Long id);

    /**
     * 创建
     * @param resources /
     * @return ItemKeyDto
     */
    ItemKeyDto create(ItemKey resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(ItemKey resources);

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
    void download(List<ItemKeyDto> all, HttpServletResponse response) throws IOException;

    /**
     * 创建物料批号
     * @param item
     * @param propC1
     * @param orderNumber
     * @return
     */
    ItemKey getItemKey(Item item, String propC1, String orderNumber);
}
