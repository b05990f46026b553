/*
 * Exposes REST endpoints under /api/pickDetail that manage pick detail records and drive the
 * picking workflow through PickDetailService and TaskService. CRUD, paging and export calls pass
 * straight to PickDetailService. allocate and cancelAllocate look up each pick detail and pass its
 * order or allocated quantity to the service. Picking and return-picking fetch the tasks tied to
 * one pick detail and confirm or reverse each one with that task's own quantity. The workflow
 * endpoints turn any exception into a 400 whose ApiResult.fail body carries the exception message.
 */
package com.dorvevel.businessdata.rest;

import com.dorvevel.annotation.AnonymousAccess;
import com.dorvevel.annotation.Log;
import com.dorvevel.businessdata.ReturnJson.RPTaskList;
import com.dorvevel.businessdata.domain.PickDetail;
import com.dorvevel.businessdata.domain.Task;
import com.dorvevel.businessdata.inputJson.IPPickDetail;
import com.dorvevel.businessdata.inputJson.IScanPut;
import com.dorvevel.businessdata.service.PickDetailService;
import com.dorvevel.businessdata.service.TaskService;
import com.dorvevel.businessdata.service.dto.PickDetailDto;
import com.dorvevel.businessdata.service.dto.PickDetailQueryCriteria;
import com.dorvevel.exception.handler.ApiResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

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
 *PickDetail控制器
 */
@RestController
@Api(tags = "pickDetail管理")
@RequestMapping("/api/pickDetail")
@RequiredArgsConstructor
@Slf4j
public class PickDetailController {

