package com.dorvevel.businessdata.rest;

import com.alibaba.fastjson.JSONObject;
import com.dorvevel.annotation.AnonymousAccess;
import com.dorvevel.annotation.Log;
import com.dorvevel.appupdate.inputJson.MissionStateCallback;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.exception.handler.ApiResult;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Answers conveyor calls from a bin-handling robot under /api/Robot/. NotifyConveyor acknowledges
 * the pick or place notification with a success result. getConveyorState maps the conveyor id to a
 * state code and wraps the fields in an ordered JSON object inside a success ApiResult.
 */
@Slf4j
@RestController
@Api(tags = "输送线")
@RequestMapping("/api/Robot/")
public class LineController {

    @PostMapping("/NotifyConveyor")
    @Log("料箱机器人申请取货/放货/取放完成回调")
    @ApiOperation("料箱机器人申请取货/放货/取放完成回调")
    @AnonymousAccess
    public ResponseEntity<Object> NotifyConveyor(@RequestBody MissionStateCallback missionStateCallback){
        // Replies success with an empty message and empty data, whatever the payload contains.
        return new ResponseEntity<>(ApiResult.success(HttpStatus.OK.value(), "", ""), HttpStatus.OK);
    }

    @GetMapping("/getConveyorState")
    @Log("读取输送线、流利式货架状态")
    @ApiOperation("读取输送线、流利式货架状态")
    @AnonymousAccess
    public ResponseEntity<Object> getConveyorState(String conveyorId){
        // With these defaults, a conveyorId matching neither branch gets an empty state, code 400
        // and success false.
        boolean success = false;
        String code = "400";
        String message = "";
        String state = "";
        Stock stock = null;
        // conveyorId is required: without the parameter it is null and equals throws. For 入 the
        // state is 1 with code 200 when stock is present, and 3 otherwise. For 出 it is 2 or 4 in
        // the same way.
        if(conveyorId.equals("入")) {
            if (stock ==null) {
                state = "3";
            } else {
                state = "1";
                code = "200";
                success = true;
            }
        } else if(conveyorId.equals("出")) {
            if (stock ==null) {
                state = "4";
            } else {
                state = "2";
                code = "200";
                success = true;
            }
        }
        // The LinkedHashMap backing keeps keys in insertion order, so the JSON lists success,
        // code, message, conveyorId and state in that order.
        JSONObject jsonObject = new JSONObject(new LinkedHashMap());
        Map<String, Object> objMap = new LinkedHashMap<>();
        objMap.put("success",success);
        objMap.put("code",code);
        objMap.put("message",message);
        objMap.put("conveyorId",conveyorId);
        objMap.put("state",state);

        jsonObject.putAll(objMap);

        // The HTTP status and the ApiResult always signal success, so the real outcome is carried
        // by the inner code and success fields.
        return new ResponseEntity<>(ApiResult.success(HttpStatus.OK.value(), "", jsonObject), HttpStatus.OK);
    }
}
