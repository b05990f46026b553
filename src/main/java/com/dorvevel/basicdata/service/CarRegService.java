package com.dorvevel.basicdata.service;

import com.dorvevel.basicdata.domain.CarReg;
import com.dorvevel.basicdata.service.dto.CarRegDto;
import com.dorvevel.basicdata.service.dto.CarRegQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
* @description 服务接口
**/
public interface CarRegService {

    /**
    * 查询数据分页
    * @param criteria 条件
    * @param pageable 分页参数
    * @return Map<String,Object>
    */
    Map<String,Object> queryAll(CarRegQueryCriteria criteria, Pageable pageable);

    /**
    * 查询所有数据不分页
    * @param criteria 条件参数
    * @return List<CarRegDto>
    */
    List<CarRegDto> queryAll(CarRegQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return CarRegDto
     */
    CarRegDto findById(Long id);


    /**
     * 创建
     * @param resources /
     * @return CarRegDto
     */
    CarRegDto create(CarReg resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(CarReg resources);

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
    void download(List<CarRegDto> all, HttpServletResponse response) throws IOException;
}
