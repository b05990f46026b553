/*
 * Spring service that lists, pages, reads, creates, updates, deletes and exports CountRecord rows,
 * and builds a new record from a count detail and an inventory row. Criteria become a JPA
 * Specification through QueryHelp.getPredicate, and CountRecordMapper converts entities to DTOs.
 * Update loads the stored row, validates that it exists, copies the incoming fields onto it and
 * saves it. createCountRecord fills the source side of a record from the inventory row and saves
 * it through create inside its own transaction.
 */
package com.dorvevel.businessdata.service.impl;

import com.dorvevel.businessdata.domain.CountDetail;
import com.dorvevel.businessdata.domain.CountRecord;
import com.dorvevel.businessdata.domain.Inventory;
import com.dorvevel.businessdata.repository.CountRecordRepository;
import com.dorvevel.businessdata.service.CountRecordService;
import com.dorvevel.businessdata.service.dto.CountRecordDto;
import com.dorvevel.businessdata.service.dto.CountRecordQueryCriteria;
import com.dorvevel.businessdata.service.mapstruct.CountRecordMapper;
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

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
public class CountRecordServiceImpl implements CountRecordService {

    private final CountRecordRepository countRecordRepository;

    private final CountRecordMapper countRecordMapper;

    @Override
    public Map<String, Object> queryAll(CountRecordQueryCriteria criteria, Pageable pageable){
        // Page.map keeps the paging totals while converting each entity to a DTO.
        Page<CountRecord> page = countRecordRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(countRecordMapper::toDto));
    }

    @Override
    public List<CountRecordDto> queryAll(CountRecordQueryCriteria criteria){
        return countRecordMapper.toDto(countRecordRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public CountRecordDto findById(Long id) {
        // A missing row becomes a blank CountRecord with a null id, which is passed to
        // ValidationUtil.isNull along with the requested id.
        CountRecord countRecord = countRecordRepository.findById(id).orElseGet(CountRecord::new);
        ValidationUtil.isNull(countRecord.getId(),"CountRecord","id",id);
        return countRecordMapper.toDto(countRecord);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CountRecordDto create(CountRecord resources) {
        // No id is assigned here before save; the returned DTO is mapped from whatever save
        // returns.
        return countRecordMapper.toDto(countRecordRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(CountRecord resources) {
        CountRecord countRecord = countRecordRepository.findById(resources.getId()).orElseGet(CountRecord::new);
        ValidationUtil.isNull( countRecord.getId(),"CountRecord","id",resources.getId());
        // Fields are copied onto the loaded entity, so save updates the existing row rather than
        // inserting resources as given.
        countRecord.copy(resources);
        countRecordRepository.save(countRecord);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // Deletes run as one call per id, with no transaction on this method, so a failure partway
        // leaves the earlier ids deleted.
        for (Long id : ids) {
            countRecordRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<CountRecordDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (CountRecordDto countRecord : all) {
            // The insertion order of the LinkedHashMap sets the column order of the exported
            // sheet.
            Map<String,Object> map = new LinkedHashMap<>();
            map.put("物料", countRecord.getItem());
            map.put("物料序号", countRecord.getItemKey());
            map.put("单据号", countRecord.getBillCode());
            map.put("盘点明细ID", countRecord.getCountDetail());
            map.put("源容器", countRecord.getSrcStock());
            map.put("目标容器", countRecord.getDstStock());
            map.put("源点位", countRecord.getSrcPoint());
            map.put("目标点位", countRecord.getDstPoint());
            map.put("源容器编码", countRecord.getSrcStockCode());
            map.put("目标容器编码", countRecord.getDstStockCode());
            map.put("源点位编码", countRecord.getSrcPointCode());
            map.put("目标点位编码", countRecord.getDstPointCode());
            map.put("库存状态", countRecord.getInvStatus());
            map.put("属性6", countRecord.getTaskStatus());
            map.put("跳过", countRecord.getBeSkip());
            map.put("退回", countRecord.getBeBack());
            map.put("计划数量", countRecord.getPlanQty());
            map.put("移位数量", countRecord.getCountQty());
            map.put("库存ID", countRecord.getInvId());
            map.put("仓库ID", countRecord.getDept());
            map.put("创建人", countRecord.getCreateBy());
            map.put("修改人", countRecord.getUpdateBy());
            map.put("创建时间", countRecord.getCreateTime());
            map.put("修改时间", countRecord.getUpdateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public CountRecord createCountRecord(CountDetail d, Inventory inv) {
        // Only the item, detail, planned quantity, source point and stock, bill code and dept are
        // set here; destination fields, counted quantity and status flags stay unset.
        CountRecord cr = new CountRecord();
        cr.setItemKey(inv.getItemKey());
        // The item is read through the inventory's item key, so inv.getItemKey() must not be null.
        cr.setItem(inv.getItemKey().getItem());
        cr.setCountDetail(d);
        // The planned quantity is the inventory's current quantity; for example, an inventory
        // holding 12 gives a record with planQty 12.
        cr.setPlanQty(inv.getQuantity());
        cr.setSrcPoint(inv.getPoint());
        cr.setSrcPointCode(inv.getPointCode()); // 点位条码
        cr.setSrcStock(inv.getStock());
        cr.setSrcStockCode(inv.getStockCode()); // 条码
        // The bill code is the owning plan's code, so d.getPlan() must not be null.
        cr.setBillCode(d.getPlan().getCode());

        cr.setBillCode(d.getPlan().getCode());
        cr.setDept(inv.getDept());
        // create is called on this object rather than through the Spring proxy, so its own
        // @Transactional is not applied separately and the save joins createCountRecord's
        // transaction; the DTO it returns is discarded, and the entity built here is returned
        // instead.
        create(cr);
        return cr;
    }
}
