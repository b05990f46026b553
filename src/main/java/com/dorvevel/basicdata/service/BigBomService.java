package com.dorvevel.basicdata.service;

import com.dorvevel.basicdata.domain.BigBom;
import com.dorvevel.basicdata.service.dto.BigBomDto;
import com.dorvevel.basicdata.service.dto.BigBomQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
* @description 服务接口
**/
public interface BigBomService {

    /**
    * 查询数据分页
    * @param criteria 条件
    * @param pageable 分页参数
    * @return Map<String,Object>
    */
    Map<String,Object> queryAll(BigBomQueryCriteria criteria, Pageable pageable);

    /**
    * 查询所有数据不分页
    * @param criteria 条件参数
    * @return List<BigBomDto>
    */
    List<BigBomDto> queryAll(BigBomQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return BigBomDto
     */
    BigBomDto findById(Long id);


    /**
     * 创建
     * @param resources /
     * @return BigBomDto
     */
    BigBomDto create(BigBom resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(BigBom resources);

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
    void download(List<BigBomDto> all, HttpServletResponse response) throws IOException;
}
