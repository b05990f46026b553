/*
 * Provides create, read, update, delete, paged search and spreadsheet export for BigItem records.
 * Storage goes through BigItemRepository and entity-to-DTO conversion through BigItemMapper. Both
 * search methods turn the criteria object into a JPA predicate through QueryHelp, so they filter
 * the same way and differ only in paging. Reads and updates look the row up and check that it
 * exists before returning or changing it.
 */
package com.dorvevel.basicdata.service.impl;

import com.dorvevel.basicdata.domain.BigItem;
import com.dorvevel.basicdata.repository.BigItemRepository;
import com.dorvevel.basicdata.service.BigItemService;
import com.dorvevel.basicdata.service.dto.BigItemDto;
import com.dorvevel.basicdata.service.dto.BigItemQueryCriteria;
import com.dorvevel.basicdata.service.mapstruct.BigItemMapper;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.PageUtil;
import com.dorvevel.utils.QueryHelp;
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
 * @description 服务实现
 **/
@Service
@AllArgsConstructor
public class BigItemServiceImpl implements BigItemService {

    private final BigItemRepository bigItemRepository;
    private final BigItemMapper bigItemMapper;

    @Override
    public Map<String, Object> queryAll(BigItemQueryCriteria criteria, Pageable pageable) {
        // The lambda ignores criteriaQuery and builds only the WHERE predicate from the criteria;
        // paging and sorting come from pageable.
        Page<BigItem> page = bigItemRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder), pageable);
        // page.map converts each entity on the page to a DTO and keeps the page metadata, which
        // PageUtil then reshapes into a map.
        return PageUtil.toPage(page.map(bigItemMapper::toDto));
    }

    @Override
    public List<BigItemDto> queryAll(BigItemQueryCriteria criteria) {
        return bigItemMapper.toDto(bigItemRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public BigItemDto findById(Long id) {
        // A missing row yields a new empty BigItem instead of an Optional exception, and the next
        // line checks its id against the requested one.
        BigItem bigItem = bigItemRepository.findById(id).orElseGet(BigItem::new);
        ValidationUtil.isNull(bigItem.getId(),"BigItem","id",id);
        return bigItemMapper.toDto(bigItem);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BigItemDto create(BigItem resources) {
        // With rollbackFor = Exception.class, checked exceptions roll the save back too, not only
        // unchecked ones.
        return bigItemMapper.toDto(bigItemRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(BigItem resources) {
        BigItem bigItem = bigItemRepository.findById(resources.getId()).orElseGet(BigItem::new);
        ValidationUtil.isNull( bigItem.getId(),"BigItem","id",resources.getId());
        // The incoming values are copied onto the entity just loaded, and that entity is saved, so
        // an id that does not exist is rejected before anything is written.
        bigItem.copy(resources);
        bigItemRepository.save(bigItem);
    }

    @Override
    public void deleteAll(Long[] ids) {
        for (Long id : ids) {
            bigItemRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<BigItemDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (BigItemDto bigItem : all) {
            Map<String,Object> map = new LinkedHashMap<>();
            // LinkedHashMap keeps insertion order, so the order of these put calls fixes the
            // spreadsheet column order; the keys are the Chinese header texts.
            map.put("代码",  bigItem.getCode());
            map.put("名称",  bigItem.getName());
            map.put("类型",  bigItem.getType());
            map.put("备注",  bigItem.getRemark());
            map.put("仓库ID",  bigItem.getDeptId());
            map.put("创建人",  bigItem.getCreateBy());
            map.put("修改人",  bigItem.getUpdateBy());
            map.put("创建时间",  bigItem.getCreateTime());
            map.put("修改时间",  bigItem.getUpdateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }
}
