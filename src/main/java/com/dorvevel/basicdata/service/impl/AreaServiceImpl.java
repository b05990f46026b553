/*
 * Serves storage area records. CRUD and queries go through the repository and the mapper, with the
 * criteria turned into a JPA predicate by QueryHelp. download flattens DTOs into ordered rows for
 * FileUtil.downloadExcel. toEntity converts a DTO back through the mapper. findByCode runs a JPQL
 * query on the EntityManager to find an area by code or name. The three collaborators are final
 * and are set through the Lombok-generated constructor.
 */
package com.dorvevel.basicdata.service.impl;

import com.dorvevel.basicdata.domain.Area;
import com.dorvevel.basicdata.repository.AreaRepository;
import com.dorvevel.basicdata.service.AreaService;
import com.dorvevel.basicdata.service.dto.AreaDto;
import com.dorvevel.basicdata.service.dto.AreaQueryCriteria;
import com.dorvevel.basicdata.service.mapstruct.AreaMapper;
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

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* 库区信息表服务接口实现
*/
@Service
@AllArgsConstructor
public class AreaServiceImpl implements AreaService {

    private final AreaRepository areaRepository;

    private final AreaMapper areaMapper;
    /**
     * Used only by findByCode for its hand-written query.
     */
    private final EntityManager entityManager;

    @Override
    public Map<String, Object> queryAll(AreaQueryCriteria criteria, Pageable pageable) {
        Page<Area> page = areaRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder), pageable);
        // page.map keeps the page totals while converting each entity to a DTO.
        return PageUtil.toPage(page.map(areaMapper::toDto));
    }

    @Override
    public List<AreaDto> queryAll(AreaQueryCriteria criteria){
        return areaMapper.toDto(areaRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public AreaDto findById(Long id) {
        // A missing row yields a new Area instead of an empty Optional; its id goes to
        // ValidationUtil.isNull with the entity name, field name and requested id.
        Area area = areaRepository.findById(id).orElseGet(Area::new);
        ValidationUtil.isNull(area.getId(),"Area","id",id);
        return areaMapper.toDto(area);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AreaDto create(Area resources) {
        return areaMapper.toDto(areaRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(Area resources) {
        // The loaded entity receives the incoming fields through copy and is the object that gets
        // saved; any exception rolls the transaction back.
        Area area = areaRepository.findById(resources.getId()).orElseGet(Area::new);
        ValidationUtil.isNull( area.getId(),"Area","id",resources.getId());
        area.copy(resources);
        areaRepository.save(area);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // An empty array deletes nothing; ids are removed one call at a time, in array order.
        for (Long id : ids) {
            areaRepository.deleteById(id);
        }
    }

	@Override
    public void download(List<AreaDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (AreaDto area : all) {
            Map<String,Object> map = new LinkedHashMap<>();
                map.put("库区编号", area.getCode());
                map.put("库区名称", area.getName());
                map.put("描述", area.getDescription());
                // The header text says 1 means enabled and 0 disabled; the value is written
                // exactly as getEnabled returns it.
                map.put("状态：1启用、0禁用", area.getEnabled());
                map.put("热度值", area.getHeat());
                map.put("坐标X", area.getPosX());
                map.put("坐标Y", area.getPosY());
                map.put("仓库ID", area.getDeptId());
                map.put("序列号", area.getSequenceNo());
                map.put("org编号", area.getOrgCode());
                map.put("创建人", area.getCreateBy());
                map.put("更新人", area.getUpdateBy());
                map.put("创建时间", area.getCreateTime());
                map.put("更新时间", area.getUpdateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }

    @Override
    public Area toEntity(AreaDto areaDto) {
        return areaMapper.toEntity(areaDto);
    }

    @Override
    public Area findByCode(String code) {
        // matches either the area code or the area name
        String hql = "select t from Area t where t.code=:code or t.name=:code ";
        Query query = entityManager.createQuery(hql);
        query.setParameter("code", code);
        // The query has no ORDER BY, so when several rows match, the database decides which comes
        // first. For example, one row may have code A1 and another row may have name A1. With no
        // match, the method returns null.
        List<Area> ts = query.getResultList();
        if(ts.size()>0)
            return ts.get(0);
        else
            return null;
    }
}
