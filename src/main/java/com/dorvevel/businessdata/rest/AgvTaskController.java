/*
 * Exposes AgvTask records over HTTP under /api/agvTask and takes JSON callbacks from outside
 * systems. The list, export, create, edit and delete endpoints each pass a permission string to
 * the @el.check expression and hand straight to AgvTaskService, which holds the persistence and
 * export logic. The callback-style endpoints carry @AnonymousAccess instead of @PreAuthorize. They
 * read the raw body as a string and parse it with fastjson, so any absent field can be mapped to
 * an empty string.
 */
package com.dorvevel.businessdata.rest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorvevel.annotation.AnonymousAccess;
import com.dorvevel.annotation.Log;
import com.dorvevel.businessdata.domain.AgvTask;
import com.dorvevel.businessdata.service.AgvTaskService;
import com.dorvevel.businessdata.service.dto.AgvTaskDto;
import com.dorvevel.businessdata.service.dto.AgvTaskQueryCriteria;
import com.dorvevel.exception.handler.ApiResult;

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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequiredArgsConstructor
@Api(tags = "agvTask管理")
@RequestMapping("/api/agvTask")
public class AgvTaskController {

    private final AgvTaskService agvTaskService;

    /**
     * Exports every record matching the criteria, unpaged: the queryAll(criteria) list goes to
     * download, which writes into the servlet response, so nothing is returned.
     */
    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('agvTask:list')")
    public void exportAgvTask(HttpServletResponse response, AgvTaskQueryCriteria criteria) throws IOException {
        agvTaskService.download(agvTaskService.queryAll(criteria), response);
    }

    /**
     * Criteria fields and Spring paging parameters such as page, size and sort bind from the query
     * string.
     */
    @GetMapping
    @Log("查询agvTask")
    @ApiOperation("查询agvTask")
    @PreAuthorize("@el.check('agvTask:list')")
    public ResponseEntity<Object> queryAgvTask(AgvTaskQueryCriteria criteria, Pageable pageable) {
        return new ResponseEntity<>(agvTaskService.queryAll(criteria, pageable), HttpStatus.OK);
    }

    @PostMapping
    @Log("新增agvTask")
    @ApiOperation("新增agvTask")
    @PreAuthorize("@el.check('agvTask:add')")
    public ResponseEntity<Object> createAgvTask(@Validated @RequestBody AgvTask resources) {
        return new ResponseEntity<>(agvTaskService.create(resources), HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改agvTask")
    @ApiOperation("修改agvTask")
    @PreAuthorize("@el.check('agvTask:edit')")
    public ResponseEntity<Object> updateAgvTask(@Validated @RequestBody AgvTask resources) {
        agvTaskService.update(resources);
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    /**
     * The body is a JSON array of integer ids, e.g. [3, 7], and all of them go to deleteAll in one
     * call.
     */
    @DeleteMapping
    @Log("删除agvTask")
    @ApiOperation("删除agvTask")
    @PreAuthorize("@el.check('agvTask:del')")
    public ResponseEntity<Object> deleteAgvTask(@RequestBody Integer[] ids) {
        agvTaskService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }


    /**
     * Replies HTTP 200 on both paths. Success or failure is carried inside the ApiResult body, so
     * the caller must read that body rather than the status.
     */
    @PostMapping(value = "/agvTaskCallback")
    @Log("料箱任务接口回调")
    @ApiOperation("料箱任务接口回调")
    @AnonymousAccess
    public ResponseEntity<Object> agvTaskCallback(@RequestBody String json) {

        JSONObject rcsCallbackJson = JSON.parseObject(json);

        // Absent keys become empty strings rather than null, so the calls below never receive
        // null.
        String taskCode = rcsCallbackJson.getString("taskCode") == null ? "" : rcsCallbackJson.getString("taskCode");
        String podCode = rcsCallbackJson.getString("podCode") == null ? "" : rcsCallbackJson.getString("podCode");
        String currentNodeCode = rcsCallbackJson.getString("currentNodeCode") == null ? "" : rcsCallbackJson.getString("currentNodeCode");
        String missionStatus = rcsCallbackJson.getString("missionStatus") == null ? "" : rcsCallbackJson.getString("missionStatus");

        try {
            // taskCode is treated as the AgvTask id. A body without it yields "", and
            // Integer.parseInt("") throws NumberFormatException, which lands in the catch below.
            AgvTaskDto agvTaskDto = agvTaskService.findById(Integer.parseInt(taskCode));
            // The DTO is converted back to an entity because the service callback takes the
            // AgvTask type.
            AgvTask task = agvTaskService.toEntity(agvTaskDto);
            agvTaskService.agvTaskCallback(task, missionStatus, podCode);

            return new ResponseEntity<>(ApiResult.success("", ""), HttpStatus.OK);
        } catch (Exception e) {
            // Any exception, e.g. a non-numeric taskCode or a failure inside agvTaskCallback,
            // becomes code 400 with the exception message, still sent under HTTP 200.
            return new ResponseEntity<>(ApiResult.fail(400, e.getMessage(), ""), HttpStatus.OK);
        }
    }


    /**
     * Parses conveyorId and type from the body and replies with a success ApiResult whatever
     * values they hold.
     */
    @PostMapping(value = "/NotifyConveyor")
    @Log("料箱机器人回调")
    @ApiOperation("料箱机器人回调")
    @AnonymousAccess
    public ResponseEntity<Object> NotifyConveyor(@RequestBody String json) {

        JSONObject JsonC = JSON.parseObject(json);

        String conveyorId = JsonC.getString("conveyorId") == null ? "" : JsonC.getString("conveyorId"); // 输送线ID
        String type = JsonC.getString("type") == null ? "" : JsonC.getString("type");

        return new ResponseEntity<>(ApiResult.success("", ""), HttpStatus.OK);
    }


    /**
     * Parses lineCode and type from the body and replies with a success ApiResult whatever values
     * they hold.
     */
    @PostMapping(value = "/lineApply")
    @Log("输送线回调")
    @ApiOperation("输送线回调")
    @AnonymousAccess
    public ResponseEntity<Object> lineApply(@RequestBody String json) {

        JSONObject line = JSON.parseObject(json);

        String lineCode = line.getString("lineCode") == null ? "" : line.getString("lineCode"); // 输送线编号
        String type = line.getString("type") == null ? "" : line.getString("type");

        return new ResponseEntity<>(ApiResult.success("", ""), HttpStatus.OK);
    }


    @PostMapping(value = "/test")
    @Log("测试料箱任务下发")
    @ApiOperation("测试料箱任务下发")
    @AnonymousAccess
    public ResponseEntity<Object> test() {

        return new ResponseEntity<>(HttpStatus.OK);

    }

    /**
     * conveyorId is a required query parameter, so Spring rejects a request without it before this
     * method runs. The reply is an empty 200.
     */
    @GetMapping(value = "/getConveyorState")
    @Log("读取输送线、流利式货架状态")
    @ApiOperation("读取输送线、流利式货架状态")
    @AnonymousAccess
    public ResponseEntity<Object> getConveyorState(@RequestParam String conveyorId) {

        agvTaskService.getConveyorState(conveyorId);

        return new ResponseEntity<>(HttpStatus.OK);
    }

}
