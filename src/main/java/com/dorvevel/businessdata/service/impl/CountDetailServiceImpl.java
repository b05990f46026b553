/*
 * Service for CountDetail rows: it answers criteria-based and paged queries by mapping repository
 * results to DTOs with CountDetailMapper, saves and updates single rows, deletes by id, and
 * exports a list of DTOs as an Excel sheet through FileUtil. Reads go from repository to mapper,
 * while writes take entities and return a DTO or nothing.
 */
package com.dorvevel.businessdata.service.impl;

import com.dorvevel.businessdata.domain.CountDetail;
import com.dorvevel.businessdata.repository.CountDetailRepository;
import com.dorvevel.businessdata.service.CountDetailService;
import com.dorvevel.businessdata.service.dto.CountDetailDto;
import com.dorvevel.businessdata.service.dto.CountDetailQueryCriteria;
import com.dorvevel.businessdata.service.mapstruct.CountDetailMapper;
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
public class CountDetailServiceImpl implements CountDetailService {

    private final CountDetailRepository countDetailRepository;
    private final CountDetailMapper countDetailMapper;

    @Override
    public Map<String,Object> queryAll(CountDetailQueryCriteria criteria, Pageable pageable){
        // QueryHelp turns the filled fields of criteria into a predicate, the page of entities is
        // mapped to DTOs, and PageUtil packs the result into the response map.
        Page<CountDetail> page = countDetailRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root,criteria, criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(countDetailMapper::toDto));
    }

    @Override
    public List<CountDetailDto> queryAll(CountDetailQueryCriteria criteria){
        // Same filter without paging, so every matching row is loaded and mapped.
        return countDetailMapper.toDto(countDetailRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root,criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public CountDetailDto findById(Long id) {
        // A missing id leaves an empty CountDetail with a null id, which is handed to
        // ValidationUtil.isNull for the not-found check.
        CountDetail countDetail = countDetailRepository.findById(id).orElseGet(CountDetail::new);
        ValidationUtil.isNull(countDetail.getId(),"CountDetail","id",id);
        return countDetailMapper.toDto(countDetail);
    }

    @Override
	@Transactional(rollbackFor = Exception.class)
    public CountDetailDto create(CountDetail resources) {
        return countDetailMapper.toDto(countDetailRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(CountDetail resources) {
        // The stored row is loaded and overwritten with copy, so the managed entity is saved
        // rather than the incoming object.
        CountDetail countDetail = countDetailRepository.findById(resources.getId()).orElseGet(CountDetail::new);
        ValidationUtil.isNull( countDetail.getId(),"CountDetail","id",resources.getId());
        countDetail.copy(resources);
        countDetailRepository.save(countDetail);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // Ids are deleted one by one in array order with no status check, unlike the detail-line
        // delete that first releases stock.
        for (Long id : ids) {
            countDetailRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<CountDetailDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (CountDetailDto countDetail : all) {
            // The insertion order of this map sets the column order, and each DTO becomes one row
            // of the sheet written to the response.
            Map<String,Object> map = new LinkedHashMap<>();
			map.put("物料",  countDetail.getItem());
			map.put("库区",  countDetail.getArea());
			map.put("仓库",  countDetail.getWarehouse());
			map.put("库存",  countDetail.getInvId());
			map.put("计划数量",  countDetail.getPlanQty());
			map.put("盘点数量",  countDetail.getCountQty());
			map.put("备注",  countDetail.getRemark());
			map.put("仓库ID",  countDetail.getDept());
			map.put("创建人",  countDetail.getCreateBy());
			map.put("修改人",  countDetail.getUpdateBy());
			map.put("创建时间",  countDetail.getCreateTime());
			map.put("修改时间",  countDetail.getUpdateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }
}
