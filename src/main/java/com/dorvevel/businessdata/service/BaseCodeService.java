package com.dorvevel.businessdata.service;

import com.dorvevel.businessdata.domain.BaseCode;
import com.dorvevel.businessdata.service.dto.BaseCodeDto;
import com.dorvevel.businessdata.service.dto.BaseCodeQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
 * Base code contract with Integer ids. Per its own doc, baseCodeFor builds a date-based code
 * shaped as type_sequence from baseType. length is a primitive int, so it is always supplied.
 */
public interface BaseCodeService {

    /**
     * 查询数据分页
     * @param criteria 条件
     * @param pageable 分页参数
     * @return Map<String, Object>
     */
    Map<String,Object> queryAll(BaseCodeQueryCriteria criteria, Pageable pageable);

    /**
     * 查询所有数据不分页
     * @param criteria 条件参数
     * @return List<BaseCodeDto>
     */
    List<BaseCodeDto> queryAll(BaseCodeQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return BaseCodeDto
     */
    BaseCodeDto findById(Integer id);

    /**
     * 创建
     * @param resources /
     * @return BaseCodeDto
     */
    BaseCodeDto create(BaseCode resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(BaseCode resources);

    /**
     * 删除
     * @param ids /
     */
    void deleteAll(Integer[] ids);

    /**
     * 导出数据
     * @param all 待导出的数据
     * @param response /
     * @throws IOException /
     */
    void download(List<BaseCodeDto> all, HttpServletResponse response) throws IOException;

    /**
     * 根据日期，生成存储码（类型_序号）
     * @param baseType
     * @param length
     * @return
     */
    String baseCodeFor(String baseType, int length);
}
