package com.dorvevel.basicdata.service;

import com.dorvevel.basicdata.domain.BigItem;
import com.dorvevel.basicdata.service.dto.BigItemDto;
import com.dorvevel.basicdata.service.dto.BigItemQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
* @description 服务接口
**/
public interface BigItemService {

    /**
    * 查询数据分页
    * @param criteria 条件
    * @param pageable 分页参数
    * @return Map<String,Object>
    */
    Map<String,Object> queryAll(BigItemQueryCriteria criteria, Pageable pageable);

    /**
    * 查询所有数据不分页
    * @param criteria 条件参数
    * @return List<BigItemDto>
    */
    List<BigItemDto> queryAll(BigItemQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return BigItemDto
     */
    BigItemDto findById(Long id);


    /**
     * 创建
     * @param resources /
     * @return BigItemDto
     */
    BigItemDto create(BigItem resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(BigItem resources);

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
    void download(List<BigItemDto> all, HttpServletResponse response) throws IOException;
}
