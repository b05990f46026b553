/*
 * Serves zcjxb records under /api/zcjxb by passing each request to ZcjxbService, with the same
 * five handlers as the other basic data controllers: paged list, unpaged export, create, update
 * and delete. Each is guarded by @PreAuthorize with a zcjxb permission. No handler here fills in a
 * field from the current user, so request bodies and criteria reach the service exactly as they
 * were bound.
 */
package com.dorvevel.basicdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.basicdata.domain.Zcjxb;
import com.dorvevel.basicdata.service.ZcjxbService;
import com.dorvevel.basicdata.service.dto.ZcjxbQueryCriteria;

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

@Api(tags = "zcjxb管理")
@RestController
@RequestMapping("/api/zcjxb")
@AllArgsConstructor
public class ZcjxbController {

    private final ZcjxbService zcjxbService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('zcjxb:list')")
    public void exportZcjxb(HttpServletResponse response, ZcjxbQueryCriteria criteria) throws IOException {
        // The export uses the unpaged queryAll, so every row matching the criteria is written into
        // the response by download.
        zcjxbService.download(zcjxbService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询zcjxb")
    @ApiOperation("查询zcjxb")
    @PreAuthorize("@el.check('zcjxb:list')")
    public ResponseEntity<Object> queryZcjxb(ZcjxbQueryCriteria criteria, Pageable pageable){
        // Query parameters fill in both the criteria and the Pageable, and the service's Map
        // result is sent back as the body with 200.
        return new ResponseEntity<>(zcjxbService.queryAll(criteria,pageable),HttpStatus.OK);
    }

    @PostMapping
    @Log("新增zcjxb")
    @ApiOperation("新增zcjxb")
    @PreAuthorize("@el.check('zcjxb:add')")
    public ResponseEntity<Object> createZcjxb(@Validated @RequestBody Zcjxb resources){
        // Answers 201 with the DTO that create returns, passing on the @Validated body unchanged.
        return new ResponseEntity<>(zcjxbService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改zcjxb")
    @ApiOperation("修改zcjxb")
    @PreAuthorize("@el.check('zcjxb:edit')")
    public ResponseEntity<Object> updateZcjxb(@Validated @RequestBody Zcjxb resources){
        zcjxbService.update(resources);
        // Answers 204 with no body after the service has applied the update.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除zcjxb")
    @ApiOperation("删除zcjxb")
    @PreAuthorize("@el.check('zcjxb:del')")
    public ResponseEntity<Object> deleteZcjxb(@RequestBody Long[] ids) {
        // The ids come as a JSON array of Long in the DELETE request body.
        zcjxbService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
