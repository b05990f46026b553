/*
 * Provides CRUD, paged listing and export for inventory log entries under /api/inventoryLog. Each
 * handler is checked against an inventoryLog permission before it runs and forwards straight to
 * InventoryLogService, adding only the HTTP status: 200 for reads and delete, 201 for create and
 * 204 for update. Export and paged listing share one criteria type but call different queryAll
 * overloads.
 */
package com.dorvevel.businessdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.businessdata.domain.InventoryLog;
import com.dorvevel.businessdata.service.InventoryLogService;
import com.dorvevel.businessdata.service.dto.InventoryLogQueryCriteria;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @className InventoryLogController
 */
@RestController
@Api(tags = "inventoryLog管理")
@RequestMapping("/api/inventoryLog")
@AllArgsConstructor
public class InventoryLogController {
    /**
     * Only dependency, injected through the Lombok-generated constructor.
     */
    private final InventoryLogService inventoryLogService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('inventoryLog:list')")
    public void exportInventoryLog(HttpServletResponse response, InventoryLogQueryCriteria criteria) throws IOException {
        // Loads every matching log entry without paging and lets download stream them into the
        // response.
        inventoryLogService.download(inventoryLogService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询inventoryLog")
    @ApiOperation("查询inventoryLog")
    @PreAuthorize("@el.check('inventoryLog:list')")
    public ResponseEntity<Object> queryInventoryLog(InventoryLogQueryCriteria criteria, Pageable pageable){
        // The criteria and Pageable are bound from query parameters, and paging and sorting are
        // left to the service.
        return new ResponseEntity<>(inventoryLogService.queryAll(criteria, pageable), HttpStatus.OK);
    }

    @PostMapping
    @Log("新增inventoryLog")
    @ApiOperation("新增inventoryLog")
    @PreAuthorize("@el.check('inventoryLog:add')")
    public ResponseEntity<Object> createInventoryLog(@Validated @RequestBody InventoryLog resources){
        // Bean validation on the body runs before create, so invalid input is rejected before the
        // service is called.
        return new ResponseEntity<>(inventoryLogService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改inventoryLog")
    @ApiOperation("修改inventoryLog")
    @PreAuthorize("@el.check('inventoryLog:edit')")
    public ResponseEntity<Object> updateInventoryLog(@Validated @RequestBody InventoryLog resources){
        inventoryLogService.update(resources);
        // No body is returned after the update, hence 204.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除inventoryLog")
    @ApiOperation("删除inventoryLog")
    @PreAuthorize("@el.check('inventoryLog:del')")
    public ResponseEntity<Object> deleteInventoryLog(@RequestBody Long[] ids) {
        // Deletes all ids given in the JSON array body in one call.
        inventoryLogService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
