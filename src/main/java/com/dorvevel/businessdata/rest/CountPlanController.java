/*
 * Serves count_plan records under /api/countPlan with list, export, create, edit and delete
 * endpoints. Each endpoint is gated by a permission string for the @el.check expression and
 * delegates to CountPlanService. Creation differs: the controller fills in code, department and
 * status itself before saving, replacing those values from the request body. Plans start as OPEN
 * and are moved to ACTIVE by the approval endpoint in CountDetailController.
 */
package com.dorvevel.businessdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.businessdata.domain.CountPlan;
import com.dorvevel.businessdata.service.CountPlanService;
import com.dorvevel.businessdata.service.dto.CountPlanQueryCriteria;
import com.dorvevel.utils.CodeUtils;
import com.dorvevel.utils.UserUtils;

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

@RestController
@RequiredArgsConstructor
@Api(tags = "count_plan管理")
@RequestMapping("/api/countPlan")
public class CountPlanController {

    private final CountPlanService countPlanService;
    /**
     * Generates plan codes on create. It is injected with the service through the Lombok-generated
     * constructor.
     */
    private final CodeUtils codeUtils;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('countPlan:list')")
    public void exportCountPlan(HttpServletResponse response, CountPlanQueryCriteria criteria) throws IOException {
        countPlanService.download(countPlanService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询count_plan")
    @ApiOperation("查询count_plan")
    @PreAuthorize("@el.check('countPlan:list')")
    public ResponseEntity<Object> queryCountPlan(CountPlanQueryCriteria criteria, Pageable pageable) {
        return new ResponseEntity<>(countPlanService.queryAll(criteria, pageable), HttpStatus.OK);
    }

    @PostMapping
    @Log("新增count_plan")
    @ApiOperation("新增count_plan")
    @PreAuthorize("@el.check('countPlan:add')")
    public ResponseEntity<Object> createCountPlan(@Validated @RequestBody CountPlan resources) {
        // The code comes from codeUtils.getCode_yyMMdd with prefix CP and 3 as the second
        // argument, replacing any code the client sent.
        resources.setCode(codeUtils.getCode_yyMMdd("CP",3));
        // The department is taken from UserUtils.getDept() rather than from the request.
        resources.setDept(UserUtils.getDept());
        // New plans always start OPEN. checkCountPlan in CountDetailController rejects plans that
        // are already ACTIVE and sets ACTIVE on approval.
        resources.setStatus("OPEN");
        return new ResponseEntity<>(countPlanService.create(resources), HttpStatus.CREATED);
    }

    /**
     * Saves the body as sent, without the server-side code, dept or status assignment done on
     * create.
     */
    @PutMapping
    @Log("修改count_plan")
    @ApiOperation("修改count_plan")
    @PreAuthorize("@el.check('countPlan:edit')")
    public ResponseEntity<Object> updateCountPlan(@Validated @RequestBody CountPlan resources) {
        countPlanService.update(resources);
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    /**
     * Ids arrive as a JSON array of longs in the request body.
     */
    @DeleteMapping
    @Log("删除count_plan")
    @ApiOperation("删除count_plan")
    @PreAuthorize("@el.check('countPlan:del')")
    public ResponseEntity<Object> deleteCountPlan(@RequestBody Long[] ids) {
        countPlanService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }


}
