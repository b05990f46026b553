/*
 * Exposes REST endpoints under /api/task that pass task queries, export, create, update and delete
 * requests straight to TaskService, each guarded by its own task permission key. The plain GET
 * list is paged. download, queryAsnTask and queryPickTask all use the unpaged queryAll with the
 * same criteria type. The two named queries differ only in path and log label, so any difference
 * in their results comes from the criteria the caller sends.
 */
package com.dorvevel.businessdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.businessdata.domain.Task;
import com.dorvevel.businessdata.service.TaskService;
import com.dorvevel.businessdata.service.dto.TaskQueryCriteria;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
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
 *Task控制器
 */
@RestController
@Api(tags = "task管理")
@RequestMapping("/api/task")
@RequiredArgsConstructor
@Slf4j
public class TaskController {

    /**
     * Injected through the Lombok-generated constructor for final fields.
     */
    private final TaskService taskService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('task:list')")
    public void exportTask(HttpServletResponse response, TaskQueryCriteria criteria) throws IOException {
        // The service writes the export directly into the servlet response, so this handler
        // returns nothing.
        taskService.download(taskService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询task")
    @ApiOperation("查询task")
    @PreAuthorize("@el.check('task:list')")
    public ResponseEntity<Object> queryTask(TaskQueryCriteria criteria, Pageable pageable){
        // Spring fills the Pageable from the page, size and sort request parameters.
        return new ResponseEntity<>(taskService.queryAll(criteria,pageable), HttpStatus.OK);
    }

    @GetMapping(value = "/queryAsnTask")
    @Log("查询task")
    @ApiOperation("查询task")
    @PreAuthorize("@el.check('task:list')")
    public ResponseEntity<Object> queryAsnTask(TaskQueryCriteria criteria){
        // Returns every matching task as one unpaged result with 200.
        return new ResponseEntity<>(taskService.queryAll(criteria), HttpStatus.OK);
    }

    @GetMapping(value = "/queryPickTask")
    @Log("拣货确认-拣货记录")
    @ApiOperation("拣货确认-拣货记录")
    @PreAuthorize("@el.check('task:list')")
    public ResponseEntity<Object> queryPickTask(TaskQueryCriteria criteria){
        // Same unpaged call as queryAsnTask; only the path and log label differ.
        return new ResponseEntity<>(taskService.queryAll(criteria), HttpStatus.OK);
    }

    @PostMapping
    @Log("新增task")
    @ApiOperation("新增task")
    @PreAuthorize("@el.check('task:add')")
    public ResponseEntity<Object> createTask(@Validated @RequestBody Task resources){
      // Responds 201 with whatever the service's create returns.
      return new ResponseEntity<>(taskService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改task")
    @ApiOperation("修改task")
    @PreAuthorize("@el.check('task:edit')")
    public ResponseEntity<Object> updateTask(@Validated @RequestBody Task resources){
        // Responds 204 with an empty body after the update returns.
        taskService.update(resources);
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除task")
    @ApiOperation("删除task")
    @PreAuthorize("@el.check('task:del')")
    public ResponseEntity<Object> deleteTask(@RequestBody Long [] ids) {
        // Deletes each given id through the service and responds 200 with no body.
        taskService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
