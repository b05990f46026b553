package com.dorvevel.basicdata.service;

import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.service.dto.PointDto;
import com.dorvevel.basicdata.service.dto.PointQueryCriteria;
import com.dorvevel.basicdata.service.dto.PointSmallDto;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
* @description 服务接口
**/
public interface PointService {

    /**
    * 查询数据分页
    * @param criteria 条件
    * @param pageable 分页参数
    * @return Map<String,Object>
    */
    Map<String,Object> queryAll(PointQueryCriteria criteria, Pageable pageable);

    /**
    * 查询所有数据不分页
    * @param criteria 条件参数
    * @return List<PointDto>
    */
    List<PointDto> queryAll(PointQueryCriteria criteria);

    List<PointSmallDto> queryKyPointList();

    /**
     * 根据ID查询
     * @param id ID
     * @return PointDto
     */
    PointDto findById(Long id);

    /**
     * Entity counterpart of findById: same id, but it returns a Point instead of a PointDto.
     */
    Point findEntityById(Long id);


    /**
     * 创建
     * @param resources /
     * @return PointDto
     */
    PointDto create(Point resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(Point resources);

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
    void download(List<PointDto> all, HttpServletResponse response) throws IOException;

    Point toEntity(PointDto dto);

    void queryPoint(String pointCode);

    /**
     * This overload returns a list. The four-argument getPoint returns a single Point.
     */
    List<Point> getPoint(String type,String areaCode);

    /**
     * All five parameters are Strings, so swapping two of them still compiles. Keep the order
     * code, status, type, areaName, goodType.
     */
    Point findByCode(String code, String status, String type, String areaName, String goodType);

    /**
     * All four parameters are Strings, in the order code, status, type, areaName. A wrong order is
     * not caught by the compiler.
     */
    Point getPoint(String code,String status,String type,String areaName);

    /**
     * getPointByFree, getPointByFreeH, getPointByFreeQ and getPointByFreeQH share the same
     * signature, areaName then goodType. Only the name decides which one runs.
     */
    Point getPointByFree(String areaName, String goodType);

    Point getPointByFreeH(String areaName, String goodType);

    Point getPointByFreeQ(String areaName, String goodType);

    List<Point> getPointByBeat_code(String beatCode);

    Point getPointByFreeQH(String areaName, String goodType);
}
