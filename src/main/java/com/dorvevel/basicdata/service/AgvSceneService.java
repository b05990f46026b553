package com.dorvevel.basicdata.service;

import com.dorvevel.basicdata.domain.AgvScene;
import com.dorvevel.basicdata.service.dto.AgvSceneDto;
import com.dorvevel.basicdata.service.dto.AgvSceneQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
* @description 服务接口
**/
public interface AgvSceneService {

    /**
    * 查询数据分页
    * @param criteria 条件
    * @param pageable 分页参数
    * @return Map<String,Object>
    */
    Map<String,Object> queryAll(AgvSceneQueryCriteria criteria, Pageable pageable);

    /**
    * 查询所有数据不分页
    * @param criteria 条件参数
    * @return List<AgvSceneDto>
    */
    List<AgvSceneDto> queryAll(AgvSceneQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return AgvSceneDto
     */
    AgvSceneDto findById(Long id);


    /**
     * 创建
     * @param resources /
     * @return AgvSceneDto
     */
    AgvSceneDto create(AgvScene resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(AgvScene resources);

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
    void download(List<AgvSceneDto> all, HttpServletResponse response) throws IOException;
}
