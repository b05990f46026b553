/*
 * Reads and writes Zcjxb rows through a JPA repository and returns results as ZcjxbDto objects
 * built by the mapper. Both queries turn the criteria object into a specification: one query is
 * paged and the other is unbounded. findById and update look the row up and pass its id to
 * ValidationUtil.isNull before using it. deleteAll removes rows one id at a time and then drops
 * the ZCJXBData Redis key. download flattens DTOs the caller has already fetched into ordered rows
 * for an Excel response.
 */
package com.dorvevel.basicdata.service.impl;

import com.dorvevel.basicdata.domain.Zcjxb;
import com.dorvevel.basicdata.repository.ZcjxbRepository;
import com.dorvevel.basicdata.service.ZcjxbService;
import com.dorvevel.basicdata.service.dto.ZcjxbDto;
import com.dorvevel.basicdata.service.dto.ZcjxbQueryCriteria;
import com.dorvevel.basicdata.service.mapstruct.ZcjxbMapper;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.PageUtil;
import com.dorvevel.utils.QueryHelp;
import com.dorvevel.utils.RedisUtils;
import com.dorvevel.utils.ValidationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* @description 机械臂机台 服务实现
**/
@Service
@AllArgsConstructor
public class ZcjxbServiceImpl implements ZcjxbService {

    private final ZcjxbRepository zcjxbRepository;
    private final ZcjxbMapper zcjxbMapper;
    /**
     * Used here only by deleteAll, to remove the ZCJXBData cache entry.
     */
    private final RedisUtils redisUtils;

    @Override
    public Map<String,Object> queryAll(ZcjxbQueryCriteria criteria, Pageable pageable){
        // The lambda is a Specification that hands the root, the criteria and the builder to
        // QueryHelp.getPredicate and ignores the CriteriaQuery argument; paging and sorting come
        // only from pageable.
        Page<Zcjxb> page = zcjxbRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder), pageable);
        // Each entity on the page is mapped to a DTO before PageUtil.toPage turns the page into
        // the returned Map.
        return PageUtil.toPage(page.map(zcjxbMapper::toDto));
    }

    @Override
    public List<ZcjxbDto> queryAll(ZcjxbQueryCriteria criteria){
        // Uses the same filter as the paged query but with no limit, so every matching row is
        // loaded and mapped into one list.
        return zcjxbMapper.toDto(zcjxbRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public ZcjxbDto findById(Long id) {
        // A missing row becomes a new empty Zcjxb whose id is null, so the check below receives
        // null instead of an empty Optional.
        Zcjxb zcjxb = zcjxbRepository.findById(id).orElseGet(Zcjxb::new);
        ValidationUtil.isNull(zcjxb.getId(),"Zcjxb","id",id);
        return zcjxbMapper.toDto(zcjxb);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ZcjxbDto create(Zcjxb resources) {
        // rollbackFor = Exception.class makes checked exceptions roll back as well; the DTO is
        // built from the entity that save returns, not from the argument.
        return zcjxbMapper.toDto(zcjxbRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(Zcjxb resources) {
        // The stored row is loaded and checked first so that copy writes into the existing entity
        // and save persists it under the same id; for an unknown id the check receives null.
        Zcjxb zcjxb = zcjxbRepository.findById(resources.getId()).orElseGet(Zcjxb::new);
        ValidationUtil.isNull( zcjxb.getId(),"Zcjxb","id",resources.getId());
        zcjxb.copy(resources);
        zcjxbRepository.save(zcjxb);
    }

    @Override
    public void deleteAll(Long[] ids) {
        for (Long id : ids) {
            // Rows are deleted with one call per id, in array order. An empty array deletes
            // nothing but still clears the cache below. An exception from any call stops the loop
            // before the cache is cleared.
            zcjxbRepository.deleteById(id);
        }
        // 删除缓存
        redisUtils.del("ZCJXBData");
    }

    @Override
    public void download(List<ZcjxbDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        // Each DTO becomes one row, and LinkedHashMap keeps insertion order, so the 28 columns
        // appear in the sheet exactly in the order they are put below.
        for (ZcjxbDto zcjxb : all) {
            Map<String,Object> map = new LinkedHashMap<>();
            map.put("机械臂机台号", zcjxb.getCode());
            map.put("ip地址", zcjxb.getIp());
            map.put("端口号", zcjxb.getPort());
            map.put("通信类型", zcjxb.getCommunicationType());
            map.put("DB地址", zcjxb.getAddress());
            map.put("数据长度", zcjxb.getDataLength());
            map.put("偏移量-A返回空车", zcjxb.getOffsetA1());
            map.put("偏移量-B返回空车", zcjxb.getOffsetB1());
            map.put("偏移量-A叫料", zcjxb.getOffsetA2());
            map.put("偏移量-B叫料", zcjxb.getOffsetB2());
            map.put("偏移量-A车有料", zcjxb.getOffsetA3());
            map.put("偏移量-B车有料", zcjxb.getOffsetB3());
            map.put("A车的地标点", zcjxb.getPointA1());
            map.put("B车的地标点", zcjxb.getPointB1());
            map.put("A车的物料", zcjxb.getItemA1());
            map.put("B车的物料", zcjxb.getItemB1());
            map.put("是否启用", zcjxb.getEnabled());
            map.put("创建人", zcjxb.getCreateBy());
            map.put("更新人", zcjxb.getUpdateBy());
            map.put("创建时间", zcjxb.getCreateTime());
            map.put("更新时间", zcjxb.getUpdateTime());
            map.put("Modbus-tcp的任务是否结束", zcjxb.getModbusTcpTaskFinish());
            map.put("Modbus-tcp对应的地标点", zcjxb.getModbusTcpPoint());
            map.put("Modbus-tcp对应的物料", zcjxb.getModbusTcpItem());
            map.put("a车点位是否有任务", zcjxb.getTaskOffOnA());
            map.put("b车点位是否有任务", zcjxb.getTaskOffOnB());
            map.put("从机ID", zcjxb.getModbusTcpSlaveid());
            map.put("任务名称", zcjxb.getTaskName());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }
}
