package com.dorvevel.basicdata.service;

import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.service.dto.ItemDto;
import com.dorvevel.basicdata.service.dto.ItemQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
* @description 服务接口
**/
public interface ItemService {

    /**
    * 查询数据分页
    * @param criteria 条件
    * @param pageable 分页参数
    * @return Map<String,Object>
    */
    Map<String,Object> queryAll(ItemQueryCriteria criteria, Pageable pageable);

    /**
    * 查询所有数据不分页
    * @param criteria 条件参数
    * @return List<ItemDto>
    */
    List<ItemDto> queryAll(ItemQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return ItemDto
     */
    ItemDto findById(Long id);


    /**
     * Same lookup by id as findById, but it returns the Item entity instead of an ItemDto.
     */
    Item findByItemId(Long id);


    /**
     * Looks up by code and returns the DTO. existItem also takes a code but returns the entity.
     */
    ItemDto findByCode(String code);


    /**
     * 创建
     * @param resources /
     * @return ItemDto
     */
    ItemDto create(Item resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(Item resources);

    /**
     * 多选删除
     * @param ids /
     */
    void deleteAll(Long[] ids);

    /**
     * 导出数据
     * @param all 待导出的数据
     * @param response /
     * @throws IOException /
     */
    void download(List<ItemDto> all, HttpServletResponse response) throws IOException;

    /**
     * Turns an ItemDto back into an Item entity, for use with create or update.
     */
    Item toEntity(ItemDto dto);

    Item existItem(String code);
}
