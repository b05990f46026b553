/*
 * Receives mission status callbacks at /interfaces/api/amr/missionStateCallback. The mission code
 * in the payload is read as the numeric id of an AgvTask. That task is loaded, converted back to
 * an entity, and handed to AgvTaskService together with the reported status and container code.
 */
package com.dorvevel.businessdata.rest;

import com.dorvevel.annotation.AnonymousAccess;
import com.dorvevel.annotation.Log;
import com.dorvevel.appupdate.inputJson.MissionStateCallback;
import com.dorvevel.basicdata.repository.StockRepository;
import com.dorvevel.basicdata.service.PointService;
import com.dorvevel.businessdata.domain.AgvTask;
import com.dorvevel.businessdata.service.AgvTaskService;
import com.dorvevel.businessdata.service.TaskService;
import com.dorvevel.businessdata.service.dto.AgvTaskDto;
import com.dorvevel.exception.handler.ApiResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @className KMReSController
 */
@Slf4j
@RestController
@Api(tags = "KMReS")
@RequestMapping("/interfaces/api/amr")
@AllArgsConstructor
public class KMReSController {

    private final AgvTaskService agvTaskService;
    private final PointService pointService;
    private final TaskService taskService;
    private final StockRepository stockRepository;




    /**
     * Marked AnonymousAccess, so callers post here without a user login. Once the task update
     * returns, the reply is always the same success body.
     */
    @PostMapping("/missionStateCallback")
    @Log("KMReS接口回调")
    @ApiOperation("KMReS接口回调")
    @AnonymousAccess
    public ResponseEntity<Object> missionStateCallback(@RequestBody MissionStateCallback missionStateCallback){

        String id = missionStateCallback.getMissionCode();
        String containerCode = missionStateCallback.getContainerCode();
        String missionStatus = missionStateCallback.getMissionStatus();
        // missionCode must be a decimal integer string; for example, "1024" looks up task 1024.
        // Any other value makes parseInt throw NumberFormatException before a lookup happens.
        AgvTaskDto agvTaskDto = agvTaskService.findById(Integer.parseInt(id));
        // agvTaskCallback works on the entity, so the DTO returned by findById is mapped back to
        // one.
        AgvTask agvTask = agvTaskService.toEntity(agvTaskDto);
        agvTaskService.agvTaskCallback(agvTask,missionStatus,containerCode);
        return new ResponseEntity<>(ApiResult.success(HttpStatus.OK.value(), "", ""), HttpStatus.OK);
    }

}
