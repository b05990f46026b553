/*
 * Serves large-kit material records through the repository and the mapper. Each record links a big
 * item to an item, with a quantity and a warehouse. Paged and unpaged queries pass the criteria to
 * QueryHelp to build a JPA predicate; the criteria class declares no fields. create and update
 * save entities inside transactions, and deleteAll removes records by id. download flattens DTOs
 * into ordered rows for FileUtil.downloadExcel.
 */
package com.dorvevel.basicdata.service.impl;

import com.dorvevel.basicdata.domain.BigBom;
import com.dorvevel.basicdata.repository.BigBomRepository;
import com.dorvevel.basicdata.service.BigBomService;
import com.dorvevel.basicdata.service.dto.BigBomDto;
import com.dorvevel.basicdata.service.dto.BigBomQueryCriteria;
import com.dorvevel.basicdata.service.mapstruct.BigBomMapper;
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
* 大套件物料服务接口实现
*/
@Service
@AllArgsConstructor
public class BigBomServiceImpl implements BigBomService {

    private final BigBomRepository bigBomRepository;

    private final BigBomMapper bigBomMapper;


    @Override
    public Map<String, Object> queryAll(BigBomQueryCriteria criteria, Pageable pageable) {
        // The specification uses only root, criteria and builder and ignores the query argument;
        // PageUtil.toPage turns the mapped page into a map.
        Page<BigBom> page = bigBomRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(bigBomMapper::toDto));
    }

    @Override
    public List<BigBomDto> queryAll(BigBomQueryCriteria criteria){
        return bigBomMapper.toDto(bigBomRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public BigBomDto findById(Long id) {
        // A missing row does not produce an empty result: it becomes a new BigBom, whose id is
        // passed to ValidationUtil.isNull together with the requested id.
        BigBom bigBom = bigBomRepository.findById(id).orElseGet(BigBom::new);
        ValidationUtil.isNull(bigBom.getId(),"BigBom","id",id);
        return bigBomMapper.toDto(bigBom);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BigBomDto create(BigBom resources) {
        return bigBomMapper.toDto(bigBomRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(BigBom resources) {
        // Fields from resources are copied onto the stored entity, which is then saved;
        // rollbackFor = Exception.class extends rollback to checked exceptions.
        BigBom bigBom = bigBomRepository.findById(resources.getId()).orElseGet(BigBom::new);
        ValidationUtil.isNull( bigBom.getId(),"BigBom","id",resources.getId());
        bigBom.copy(resources);
        bigBomRepository.save(bigBom);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // No transaction is declared on this method, so each deleteById runs as its own call, in
        // array order.
        for (Long id : ids) {
            bigBomRepository.deleteById(id);
        }
    }

	@Override
    public void download(List<BigBomDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (BigBomDto bigBom : all) {
            // Each DTO becomes one row, and the key insertion order fixes the column order;
            // getBigItem and getItem are written exactly as returned.
            Map<String,Object> map = new LinkedHashMap<>();
                map.put("bigitemID", bigBom.getBigItem());
                map.put("itemID", bigBom.getItem());
                map.put("数量", bigBom.getQuantity());
                map.put("仓库ID", bigBom.getDeptId());
                map.put("创建人", bigBom.getCreateBy());
                map.put("修改人", bigBom.getUpdateBy());
                map.put("创建时间", bigBom.getCreateTime());
                map.put("修改时间", bigBom.getUpdateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }
}
