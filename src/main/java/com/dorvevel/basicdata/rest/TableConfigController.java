/*
 * Serves table configuration records under /api/tableConfig, tying them to the logged-in user.
 * Each of the three read handlers sets the criteria's createBy to the current username from
 * SecurityUtils before querying TableConfigService. Create stamps that same username on the new
 * record, while update and delete pass the body on unchanged. Ids here are Integer, matching
 * TableConfigService, unlike the Long ids of the neighbouring controllers.
 */
package com.dorvevel.basicdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.basicdata.domain.TableConfig;
import com.dorvevel.basicdata.service.TableConfigService;
import com.dorvevel.basicdata.service.dto.TableConfigDto;
import com.dorvevel.basicdata.service.dto.TableConfigQueryCriteria;
import com.dorvevel.utils.SecurityUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;
import java.util.List;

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

@Api(tags = "tableconfig管理")
@RestController
@RequestMapping("/api/tableConfig")
@AllArgsConstructor
public class TableConfigController {

    private final TableConfigService tableConfigService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('tableConfig:list')")
    public void exportTableConfig(HttpServletResponse response, TableConfigQueryCriteria criteria) throws IOException {
        // This overwrites any createBy bound from the request parameters, so the filter handed to
        // the service always names the caller and not a user the client chose.
        criteria.setCreateBy(SecurityUtils.getCurrentUsername());
        tableConfigService.download(tableConfigService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询tableconfig")
    @ApiOperation("查询tableconfig")
    @PreAuthorize("@el.check('tableConfig:list')")
    public ResponseEntity<Object> queryTableConfig(TableConfigQueryCriteria criteria, Pageable pageable){
        // The same override as the export, applied before the paged query, so the paged list and
        // the export are filtered by the same user.
        criteria.setCreateBy(SecurityUtils.getCurrentUsername());
        return new ResponseEntity<>(tableConfigService.queryAll(criteria,pageable),HttpStatus.OK);
    }

    /**
     * The /All path returns the plain unpaged List of DTOs as a JSON array, where the root GET
     * returns the paged Map.
     */
    @GetMapping("/All")
    @Log("查询tableconfig")
    @ApiOperation("查询tableconfig")
    @PreAuthorize("@el.check('tableConfig:list')")
    public ResponseEntity<Object> queryTableConfigOne(TableConfigQueryCriteria criteria, Pageable pageable){
        // The username is set here too, so /All gives the same per-user rows as the other reads,
        // only without paging.
        criteria.setCreateBy(SecurityUtils.getCurrentUsername());
        List<TableConfigDto> tableConfigDtos = tableConfigService.queryAll(criteria);
        return new ResponseEntity<>(tableConfigDtos,HttpStatus.OK);
    }

    @PostMapping
    @Log("新增tableconfig")
    @ApiOperation("新增tableconfig")
    @PreAuthorize("@el.check('tableConfig:add')")
    public ResponseEntity<Object> createTableConfig(@Validated @RequestBody TableConfig resources){
        // createBy is taken from the authenticated session rather than from the body, so a new
        // record is always stamped with the username of whoever created it.
        resources.setCreateBy(SecurityUtils.getCurrentUsername());
        return new ResponseEntity<>(tableConfigService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改tableconfig")
    @ApiOperation("修改tableconfig")
    @PreAuthorize("@el.check('tableConfig:edit')")
    public ResponseEntity<Object> updateTableConfig(@Validated @RequestBody TableConfig resources){
        tableConfigService.update(resources);
        // Answers 204 with no body, as the other update endpoints do.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除tableconfig")
    @ApiOperation("删除tableconfig")
    @PreAuthorize("@el.check('tableConfig:del')")
    public ResponseEntity<Object> deleteTableConfig(@RequestBody Integer[] ids) {
        // The Integer[] body type must match TableConfigService.deleteAll; sending values outside
        // the Integer range fails when the body is bound.
        tableConfigService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
