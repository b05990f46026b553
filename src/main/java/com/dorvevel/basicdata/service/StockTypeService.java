package com.dorvevel.basicdata.service;

import com.dorvevel.basicdata.domain.StockType;
import com.dorvevel.basicdata.service.dto.StockTypeDto;
import com.dorvevel.basicdata.service.dto.StockTypeQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
* @description 服务接口
**/
public interface StockTypeService {

    /**
    * 查询数据分页
    * @param criteria 条件
    * @param pageable 分页参数
    * @return Map<String,Object>
    */
    Map<String,Object> queryAll(StockTypeQueryCriteria criteria, Pageable pageable);

    /**
    * 查询所有数据不分页
    * @param criteria 条件参数
    * @return List<StockTypeDto>
    */
    List<StockTypeDto> queryAll(StockTypeQueryCriteria criteria);

    /**
     * A third queryAll that takes no criteria. It returns StockType entities in a map keyed by
     * String rather than a list of DTOs.
     */
    Map<String, StockType> queryAll();

    /**
     * 根据ID查询
     * @param id ID
     * @return StockTypeDto
     */
    StockTypeDto findById(Long id);


    /**
     * 创建
     * @param resources /
     * @return StockTypeDto
     */
    StockTypeDto create(StockType resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(StockType resources);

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
    void download(List<StockTypeDto> all, HttpServletResponse response) throws IOException;

    /**
     * Looks up by type code and returns the StockType entity, not a StockTypeDto.
     */
    StockType findByCode(String typeCode);
}
