package com.dorvevel.basicdata.service;

import com.dorvevel.basicdata.domain.LampLog;
import com.dorvevel.basicdata.service.dto.LampLogDto;
import com.dorvevel.basicdata.service.dto.LampLogQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
* @description 服务接口
**/
public interface LampLogService {

    /**
    * 查询数据分页
    * @param criteria 条件
    * @param pageable 分页参数
    * @return Map<String,Object>
    */
    Map<String,Object> queryAll(LampLogQueryCriteria criteria, Pageable pageable);

    /**
    * 查询所有数据不分页
    * @param criteria 条件参数
    * @return List<LampLogDto>
    */
    List<LampLogDto> queryAll(LampLogQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return LampLogDto
     */
    LampLogDto findById(Long id);


    /**
     * 创建
     * @param resources /
     * @return LampLogDto
     */
    LampLogDto create(LampLog resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(LampLog resources);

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
    void download(List<LampLogDto> all, HttpServletResponse response) throws IOException;
}
