package com.dorvevel.basicdata.service;

import com.dorvevel.basicdata.domain.Area;
import com.dorvevel.basicdata.service.dto.AreaDto;
import com.dorvevel.basicdata.service.dto.AreaQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
* @description 服务接口
**/
public interface AreaService {

    /**
    * 查询数据分页
    * @param criteria 条件
    * @param pageable 分页参数
    * @return Map<String,Object>
    */
    Map<String,Object> queryAll(AreaQueryCriteria criteria, Pageable pageable);

    /**
    * 查询所有数据不分页
    * @param criteria 条件参数
    * @return List<AreaDto>
    */
    List<AreaDto> queryAll(AreaQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return AreaDto
     */
    AreaDto findById(Long id);

    /**
     * Looks up an area by code and returns the Area entity, not an AreaDto as findById does.
     */
    Area findByCode(String code);


    /**
     * 创建
     * @param resources /
     * @return AreaDto
     */
    AreaDto create(Area resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(Area resources);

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
    void download(List<AreaDto> all, HttpServletResponse response) throws IOException;

    /**
     * Turns an AreaDto back into an Area entity, so a DTO from the query methods can be handed to
     * create or update.
     */
    Area toEntity(AreaDto dto);
}
