/*
 * Exposes lamp on/off records over HTTP under /api/lampLog, forwarding each request to
 * LampLogService and mapping the result to a status code. There are two read paths: a paged JSON
 * query, and an export that loads all matching records and has the service write them into the
 * servlet response. Each handler is protected by an el.check expression in @PreAuthorize.
 * lampLog:list covers both reads, and add, edit and del guard the writes.
 */
package com.dorvevel.basicdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.basicdata.domain.LampLog;
import com.dorvevel.basicdata.service.LampLogService;
import com.dorvevel.basicdata.service.dto.LampLogQueryCriteria;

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
* @description 灯亮灭记录
**/
@Api(tags = "lamp_log管理")
@AllArgsConstructor
@RestController
@RequestMapping("/api/lampLog")
public class LampLogController {

    /**
     * Injected by the Lombok all-args constructor, since it is the class's only final field.
     */
    private final LampLogService lampLogService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('lampLog:list')")
    public void exportLampLog(HttpServletResponse response, LampLogQueryCriteria criteria) throws IOException {
        // No Pageable is passed, so download receives every log entry matching the criteria.
        lampLogService.download(lampLogService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询lamp_log")
    @ApiOperation("查询lamp_log")
    @PreAuthorize("@el.check('lampLog:list')")
    public ResponseEntity<Object> queryLampLog(LampLogQueryCriteria criteria, Pageable pageable){
        // Criteria and Pageable bind from query parameters, and the paged result is returned with
        // 200.
        return new ResponseEntity<>(lampLogService.queryAll(criteria,pageable),HttpStatus.OK);
    }

    @PostMapping
    @Log("新增lamp_log")
    @ApiOperation("新增lamp_log")
    @PreAuthorize("@el.check('lampLog:add')")
    public ResponseEntity<Object> createLampLog(@Validated @RequestBody LampLog resources){
        // Answers 201 with the object returned by create.
        return new ResponseEntity<>(lampLogService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改lamp_log")
    @ApiOperation("修改lamp_log")
    @PreAuthorize("@el.check('lampLog:edit')")
    public ResponseEntity<Object> updateLampLog(@Validated @RequestBody LampLog resources){
        lampLogService.update(resources);
        // Successful edits return 204 without a body.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除lamp_log")
    @ApiOperation("删除lamp_log")
    @PreAuthorize("@el.check('lampLog:del')")
    public ResponseEntity<Object> deleteLampLog(@RequestBody Long[] ids) {
        // Takes a JSON array of ids, for example [1, 2, 9], and deletes them all through one
        // deleteAll call.
        lampLogService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
