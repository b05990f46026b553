/*
 * Exposes car entry records over HTTP under /api/carReg, with each handler forwarding to
 * CarRegService and choosing the response status. Reads are either a paged JSON query or an export
 * that fetches all matches and lets the service stream them into the servlet response. Every
 * handler is guarded by a @PreAuthorize el.check expression. The carReg:list key covers both
 * reads, and the add, edit and del keys guard the writes.
 */
package com.dorvevel.basicdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.basicdata.domain.CarReg;
import com.dorvevel.basicdata.service.CarRegService;
import com.dorvevel.basicdata.service.dto.CarRegQueryCriteria;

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
* @description 车辆入场
**/
@Api(tags = "car_reg管理")
@AllArgsConstructor
@RestController
@RequestMapping("/api/carReg")
public class CarRegController {

    /**
     * Set through the Lombok-generated constructor from the single final field.
     */
    private final CarRegService carRegService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('carReg:list')")
    public void exportCarReg(HttpServletResponse response, CarRegQueryCriteria criteria) throws IOException {
        // The export passes no Pageable, so every record matching the criteria is handed to
        // download, not just one page.
        carRegService.download(carRegService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询car_reg")
    @ApiOperation("查询car_reg")
    @PreAuthorize("@el.check('carReg:list')")
    public ResponseEntity<Object> queryCarReg(CarRegQueryCriteria criteria, Pageable pageable){
        // Criteria and paging come from query parameters, and the paged result is returned with
        // 200.
        return new ResponseEntity<>(carRegService.queryAll(criteria,pageable),HttpStatus.OK);
    }

    @PostMapping
    @Log("新增car_reg")
    @ApiOperation("新增car_reg")
    @PreAuthorize("@el.check('carReg:add')")
    public ResponseEntity<Object> createCarReg(@Validated @RequestBody CarReg resources){
        // Returns 201 with the service's create result as the body.
        return new ResponseEntity<>(carRegService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改car_reg")
    @ApiOperation("修改car_reg")
    @PreAuthorize("@el.check('carReg:edit')")
    public ResponseEntity<Object> updateCarReg(@Validated @RequestBody CarReg resources){
        carRegService.update(resources);
        // A successful update yields 204 with an empty body.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除car_reg")
    @ApiOperation("删除car_reg")
    @PreAuthorize("@el.check('carReg:del')")
    public ResponseEntity<Object> deleteCarReg(@RequestBody Long[] ids) {
        // The JSON body is an array of ids, for example [4], and all of them are passed to
        // deleteAll together.
        carRegService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
