/*
 * Serves BillType records with paged and unpaged criteria search, lookup by id, create, update,
 * bulk delete and Excel export. Persistence goes through BillTypeRepository, and results are
 * converted to DTOs by BillTypeMapper before they leave the class. QueryHelp turns the criteria
 * into a predicate for both search variants. Update loads the stored row, checks that it exists,
 * copies the new values onto it and saves it.
 */
package com.dorvevel.basicdata.service.impl;

import com.dorvevel.basicdata.domain.BillType;
import com.dorvevel.basicdata.repository.BillTypeRepository;
import com.dorvevel.basicdata.service.BillTypeService;
import com.dorvevel.basicdata.service.dto.BillTypeDto;
import com.dorvevel.basicdata.service.dto.BillTypeQueryCriteria;
import com.dorvevel.basicdata.service.mapstruct.BillTypeMapper;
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
public class BillTypeServiceImpl implements BillTypeService {

    /**
     * Final dependencies that are filled in by the Lombok-generated all-arguments constructor.
     */
    private final BillTypeRepository billTypeRepository;
    private final BillTypeMapper billTypeMapper;

    @Override
    public Map<String, Object> queryAll(BillTypeQueryCriteria criteria, Pageable pageable) {
        // Only the predicate is derived from the criteria; criteriaQuery is unused, and pageable
        // controls page size, offset and sort.
        Page<BillType> page = billTypeRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder), pageable);
        // Each BillType on the page is mapped to a DTO while the total count is kept, and PageUtil
        // packs the result into a map.
        return PageUtil.toPage(page.map(billTypeMapper::toDto));
    }

    @Override
    public List<BillTypeDto> queryAll(BillTypeQueryCriteria criteria) {
        return billTypeMapper.toDto(billTypeRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public BillTypeDto findById(Long id) {
        // orElseGet substitutes a fresh BillType when the id is absent, so the existence check
        // below sees its id rather than an exception from the Optional.
        BillType billType = billTypeRepository.findById(id).orElseGet(BillType::new);
        ValidationUtil.isNull(billType.getId(),"BillType","id",id);
        return billTypeMapper.toDto(billType);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BillTypeDto create(BillType resources) {
        // The entity returned by save is what gets converted, so any values the repository fills
        // in during saving appear in the returned DTO.
        return billTypeMapper.toDto(billTypeRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(BillType resources) {
        BillType billType = billTypeRepository.findById(resources.getId()).orElseGet(BillType::new);
        ValidationUtil.isNull( billType.getId(),"BillType","id",resources.getId());
        // The order is load, check, copy, save: values are merged into the stored entity, not
        // saved as a detached object.
        billType.copy(resources);
        billTypeRepository.save(billType);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // Each id is deleted by its own repository call in array order; an empty array deletes
        // nothing.
        for (Long id : ids) {
            billTypeRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<BillTypeDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (BillTypeDto billType : all) {
            Map<String,Object> map = new LinkedHashMap<>();
            // Keys are inserted in column order and LinkedHashMap preserves that order in the
            // exported sheet; the department column takes getDept as it is.
            map.put("代码",  billType.getCode());
            map.put("名称",  billType.getName());
            map.put("仓库ID",  billType.getDept());
            map.put("类型",  billType.getType());
            map.put("来源名称",  billType.getSourceName());
            map.put("来源序号",  billType.getSourceId());
            map.put("创建人",  billType.getCreateBy());
            map.put("修改人",  billType.getUpdateBy());
            map.put("创建时间",  billType.getCreateTime());
            map.put("修改时间",  billType.getUpdateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }
}
