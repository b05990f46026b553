/*
 * REST endpoints under /api/area for warehouse-area records, backed by AreaService. Reads come in
 * three forms: a paged query, a full typed list of AreaDto, and an export streamed into the HTTP
 * response. Writes cover create, update and delete by id array. Every handler is guarded by an
 * area permission string in @PreAuthorize. Create is the only handler that changes its input
 * before delegating, by stamping the department from UserUtils onto the new area.
 */
package com.dorvevel.basicdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.basicdata.domain.Area;
import com.dorvevel.basicdata.service.AreaService;
import com.dorvevel.basicdata.service.dto.AreaDto;
import com.dorvevel.basicdata.service.dto.AreaQueryCriteria;
import com.dorvevel.utils.UserUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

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
@Api(tags = "area管理")
@RequestMapping("/api/area")
@RequiredArgsConstructor
public class AreaController {

    /**
     * This final field is injected through the constructor that Lombok generates.
     */
    private final AreaService areaService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('area:list')")
    public void exportArea(HttpServletResponse response, AreaQueryCriteria criteria) throws IOException {
        // queryAll runs unpaged, so the export contains every row matching the criteria. The
        // download then writes that list directly into the servlet response.
        areaService.download(areaService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询area")
    @ApiOperation("查询area")
    @PreAuthorize("@el.check('area:list')")
    public ResponseEntity<Object> queryArea(AreaQueryCriteria criteria, Pageable pageable){
        // The page, size and sort request parameters shape the Pageable. The result goes back with
        // status 200 as the service built it.
        return new ResponseEntity<>(areaService.queryAll(criteria,pageable),HttpStatus.OK);
    }

    @GetMapping("/queryAreaList")
    @Log("查询所有的库区数据")
    @ApiOperation("查询所有的库区数据")
    @PreAuthorize("@el.check('area:list')")
    public ResponseEntity<List<AreaDto>> queryAreaList(AreaQueryCriteria criteria){
        // The same filters are applied without paging. The declared List<AreaDto> type fixes the
        // response body as a JSON array of DTOs rather than a page object.
        return new ResponseEntity<>(areaService.queryAll(criteria),HttpStatus.OK);
    }

    @PostMapping
    @Log("新增area")
    @ApiOperation("新增area")
    @PreAuthorize("@el.check('area:add')")
    public ResponseEntity<Object> createArea(@Validated @RequestBody Area resources){
        // The department always comes from UserUtils.getDept() and overwrites any dept sent in the
        // body. This must happen before create so the saved row carries it.
        resources.setDept(UserUtils.getDept());
        return new ResponseEntity<>(areaService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改area")
    @ApiOperation("修改area")
    @PreAuthorize("@el.check('area:edit')")
    public ResponseEntity<Object> updateArea(@Validated @RequestBody Area resources){
        // Update does not stamp the department, so whatever dept the body holds is passed to the
        // service unchanged.
        areaService.update(resources);
        // Success is reported as 204 with no content.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除area")
    @ApiOperation("删除area")
    @PreAuthorize("@el.check('area:del')")
    public ResponseEntity<Object> deleteArea(@RequestBody Long[] ids) {
        // The ids come from a JSON array in the body, and the response is 200 without a body.
        areaService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
