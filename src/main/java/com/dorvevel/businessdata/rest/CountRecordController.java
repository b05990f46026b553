/*
 * Exposes REST endpoints under /api/countRecord that let authorized users list, page, export,
 * create, edit and delete count records. Each handler first passes its permission expression, then
 * delegates to CountRecordService and wraps the result in a ResponseEntity with the matching HTTP
 * status. The export and the plan-record lookup both use the unpaged queryAll(criteria) overload,
 * while the main listing uses the paged overload with Spring's Pageable. The handlers keep no
 * state of their own beyond the injected service.
 */
package com.dorvevel.businessdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.businessdata.domain.CountRecord;
import com.dorvevel.businessdata.service.CountRecordService;
import com.dorvevel.businessdata.service.dto.CountRecordQueryCriteria;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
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
 * @className CountRecordController
 */
@RestController
@Api(tags = "count_record管理")
@RequestMapping("/api/countRecord")
@Slf4j
@AllArgsConstructor
public class CountRecordController {
    /**
     * Only collaborator. It is supplied through the Lombok-generated constructor, so Spring
     * injects it without a field annotation.
     */
    private final CountRecordService countRecordService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('countRecord:list')")
    public void exportCountRecord(HttpServletResponse response, CountRecordQueryCriteria criteria) throws IOException {
        // Fetches every match for the criteria with no paging, then hands the list to download,
        // which writes into the servlet response instead of returning a body.
        countRecordService.download(countRecordService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询count_record")
    @ApiOperation("查询count_record")
    @PreAuthorize("@el.check('countRecord:list')")
    public ResponseEntity<Object> queryCountRecord(CountRecordQueryCriteria criteria, Pageable pageable) {
        // Pageable is bound from request parameters such as page, size and sort, and the service's
        // paged result is returned as is.
        return new ResponseEntity<>(countRecordService.queryAll(criteria, pageable), HttpStatus.OK);
    }
    /**
     * Reads count records without paging, but is guarded by the countDetail:list permission rather
     * than countRecord:list, so a caller needs that other grant.
     */
    @GetMapping("/queryPlanCountRecord")
    @Log("查询count_detail")
    @ApiOperation("查询count_detail")
    @PreAuthorize("@el.check('countDetail:list')")
    public ResponseEntity<Object> queryPlanCountRecord(CountRecordQueryCriteria criteria) {
        return new ResponseEntity<>(countRecordService.queryAll(criteria), HttpStatus.OK);
    }

    @PostMapping
    @Log("新增count_record")
    @ApiOperation("新增count_record")
    @PreAuthorize("@el.check('countRecord:add')")
    public ResponseEntity<Object> createCountRecord(@Validated @RequestBody CountRecord resources) {
        // Validated runs bean validation on the body first, so a failing record never reaches
        // create. On success the reply is 201 with whatever create returns.
        return new ResponseEntity<>(countRecordService.create(resources), HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改count_record")
    @ApiOperation("修改count_record")
    @PreAuthorize("@el.check('countRecord:edit')")
    public ResponseEntity<Object> updateCountRecord(@Validated @RequestBody CountRecord resources) {
        countRecordService.update(resources);
        // The update returns nothing to the client, so the reply is 204 with an empty body.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除count_record")
    @ApiOperation("删除count_record")
    @PreAuthorize("@el.check('countRecord:del')")
    public ResponseEntity<Object> deleteCountRecord(@RequestBody Long[] ids) {
        // All ids come in one JSON array in the request body. The reply is 200 with no body,
        // unlike update's 204.
        countRecordService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
