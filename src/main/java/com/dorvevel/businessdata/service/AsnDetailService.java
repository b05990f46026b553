package com.dorvevel.businessdata.service;

import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.businessdata.domain.AsnDetail;
import com.dorvevel.businessdata.service.dto.AsnDetailDto;
import com.dorvevel.businessdata.service.dto.AsnDetailQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
 * Asn detail contract with Long ids. getEntity returns the entity where findById returns a DTO,
 * and toEntity converts a DTO back. findByMo only answers whether a detail exists for the MO code.
 * createAsnDetail takes the item, the pallet stock, the source point, the batch number propC1 and
 * the work order number gdh.
 */
public interface AsnDetailService {

    /**
     * 查询数据分页
     * @param criteria 条件
     * @param pageable 分页参数
     * @return Map<String, Object>
     */
    Map<String,Object> queryAll(AsnDetailQueryCriteria criteria, Pageable pageable);

    /**
     * 查询所有数据不分页
     * @param criteria 条件参数
     * @return List<AsnDetailDto>
     */
    List<AsnDetailDto> queryAll(AsnDetailQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return AsnDetailDto
     */
    AsnDetailDto findById(Long id);

    /**
     * 获取实体
     * @param id ID
     * @return AsnDetailEntity
     */
    AsnDetail getEntity(Long id);

    /**
     * 创建
     * @param resources /
     * @return AsnDetailDto
     */
    AsnDetailDto create(AsnDetail resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(AsnDetail resources);

    /**
     * 删除
     * @param ids /
     */
    void deleteAll(Long[] ids);

    /**
     * 导出数据
     * @param all 待导出的数据
     * @param response /
     * @throws IOException /
     */
    void download(List<AsnDetailDto> all, HttpServletResponse response) throws IOException;

    /**
     * DTO转实体
     * @param asnDetailDto
     * @return
     */
    AsnDetail toEntity(AsnDetailDto asnDetailDto);

    /**
     * 通过托盘条码查询订单明细
     * @param stockCode
     * @return
     */
    AsnDetail findByStock(String stockCode);

    /**
     * 创建订单明细
     * @param item：物料
     * @param stock：托盘
     * @param srcPoint：源点位
     * @param propC1：批次号
     * @param gdh：工单号
     * @return
     */
    AsnDetail createAsnDetail(Item item, Stock stock, Point srcPoint, String propC1, String gdh);

    /**
     * 通过MO号查询订单明细是否存在
     * @param moCode
     * @return
     */
    boolean findByMo(String moCode);
}
