/*
 * Serves count_detail records under /api/countDetail and approves count plans. The list, export,
 * create, edit and delete endpoints delegate to CountDetailService. checkCountPlan instead works
 * across CountPlanService, InventoryService, CountRecordService and CountDetailService inside one
 * transaction. It loads each plan and its details, rejects the whole batch on a plan with no
 * details or one already ACTIVE, updates inventory for ZONE plans, and marks each plan ACTIVE.
 * Plans that CountPlanController creates as OPEN become ACTIVE here.
 */
package com.dorvevel.businessdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.businessdata.domain.CountDetail;
import com.dorvevel.businessdata.domain.CountPlan;
import com.dorvevel.businessdata.domain.Inventory;
import com.dorvevel.businessdata.service.CountDetailService;
import com.dorvevel.businessdata.service.CountPlanService;
import com.dorvevel.businessdata.service.CountRecordService;
import com.dorvevel.businessdata.service.InventoryService;
import com.dorvevel.businessdata.service.dto.CountDetailQueryCriteria;
import com.dorvevel.exception.handler.ApiError;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequiredArgsConstructor
@Api(tags = "count_detail管理")
@RequestMapping("/api/countDetail")
public class CountDetailController {

    private final CountDetailService countDetailService;
    private final CountPlanService countPlanService;
    private final CountRecordService countRecordService;
    private final InventoryService inventoryService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('countDetail:list')")
    public void exportCountDetail(HttpServletResponse response, CountDetailQueryCriteria criteria) throws IOException {
        countDetailService.download(countDetailService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询count_detail")
    @ApiOperation("查询count_detail")
    @PreAuthorize("@el.check('countDetail:list')")
    public ResponseEntity<Object> queryCountDetail(CountDetailQueryCriteria criteria, Pageable pageable) {
        return new ResponseEntity<>(countDetailService.queryAll(criteria, pageable), HttpStatus.OK);
    }

    /**
     * Uses the same criteria as queryCountDetail but without paging, returning the full matching
     * list.
     */
    @GetMapping(value = "/queryPlanCountDetail")
    @Log("查询count_detail")
    @ApiOperation("查询count_detail")
    @PreAuthorize("@el.check('countDetail:list')")
    public ResponseEntity<Object> queryPlanCountDetail(CountDetailQueryCriteria criteria) {
        return new ResponseEntity<>(countDetailService.queryAll(criteria), HttpStatus.OK);
    }

    @PostMapping
    @Log("新增count_detail")
    @ApiOperation("新增count_detail")
    @PreAuthorize("@el.check('countDetail:add')")
    public ResponseEntity<Object> createCountDetail(@Validated @RequestBody CountDetail resources) {
        return new ResponseEntity<>(countDetailService.create(resources), HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改count_detail")
    @ApiOperation("修改count_detail")
    @PreAuthorize("@el.check('countDetail:edit')")
    public ResponseEntity<Object> updateCountDetail(@Validated @RequestBody CountDetail resources) {
        countDetailService.update(resources);
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除count_detail")
    @ApiOperation("删除count_detail")
    @PreAuthorize("@el.check('countDetail:del')")
    public ResponseEntity<Object> deleteCountDetail(@RequestBody Long[] ids) {
        countDetailService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }


    /**
     * All ids share one transaction, so one failing plan undoes the others. For ids [1, 2] where
     * plan 1 passes and plan 2 has no details, plan 1's ACTIVE status and inventory changes are
     * rolled back and the reply is 400.
     */
    @Log("盘点审核")
    @ApiOperation("盘点审核")
    @PutMapping(value = "/checkCountPlan")
    @PreAuthorize("@el.check('countDetail:checkCountPlan')")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Object> checkCountPlan(@RequestBody Long[] ids) {
        for (Long id : ids) {
            CountPlan p = countPlanService.toEntity(countPlanService.findById(id));
            List<CountDetail> details = countPlanService.findAllDetail(id);
            if (details.size() <= 0) {
                // Returning normally would let the transaction commit, so it is marked
                // rollback-only by hand before the error response is built.
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), "先维护盘点明细");
                return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
            }
            // An already approved plan aborts the whole batch rather than being skipped. This
            // keeps the inventory updates below from running twice for the same plan.
            if ("ACTIVE".equals(p.getStatus())) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), "盘点计划已审核");
                return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
            }
            // Only ZONE plans touch inventory, while other types go straight to ACTIVE. A null
            // type throws NullPointerException here, and rollbackFor = Exception turns that into a
            // rollback.
            if (p.getType().equals("ZONE")) {
                for (CountDetail d : details) {
                    // Inventory rows are looked up by the plan type and the detail's area id, with
                    // the last two filters passed as null.
                    List<Inventory> invs = inventoryService.getInvForPlan(p.getType(), d.getArea().getId(), null, null);
                    for (Inventory inv : invs) {
                        // Queued quantity is set equal to each row's on-hand quantity before the
                        // row is saved and a count record is created from the detail and row.
                        inv.setQueuedQty(inv.getQuantity());
                        inventoryService.update(inv);
                        // 任务记录
                        countRecordService.createCountRecord(d, inv);
                        // 总计划数量
                        d.setPlanQty(d.getPlanQty() + inv.getQuantity());
                        countDetailService.update(d);
                    }
                }
            }
            // Reached only when both checks pass. It still commits only if every id in the array
            // passes, since all ids share one transaction.
            p.setStatus("ACTIVE");
            countPlanService.update(p);
        }
        return new ResponseEntity<>(HttpStatus.OK);
    }


}
