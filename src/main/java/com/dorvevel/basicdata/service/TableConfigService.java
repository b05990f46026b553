package com.dorvevel.basicdata.service;

import com.dorvevel.basicdata.domain.TableConfig;
import com.dorvevel.basicdata.service.dto.TableConfigDto;
import com.dorvevel.basicdata.service.dto.TableConfigQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
* @description 服务接口
**/
public interface TableConfigService {

    /**
    * 查询数据分页
    * @param criteria 条件
    * @param pageable 分页参数
    * @return Map<String,Object>
    */
    Map<String,Object> queryAll(TableConfigQueryCriteria criteria, Pageable pageable);

    /**
    * 查询所有数据不分页
    * @param criteria 条件参数
    * @return List<TableConfigDto>
    */
    List<TableConfigDto> queryAll(TableConfigQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return TableConfigDto
     */
    TableConfigDto findById(Integer id);


    /**
     * 创建
     * @param resources /
     * @return TableConfigDto
     */
    TableConfigDto create(TableConfig resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(TableConfig resources);

    /**
     * 多选删除
     * @param ids /
     */
    void deleteAll(Integer[] ids);

    /**
     * 导出数据
     * @param all 待导出的数据
     * @param response /
     * @throws IOException /
     */
    void download(List<TableConfigDto> all, HttpServletResponse response) throws IOException;
}
