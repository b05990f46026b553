/*
 * Spring service that lists, pages, reads, creates, updates, deletes and exports InventoryLog
 * rows, and records new log entries for inventory changes. Queries go through
 * QueryHelp.getPredicate into JPA Specifications, and InventoryLogMapper converts entities to
 * DTOs. storeInventoryLog copies the references it is given and stores each point and stock code
 * alongside its reference. It then derives the destination quantity from the incDec direction,
 * stamps the current time and saves the entry through create.
 */
package com.dorvevel.businessdata.service.impl;

import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.businessdata.domain.InventoryLog;
import com.dorvevel.businessdata.domain.ItemKey;
import com.dorvevel.businessdata.repository.InventoryLogRepository;
import com.dorvevel.businessdata.service.InventoryLogService;
import com.dorvevel.businessdata.service.dto.InventoryLogDto;
import com.dorvevel.businessdata.service.dto.InventoryLogQueryCriteria;
import com.dorvevel.businessdata.service.mapstruct.InventoryLogMapper;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.PageUtil;
import com.dorvevel.utils.QueryHelp;
import com.dorvevel.utils.ValidationUtil;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Slf4j
@RequiredArgsConstructor
public class InventoryLogServiceImpl implements InventoryLogService {

    private final InventoryLogRepository inventoryLogRepository;

    private final InventoryLogMapper inventoryLogMapper;

    @Override
    public Map<String, Object> queryAll(InventoryLogQueryCriteria criteria, Pageable pageable){
        // Page.map converts the content to DTOs while keeping the page totals that PageUtil.toPage
        // puts in the returned map.
        Page<InventoryLog> page = inventoryLogRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(inventoryLogMapper::toDto));
    }

    @Override
    public List<InventoryLogDto> queryAll(InventoryLogQueryCriteria criteria){
        List<InventoryLog> all = inventoryLogRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder));
        return inventoryLogMapper.toDto(inventoryLogRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public InventoryLogDto findById(Long id) {
        // A missing id leaves a blank InventoryLog whose null id is passed to
        // ValidationUtil.isNull together with the requested id.
        InventoryLog inventoryLog = inventoryLogRepository.findById(id).orElseGet(InventoryLog::new);
        ValidationUtil.isNull(inventoryLog.getId(),"InventoryLog","id",id);
        return inventoryLogMapper.toDto(inventoryLog);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public InventoryLogDto create(InventoryLog resources) {
        return inventoryLogMapper.toDto(inventoryLogRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(InventoryLog resources) {
        InventoryLog inventoryLog = inventoryLogRepository.findById(resources.getId()).orElseGet(InventoryLog::new);
        ValidationUtil.isNull( inventoryLog.getId(),"InventoryLog","id",resources.getId());
        // Copying onto the loaded entity makes save update the stored row instead of inserting
        // resources as given.
        inventoryLog.copy(resources);
        inventoryLogRepository.save(inventoryLog);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // Each id gets its own delete call, with no transaction on this method; an empty array
        // does nothing.
        for (Long id : ids) {
            inventoryLogRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<InventoryLogDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (InventoryLogDto inventoryLog : all) {
            // The LinkedHashMap keeps put order, which becomes the column order of the exported
            // sheet.
            Map<String,Object> map = new LinkedHashMap<>();
            map.put("操作类型", inventoryLog.getLogType());
            map.put("增加/减少", inventoryLog.getIncDec());
            map.put("单据号", inventoryLog.getRelatedBill());
            map.put("点位", inventoryLog.getItemKey());
            map.put("存货日期", inventoryLog.getStoragedate());
            map.put("入库单号", inventoryLog.getSoi());
            map.put("发生数量", inventoryLog.getOccurQuantity());
            map.put("发生时间", inventoryLog.getOccurTime());
            map.put("状态", inventoryLog.getStatus());
            map.put("引用对象", inventoryLog.getRefObj());
            map.put("引用ID", inventoryLog.getRefObjId());
            map.put("描述", inventoryLog.getDescription());
            map.put("仓库ID", inventoryLog.getDept());
            map.put("创建人", inventoryLog.getCreateBy());
            map.put("修改人", inventoryLog.getUpdateBy());
            map.put("创建时间", inventoryLog.getCreateTime());
            map.put("修改时间", inventoryLog.getUpdateTime());
            map.put("源点位", inventoryLog.getSrcPoint());
            map.put("源点位号", inventoryLog.getSrcPointCode());
            map.put("源容器", inventoryLog.getSrcStock());
            map.put("源容器号", inventoryLog.getSrcStockCode());
            map.put("目标点位", inventoryLog.getDstPoint());
            map.put("目标点位号", inventoryLog.getDstPointCode());
            map.put("目标容器", inventoryLog.getDstStock());
            map.put("目标容器号", inventoryLog.getDstStockCode());
            map.put("源数量", inventoryLog.getSrcQty());
            map.put("目标数量", inventoryLog.getDstQty());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }

    /**
     * Builds and saves one log entry and returns the entity; for incDec 1 or -1, both srcQty and
     * occurQty are unboxed in arithmetic, so a null in either throws NullPointerException.
     */
    @Override
    public InventoryLog storeInventoryLog(
            String logType, int incDec, String relatedBill, ItemKey itemKey,
            Point srcPoint, Point dstPoint, Stock srcStock, Stock dstStock,
            Double srcQty, Double occurQty, String refObj, Long refObjId,
            Long invId,String description) {

        InventoryLog log = new InventoryLog();
        log.setLogType(logType);
        log.setIncDec(incDec);
        log.setRelatedBill(relatedBill);
        log.setItemKey(itemKey);
        log.setSrcPoint(srcPoint);
        // Each code is copied only when its point or stock is present, so a null reference leaves
        // both the reference and its code null.
        if (srcPoint != null) {
            log.setSrcPointCode(srcPoint.getCode()); // 点位信息
        }
        log.setDstPoint(dstPoint);
        if (dstPoint != null) {
            log.setDstPointCode(dstPoint.getCode()); // 点位信息
        }
        log.setSrcStock(srcStock);
        if (srcStock != null) {
            log.setSrcStockCode(srcStock.getCode());
        }
        log.setDstStock(dstStock);
        if (dstStock != null) {
            log.setDstStockCode(dstStock.getCode());
        }

        log.setSrcQty(srcQty);
        log.setOccurQuantity(occurQty);
        // 管理目标数量
        if (incDec == 1) {
            // incDec 1 adds the occurred quantity: srcQty 10 with occurQty 3 gives dstQty 13.
            log.setDstQty(srcQty + occurQty);
        } else if (incDec == 0) {
            // incDec 0 keeps the source quantity, so srcQty 10 gives dstQty 10 whatever occurQty
            // is.
            log.setDstQty(srcQty);
        } else if (incDec == -1) {
            // incDec -1 subtracts, so 10 and 3 give 7; any other incDec value leaves dstQty unset.
            log.setDstQty(srcQty - occurQty);
        }

        // The occurrence time comes from the clock at the moment of logging, not from the caller.
        log.setOccurTime(new Timestamp(System.currentTimeMillis()));
        log.setRefObj(refObj);
        log.setRefObjId(refObjId);
        log.setInvId(invId);
        log.setDescription(description);

        // create is called on this object, not through the Spring proxy, so its @Transactional is
        // not applied; the save runs in the caller's transaction, or in the repository's own if
        // there is none, and the DTO it returns is discarded.
        create(log);
        return log;
    }
}
