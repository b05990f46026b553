/*
 * Exposes bill types over HTTP under /api/billType, with each handler passing straight through to
 * BillTypeService and wrapping the result in a status code. Reads come in two forms: a paged query
 * that returns JSON, and an export that loads every match and lets the service write it into the
 * servlet response. Each handler is gated by a @PreAuthorize expression that calls el.check.
 * Export and query share the billType:list key, while add, edit and del each have their own key.
 */
package com.dorvevel.basicdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.basicdata.domain.BillType;
import com.dorvevel.basicdata.service.BillTypeService;
import com.dorvevel.basicdata.service.dto.BillTypeQueryCriteria;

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
* @description 票据类型
**/
@Api(tags = "bill_type管理")
@AllArgsConstructor
@RestController
@RequestMapping("/api/billType")
public class BillTypeController {

    /**
     * Supplied through the Lombok-generated constructor, because the field is final and is the
     * class's only field.
     */
    private final BillTypeService billTypeService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('billType:list')")
    public void exportBillType(HttpServletResponse response, BillTypeQueryCriteria criteria) throws IOException {
        // queryAll is called without a Pageable, so the export covers every row matching the
        // criteria rather than one page.
        billTypeService.download(billTypeService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询bill_type")
    @ApiOperation("查询bill_type")
    @PreAuthorize("@el.check('billType:list')")
    public ResponseEntity<Object> queryBillType(BillTypeQueryCriteria criteria, Pageable pageable){
        // Criteria and Pageable are bound from query parameters, and the service's paged result
        // goes back as the body with 200.
        return new ResponseEntity<>(billTypeService.queryAll(criteria,pageable),HttpStatus.OK);
    }

    @PostMapping
    @Log("新增bill_type")
    @ApiOperation("新增bill_type")
    @PreAuthorize("@el.check('billType:add')")
    public ResponseEntity<Object> createBillType(@Validated @RequestBody BillType resources){
        // Answers 201 with whatever create returns as the body.
        return new ResponseEntity<>(billTypeService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改bill_type")
    @ApiOperation("修改bill_type")
    @PreAuthorize("@el.check('billType:edit')")
    public ResponseEntity<Object> updateBillType(@Validated @RequestBody BillType resources){
        billTypeService.update(resources);
        // Answers 204 with no body, so the updated record is not echoed back to the caller.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除bill_type")
    @ApiOperation("删除bill_type")
    @PreAuthorize("@el.check('billType:del')")
    public ResponseEntity<Object> deleteBillType(@RequestBody Long[] ids) {
        // The body is a JSON array of ids, for example [3, 7], and the whole array goes to
        // deleteAll in one call before a bare 200 is returned.
        billTypeService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
