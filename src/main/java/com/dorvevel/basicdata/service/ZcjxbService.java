package com.dorvevel.basicdata.service;

import com.dorvevel.basicdata.domain.Zcjxb;
import com.dorvevel.basicdata.service.dto.ZcjxbDto;
import com.dorvevel.basicdata.service.dto.ZcjxbQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
* 资产检修表 服务类
*/
public interface ZcjxbService {

    /**
    * 根据条件分页查询资产检修表
    *
    * @param criteria 查询条件
    * @param pageable 分页条件
    * @return /
    */
    Map<String, Object> queryAll(ZcjxbQueryCriteria criteria, Pageable pageable);

    /**
    * 根据条件查询所有资产检修表
    *
    * @param criteria 查询条件
    * @return /
    */
    List<ZcjxbDto> queryAll(ZcjxbQueryCriteria criteria);

    /**
    * 根据ID查询
    *
    * @param id /
    * @return /
    */
    ZcjxbDto findById(Long id);

    /**
    * 创建
    *
    * @param resources /
    * @return /
    */
    ZcjxbDto create(Zcjxb resources);

    /**
    * 编辑
    *
    * @param resources /
    */
    void update(Zcjxb resources);

    /**
    * 多选删除
    *
    * @param ids /
    */
    void deleteAll(Long[] ids);

    /**
    * 导出数据
    *
    * @param all      待导出的数据
    * @param response /
    * @throws IOException /
    */
    void download(List<ZcjxbDto> all, HttpServletResponse response) throws IOException;
}
