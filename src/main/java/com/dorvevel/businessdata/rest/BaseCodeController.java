/*
 * Exposes BaseCode records over HTTP under /api/baseCode through list, export, create, edit and
 * delete endpoints. Each endpoint is gated by a permission string checked through the @el.check
 * expression. Every endpoint hands its input straight to BaseCodeService and wraps the outcome in
 * a status: 200 for reads and deletes, 201 with the created object, and 204 after an edit.
 */
package com.dorvevel.businessdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.businessdata.domain.BaseCode;
import com.dorvevel.businessdata.service.BaseCodeService;
import com.dorvevel.businessdata.service.dto.BaseCodeQueryCriteria;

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
@Api(tags = "baseCode管理")
@RequestMapping("/api/baseCode")
public class BaseCodeController {

    private final BaseCodeService baseCodeService;

    /**
     * Export runs queryAll(criteria) without paging, so download writes the whole matching set to
     * the response.
     */
    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('baseCode:list')")
    public void exportBaseCode(HttpServletResponse response, BaseCodeQueryCriteria criteria) throws IOException {
        baseCodeService.download(baseCodeService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询baseCode")
    @ApiOperation("查询baseCode")
    @PreAuthorize("@el.check('baseCode:list')")
    public ResponseEntity<Object> queryBaseCode(BaseCodeQueryCriteria criteria, Pageable pageable) {
        return new ResponseEntity<>(baseCodeService.queryAll(criteria, pageable), HttpStatus.OK);
    }

    @PostMapping
    @Log("新增baseCode")
    @ApiOperation("新增baseCode")
    @PreAuthorize("@el.check('baseCode:add')")
    public ResponseEntity<Object> createBaseCode(@Validated @RequestBody BaseCode resources) {
        return new ResponseEntity<>(baseCodeService.create(resources), HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改baseCode")
    @ApiOperation("修改baseCode")
    @PreAuthorize("@el.check('baseCode:edit')")
    public ResponseEntity<Object> updateBaseCode(@Validated @RequestBody BaseCode resources) {
        baseCodeService.update(resources);
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    /**
     * Ids arrive as a JSON array of integers in the request body, not as path or query parameters.
     */
    @DeleteMapping
    @Log("删除baseCode")
    @ApiOperation("删除baseCode")
    @PreAuthorize("@el.check('baseCode:del')")
    public ResponseEntity<Object> deleteBaseCode(@RequestBody Integer[] ids) {
        baseCodeService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
    
    /**
     * Carries no mapping annotation, so Spring does not expose it as an endpoint. Other beans can
     * call it directly on the controller, and it returns whatever baseCodeService.baseCodeFor
     * produces for the given key_code and len.
     */
    public  String baseCodeFor(String key_code,int len){
         return baseCodeService.baseCodeFor(key_code,len);

   }

}