    /**
     * Both services are injected through the constructor that Lombok's RequiredArgsConstructor
     * generates for the final fields.
     */
    private final PickDetailService pickDetailService;
    private final TaskService taskService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('pickDetail:list')")
    public void exportPickDetail(HttpServletResponse response, PickDetailQueryCriteria criteria) throws IOException {
        // Runs the unpaged queryAll with the same criteria as the list view and lets the service
        // write the result into the servlet response.
        pickDetailService.download(pickDetailService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询pickDetail")
    @ApiOperation("查询pickDetail")
    @PreAuthorize("@el.check('pickDetail:list')")
    public ResponseEntity<Object> queryPickDetail(PickDetailQueryCriteria criteria, Pageable pageable) {
        // Spring binds the criteria fields, and page, size and sort into the Pageable, from the
        // query string.
        return new ResponseEntity<>(pickDetailService.queryAll(criteria, pageable), HttpStatus.OK);
    }

    @PostMapping
    @Log("新增pickDetail")
    @ApiOperation("新增pickDetail")
    @PreAuthorize("@el.check('pickDetail:add')")
    public ResponseEntity<Object> createPickDetail(@Validated @RequestBody PickDetail resources) {

        // po is set on the server to the current epoch milliseconds as a decimal string,
        // overriding any value in the body; creates within the same millisecond receive equal
        // values.
        resources.setPo(new Date().getTime()+"");
        // Every new pick detail starts in status OPEN, whatever the client sent.
        resources.setStatus("OPEN");

        return new ResponseEntity<>(pickDetailService.create(resources), HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改pickDetail")
    @ApiOperation("修改pickDetail")
    @PreAuthorize("@el.check('pickDetail:edit')")
    public ResponseEntity<Object> updatePickDetail(@Validated @RequestBody PickDetail resources) {
        pickDetailService.update(resources);
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除pickDetail")
    @ApiOperation("删除pickDetail")
    @PreAuthorize("@el.check('pickDetail:del')")
    public ResponseEntity<Object> deletePickDetail(@RequestBody Long[] ids) {
        pickDetailService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }

    /**
     * Allocates each listed pick detail for its full order quantity, passing null as the third
     * argument. synchronized locks this controller instance, so allocate, cancelAllocate, picking
     * and pickBarBack never overlap on it.
     */
    @PostMapping(value = "/allocate")
    @Log("分配")
    @ApiOperation(value = "分配")
    @PreAuthorize("@el.check('pickDetail:allocate')")
    public synchronized ResponseEntity<Object> allocate(@RequestBody Long[] ids) throws Exception {
        List<Long>  pickDetailIds = Arrays.asList(ids);
        // An empty array is rejected with a 400 before any lookup.
        if(pickDetailIds.size() > 0 ){
            try {
                // Ids are handled in array order and the first exception ends the loop: with ids
                // [3, 7, 9], a failure on 7 means 9 is never attempted, and the caller gets a 400
                // with that message.
                for (Long id : pickDetailIds) {
                    // The quantity comes from the stored record, not from the request.
                    PickDetailDto pickDetailDto = pickDetailService.findById(id);
                    pickDetailService.allocate(id, pickDetailDto.getOrderQty(),null);
                }
            } catch (Exception e) {
                return new ResponseEntity<Object>(ApiResult.fail(HttpStatus.BAD_REQUEST.value(), e.getMessage(), ""), HttpStatus.BAD_REQUEST);
            }
            return new ResponseEntity<Object>(HttpStatus.OK);
        } else{
            return new ResponseEntity<Object>(ApiResult.fail(HttpStatus.BAD_REQUEST.value(), "参数错误或者为null", ""), HttpStatus.BAD_REQUEST);
        }
    }

    /**
     * Reverses allocation for each listed pick detail using the record's whole current allocated
     * quantity. The rules for order, empty input and stopping at the first failure are the same as
     * in allocate.
     */
    @PostMapping(value = "/cancelAllocate")
    @Log("取消分配")
    @ApiOperation(value = "取消分配")
    @PreAuthorize("@el.check('pickDetail:cancelAllocate')")
    public synchronized ResponseEntity<Object> cancelAllocate(@RequestBody Long[] ids) throws Exception {
        List<Long>  pickDetailIds = Arrays.asList(ids);
        if(pickDetailIds.size() > 0 ){
            try {
                for (Long id : pickDetailIds) {
                    PickDetailDto pickDetailDto = pickDetailService.findById(id);
                    pickDetailService.cancelAllocate(id, pickDetailDto.getAllocatedQty());
                }
            } catch (Exception e) {
                return new ResponseEntity<Object>(ApiResult.fail(HttpStatus.BAD_REQUEST.value(), e.getMessage(), ""), HttpStatus.BAD_REQUEST);
            }
            return new ResponseEntity<Object>(HttpStatus.OK);
        } else{
            return new ResponseEntity<Object>(ApiResult.fail(HttpStatus.BAD_REQUEST.value(), "参数错误或者为null", ""), HttpStatus.BAD_REQUEST);
        }
    }

    @PostMapping(value = "/queryTaskApp")
    @Log("查询拣货列表")
    @ApiOperation("查询拣货列表")
    @PreAuthorize("@el.check('pickDetail:queryTaskApp')")
    @AnonymousAccess
    public ResponseEntity<Object> queryTaskApp(@RequestBody IScanPut s) {

        // The task list is built by the service, which is called with null as its only argument.
        List<RPTaskList> t = taskService.queryTaskApp(null);
        return new ResponseEntity<>(t, HttpStatus.OK);
    }

    @PostMapping(value = "/pickingApp")
    @Log("APP拣货确认")
    @ApiOperation("APP拣货确认")
    @PreAuthorize("@el.check('pickDetail:pickingApp')")
    @AnonymousAccess
    public ResponseEntity<Object> pickingApp(@RequestBody IPPickDetail d) throws Exception {

        // App-side confirmation takes the id from the JSON object and runs the same pick_in path
        // as picking.
        return pick_in(d.getPickDetailId());

    }

    @PostMapping(value = "/picking")
    @Log("拣货")
    @ApiOperation("拣货确认")
    @PreAuthorize("@el.check('pickDetail:picking')")
    public synchronized ResponseEntity<Object> picking(@RequestBody Long pickDetailId) throws Exception {

        // Here the body is a bare JSON number holding the pick detail id.
        return pick_in(pickDetailId);

    }

    /**
     * Confirms every task that getPickNotAllTask returns, each for its full planQty; for example,
     * planQty 5 and 3 give pickConfirm(id1, 5) and then pickConfirm(id2, 3). An empty list counts
     * as already picked and gets a 400, so a repeated call fails instead of confirming twice.
     * Success returns ApiResult.success with 200.
     */
    public ResponseEntity<Object> pick_in(Long pickDetailId) {

        List<Task> Tasks = taskService.getPickNotAllTask(pickDetailId);

        if(Tasks.size() > 0 ){
            try {
                for (Task task : Tasks) {
                    log.error("正在拣货-----");
                    taskService.pickConfirm(task.getId(),task.getPlanQty());
                }
            } catch (Exception e) {
                return new ResponseEntity<Object>(ApiResult.fail(HttpStatus.BAD_REQUEST.value(), e.getMessage(), ""), HttpStatus.BAD_REQUEST);
            }
            log.error("完成拣货-----");
            return new ResponseEntity<Object>(ApiResult.success(HttpStatus.OK.value(), "拣货完成！", ""), HttpStatus.OK);
        } else{
            return new ResponseEntity<Object>(ApiResult.fail(HttpStatus.BAD_REQUEST.value(), "已拣货完成，请勿重复操作！", ""), HttpStatus.BAD_REQUEST);
        }

    }

    /**
     * Undoes picking by sending each task from getPickAllTask to pickBarBack with its moveQty, the
     * moved rather than the planned quantity. No tasks means a 400 saying the return is already
     * done. Success gives 200 with no body, unlike pick_in.
     */
    @PostMapping(value = "/pickBarBack")
    @Log("退拣")
    @ApiOperation(value = "退拣")
    @PreAuthorize("@el.check('pickDetail:pickBarBack')")
    public synchronized ResponseEntity<Object> pickBarBack(@RequestBody Long pickDetailId) throws Exception {

        List<Task> Tasks = taskService.getPickAllTask(pickDetailId);

        if(Tasks.size() > 0 ){
            try {
                for (Task task : Tasks) {
                    taskService.pickBarBack(task.getId(),task.getMoveQty());
                }
            } catch (Exception e) {
                return new ResponseEntity<Object>(ApiResult.fail(HttpStatus.BAD_REQUEST.value(), e.getMessage(), ""), HttpStatus.BAD_REQUEST);
            }
            return new ResponseEntity<Object>(HttpStatus.OK);
        } else{
            return new ResponseEntity<Object>(ApiResult.fail(HttpStatus.BAD_REQUEST.value(), "已退拣完成，请勿重复操作！", ""), HttpStatus.BAD_REQUEST);
        }
    }
}
