/*
 * Exposes REST endpoints under /api/taskLog for listing, exporting, creating, updating and
 * deleting task log records. Each endpoint is guarded by a taskLog permission key and passed
 * directly to TaskLogService. Listing is paged from the request's Pageable, and export uses the
 * unpaged query.
 */
package com.dorvevel.businessdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.businessdata.domain.TaskLog;
import com.dorvevel.businessdata.service.TaskLogService;
import com.dorvevel.businessdata.service.dto.TaskLogQueryCriteria;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;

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
 *TaskLog控制器
 */
@RestController
@Api(tags = "taskLog管理")
@RequestMapping("/api/taskLog")
@RequiredArgsConstructor
public class TaskLogController {

    /**
     * Constructor-injected via Lombok's RequiredArgsConstructor.
     */
    private final TaskLogService taskLogService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('taskLog:list')")
    public void exportTaskLog(HttpServletResponse response, TaskLogQueryCriteria criteria) throws IOException {
        // Runs the unpaged query with the same criteria and lets the service write the export into
        // the servlet response.
        taskLogService.download(taskLogService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询taskLog")
    @ApiOperation("查询taskLog")
    @PreAuthorize("@el.check('taskLog:list')")
    public ResponseEntity<Object> queryTaskLog(TaskLogQueryCriteria criteria, Pageable pageable){
        // Page, size and sort come from request parameters bound into the Pageable.
        return new ResponseEntity<>(taskLogService.queryAll(criteria,pageable), HttpStatus.OK);
    }

    @PostMapping
    @Log("新增taskLog")
    @ApiOperation("新增taskLog")
    @PreAuthorize("@el.check('taskLog:add')")
    public ResponseEntity<Object> createTaskLog(@Validated @RequestBody TaskLog resources){
      // The body is validated before the call; the response is 201 with the service's return
      // value.
      return new ResponseEntity<>(taskLogService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改taskLog")
    @ApiOperation("修改taskLog")
    @PreAuthorize("@el.check('taskLog:edit')")
    public ResponseEntity<Object> updateTaskLog(@Validated @RequestBody TaskLog resources){
        // Replies 204 with no body once the update returns.
        taskLogService.update(resources);
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除taskLog")
    @ApiOperation("删除taskLog")
    @PreAuthorize("@el.check('taskLog:del')")
    public ResponseEntity<Object> deleteTaskLog(@RequestBody Long [] ids) {
        // Each id in the array goes to the service; the reply is 200 with no body.
        taskLogService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
