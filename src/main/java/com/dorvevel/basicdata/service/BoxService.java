package com.dorvevel.basicdata.service;

import com.dorvevel.basicdata.domain.Box;
import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.basicdata.service.dto.BoxDto;
import com.dorvevel.basicdata.service.dto.BoxQueryCriteria;
import com.dorvevel.basicdata.service.dto.PointDto;
import com.dorvevel.businessdata.domain.Task;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
* @description 服务接口
**/
public interface BoxService {

    /**
    * 查询数据分页
    * @param criteria 条件
    * @param pageable 分页参数
    * @return Map<String,Object>
    */
    Map<String,Object> queryAll(BoxQueryCriteria criteria, Pageable pageable);

    /**
    * 查询所有数据不分页
    * @param criteria 条件参数
    * @return List<BoxDto>
    */
    List<BoxDto> queryAll(BoxQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return BoxDto
     */
    BoxDto findById(Long id);


    /**
     * 创建
     * @param resources /
     * @return BoxDto
     */
    BoxDto create(Box resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(Box resources);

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
    void download(List<BoxDto> all, HttpServletResponse response) throws IOException;

    /**
     * The id is a primitive long. Passing a null Long here throws on unboxing before the call is
     * made.
     */
    Box getBoxByItem(long itemId);

    Box getBoxByCode(String code);

    /**
     * Turns a BoxDto back into a Box entity, for use with create or update.
     */
    Box toEntity(BoxDto dto);

    void refreshPointStatus();

    Box getBoxByPointCode(String pointCode);

    List<Box> queryBoxList(String areaName);

    void callBox(BoxDto box);

    /**
     * Both arguments are needed: a PointDto and a separate point code string.
     */
    void callTrolley(PointDto pointDto, String pointCode);

    /**
     * Builds and returns a Task from the businessdata package. This is where this interface
     * depends on that package.
     */
    Task createTask(Item item, Stock stock, Point endPoint);
}
