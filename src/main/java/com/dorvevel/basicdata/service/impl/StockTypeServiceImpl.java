/*
 * Serves stock types: criteria searches, a map of all types keyed by code, lookup by id or code,
 * create, update, delete and Excel export, with StockTypeMapper converting entities to DTOs.
 * Create assigns a Snowflake id before saving, while update loads the stored row and copies the
 * incoming fields onto it. findByCode runs JPQL through the EntityManager and returns null when
 * nothing matches.
 */
package com.dorvevel.basicdata.service.impl;

import cn.hutool.core.lang.Snowflake;
import cn.hutool.core.util.IdUtil;

import com.dorvevel.basicdata.domain.StockType;
import com.dorvevel.basicdata.repository.StockTypeRepository;
import com.dorvevel.basicdata.service.StockTypeService;
import com.dorvevel.basicdata.service.dto.StockTypeDto;
import com.dorvevel.basicdata.service.dto.StockTypeQueryCriteria;
import com.dorvevel.basicdata.service.mapstruct.StockTypeMapper;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.PageUtil;
import com.dorvevel.utils.QueryHelp;
import com.dorvevel.utils.ValidationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
public class StockTypeServiceImpl implements StockTypeService {

    private final StockTypeRepository stockTypeRepository;
    private final StockTypeMapper stockTypeMapper;
    private final EntityManager entityManager;


    @Override
    public Map<String,Object> queryAll(StockTypeQueryCriteria criteria, Pageable pageable){
        Page<StockType> page = stockTypeRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root,criteria,criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(stockTypeMapper::toDto));
    }

    @Override
    public List<StockTypeDto> queryAll(StockTypeQueryCriteria criteria){
        return stockTypeMapper.toDto(stockTypeRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root,criteria,criteriaBuilder)));
    }
    @Override
    public Map<String,StockType> queryAll(){
        // Loads every stock type in one call; when codes repeat, the later entry overwrites the
        // earlier one in the map.
        List<StockType> stockTypeList = stockTypeRepository.findAll();
        Map<String, StockType> map = new HashMap<>();
        for(StockType s: stockTypeList){
            map.put(s.getCode(),s);
        }
        return map;
    }
    @Override
    @Transactional
    public StockTypeDto findById(Long id) {
        // A missing id becomes a new, empty StockType, so a null id is what the ValidationUtil
        // check receives.
        StockType stockType = stockTypeRepository.findById(id).orElseGet(StockType::new);
        ValidationUtil.isNull(stockType.getId(),"StockType","id",id);
        return stockTypeMapper.toDto(stockType);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public StockTypeDto create(StockType resources) {
        // The id comes from a Snowflake generator with worker id 1 and datacenter id 1. It
        // replaces any id already on the incoming entity, so every new type is saved with a
        // generated id.
        Snowflake snowflake = IdUtil.getSnowflake(1, 1);
        resources.setId(snowflake.nextId());
        return stockTypeMapper.toDto(stockTypeRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(StockType resources) {
        StockType stockType = stockTypeRepository.findById(resources.getId()).orElseGet(StockType::new);
        ValidationUtil.isNull( stockType.getId(),"StockType","id",resources.getId());
        // Copying onto the loaded entity makes the save update the existing row rather than insert
        // a new one.
        stockType.copy(resources);
        stockTypeRepository.save(stockType);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // Deletes one id per repository call, in array order.
        for (Long id : ids) {
            stockTypeRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<StockTypeDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (StockTypeDto stockType : all) {
            // The insertion order of this map sets the column order of the exported sheet, with
            // one row per DTO.
            Map<String,Object> map = new LinkedHashMap<>();
            map.put("名称", stockType.getName());
            map.put("代码", stockType.getCode());
            map.put("长", stockType.getLength());
            map.put("宽", stockType.getWidth());
            map.put("高", stockType.getHeight());
            map.put("重量", stockType.getWeight());
            map.put("体积", stockType.getSize());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }

    @Override
    public StockType findByCode(String code) {
        String hql="select t from StockType t where t.code=:code";
        Query query = entityManager.createQuery(hql);
        query.setParameter("code", code);
        List<StockType> ts = query.getResultList();
        // No ordering is set, so when codes repeat, the first row the database yields is returned;
        // no match gives null.
        if (ts.size() > 0) {
            return ts.get(0);
        }
        return null;
    }

}
