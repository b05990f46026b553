package com.dorvevel.basicdata.service;

import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.basicdata.service.dto.StockDto;
import com.dorvevel.basicdata.service.dto.StockQueryCriteria;
import com.dorvevel.basicdata.service.dto.StockSmallDto;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
* @description 服务接口
**/
public interface StockService {

    /**
    * 查询数据分页
    * @param criteria 条件
    * @param pageable 分页参数
    * @return Map<String,Object>
    */
    Map<String,Object> queryAll(StockQueryCriteria criteria, Pageable pageable);

    /**
    * 查询所有数据不分页
    * @param criteria 条件参数
    * @return List<StockDto>
    */
    List<StockDto> queryAll(StockQueryCriteria criteria);

    /**
     * Unlike queryKyPointList, this takes a code argument.
     */
    List<StockSmallDto> queryKyStockList(String code);

    /**
     * 根据ID查询
     * @param id ID
     * @return StockDto
     */
    StockDto findById(Long id);


    /**
     * 创建
     * @param resources /
     * @return StockDto
     */
    StockDto create(Stock resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(Stock resources);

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
    void download(List<StockDto> all, HttpServletResponse response) throws IOException;

    Stock toEntity(StockDto dto);

    /**
     * The lookup needs both a code and a status, in that order. Both are Strings, so swapping them
     * compiles.
     */
    Stock findByCode(String code, String status);

    /**
     * The argument is a point code, not a stock code, despite the parameter name.
     */
    Stock findByPointCode(String code);

    Stock findByKStock(String areaName);

    Stock findStockByPoint(String areaName);

    /**
     * Maps a stock code to an item code and returns only the code string, not an entity.
     */
    String getItemCode(String stockCode);
}
