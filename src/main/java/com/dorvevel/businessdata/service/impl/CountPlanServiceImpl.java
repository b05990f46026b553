/*
 * Spring service that lists, pages, reads, creates, updates, deletes and exports CountPlan
 * records, and lists the CountDetail rows that belong to a plan. Queries turn the criteria object
 * into a JPA Specification through QueryHelp.getPredicate, and CountPlanMapper converts the
 * resulting entities to DTOs. Create stamps a Snowflake id on the entity before saving it. Update
 * loads the stored row, validates that it exists, copies the incoming fields onto it and saves
 * that managed copy.
 */
package com.dorvevel.businessdata.service.impl;

import cn.hutool.core.lang.Snowflake;
import cn.hutool.core.util.IdUtil;

import com.dorvevel.businessdata.domain.CountDetail;
import com.dorvevel.businessdata.domain.CountPlan;
import com.dorvevel.businessdata.repository.CountPlanRepository;
import com.dorvevel.businessdata.service.CountPlanService;
import com.dorvevel.businessdata.service.dto.CountPlanDto;
import com.dorvevel.businessdata.service.dto.CountPlanQueryCriteria;
import com.dorvevel.businessdata.service.mapstruct.CountPlanMapper;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.PageUtil;
import com.dorvevel.utils.QueryHelp;
import com.dorvevel.utils.ValidationUtil;

import java.io.IOException;
import java.util.ArrayList;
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
public class CountPlanServiceImpl implements CountPlanService {

    private final CountPlanRepository countPlanRepository;

    private final CountPlanMapper countPlanMapper;

    /**
     * Used only by findAllDetail, which queries CountDetail directly instead of going through a
     * repository.
     */
    private final EntityManager entityManager;//实体管理类


    @Override
    public Map<String, Object> queryAll(CountPlanQueryCriteria criteria, Pageable pageable){
        // Page.map converts the content to DTOs while keeping the total count and paging info, and
        // PageUtil.toPage turns that page into the map returned to the caller.
        Page<CountPlan> page = countPlanRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(countPlanMapper::toDto));
    }

    @Override
    public List<CountPlanDto> queryAll(CountPlanQueryCriteria criteria){
        return countPlanMapper.toDto(countPlanRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public CountPlanDto findById(Long id) {
        // A missing id yields a blank CountPlan whose id is null, and that null id is what
        // ValidationUtil.isNull is given along with the requested id.
        CountPlan countPlan = countPlanRepository.findById(id).orElseGet(CountPlan::new);
        ValidationUtil.isNull(countPlan.getId(),"CountPlan","id",id);
        return countPlanMapper.toDto(countPlan);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CountPlanDto create(CountPlan resources) {
        // 雪花算法  , 机房id , 机器id
        Snowflake snowflake = IdUtil.getSnowflake(1, 1);
        // 设置id
        resources.setId(snowflake.nextId());

        // The id is already set before save, so the DTO mapped from the saved entity carries the
        // Snowflake value.
        return countPlanMapper.toDto(countPlanRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(CountPlan resources) {
        CountPlan countPlan = countPlanRepository.findById(resources.getId()).orElseGet(CountPlan::new);
        ValidationUtil.isNull( countPlan.getId(),"CountPlan","id",resources.getId());
        // Copying onto the loaded entity rather than saving resources directly means save writes
        // over the existing row found by its id.
        countPlan.copy(resources);
        countPlanRepository.save(countPlan);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // Each id is deleted in its own repository call, with no transaction on this method, so
        // ids deleted before a failing one stay deleted; an empty array deletes nothing.
        for (Long id : ids) {
            countPlanRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<CountPlanDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (CountPlanDto countPlan : all) {
            // LinkedHashMap keeps insertion order, so the spreadsheet columns appear in the order
            // of the put calls below, one row per DTO.
            Map<String,Object> map = new LinkedHashMap<>();
            map.put("代码", countPlan.getCode());
            map.put("名称", countPlan.getName());
            map.put("仓库ID", countPlan.getDept());
            map.put("状态", countPlan.getStatus());
            map.put("类型", countPlan.getType());
            map.put("订单数量", countPlan.getOrderQty());
            map.put("盘点数量", countPlan.getCountQty());
            map.put("备注", countPlan.getRemark());
            map.put("来源名称", countPlan.getSourceName());
            map.put("来源序号", countPlan.getSourceId());
            map.put("创建人", countPlan.getCreateBy());
            map.put("修改人", countPlan.getUpdateBy());
            map.put("创建时间", countPlan.getCreateTime());
            map.put("修改时间", countPlan.getUpdateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }

    @Override
    public CountPlan toEntity(CountPlanDto planDto) {
        return countPlanMapper.toEntity(planDto);
    }

    @Override
    public List<CountDetail> findAllDetail(Long planId){

        // 通过盘点计划，查盘点单明细
        String hql = " from CountDetail d where d.plan.id= "+planId;
        // The query has no result class, so getResultList returns a raw List that is handed back
        // unchecked as List<CountDetail>; it selects only CountDetail entities, matched through
        // their plan association's id.
        Query query = entityManager.createQuery(hql);
        return query.getResultList();
    }
}
