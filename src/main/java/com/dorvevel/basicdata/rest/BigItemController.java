/*
 * REST endpoints under /api/bigItem for BigItem records, delegating to BigItemService. It serves
 * paged and unpaged (/All) queries, a streamed export, creation, update and deletion by id list.
 * Each handler needs a bigItem permission in @PreAuthorize. Criteria are bound from query
 * parameters onto BigItemQueryCriteria, and write operations read a JSON body.
 */
package com.dorvevel.basicdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.basicdata.domain.BigItem;
import com.dorvevel.basicdata.service.BigItemService;
import com.dorvevel.basicdata.service.dto.BigItemQueryCriteria;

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
@Api(tags = "bigitem管理")
@RequestMapping("/api/bigItem")
@RequiredArgsConstructor
public class BigItemController {

    /**
     * Lombok generates the constructor that injects this final field.
     */
    private final BigItemService bigItemService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('bigItem:list')")
    public void exportBigItem(HttpServletResponse response, BigItemQueryCriteria criteria) throws IOException {
        // All matching rows are fetched without a page limit. The service's download then writes
        // them into the response, so the handler has no return value.
        bigItemService.download(bigItemService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询bigitem")
    @ApiOperation("查询bigitem")
    @PreAuthorize("@el.check('bigItem:list')")
    public ResponseEntity<Object> queryBigItem(BigItemQueryCriteria criteria, Pageable pageable){
        // Spring Data assembles Pageable from the page, size and sort parameters, and the result
        // is returned with 200.
        return new ResponseEntity<>(bigItemService.queryAll(criteria,pageable),HttpStatus.OK);
    }

    @GetMapping("/All")
    @Log("查询所有bigitem")
    @ApiOperation("查询所有bigitem")
    @PreAuthorize("@el.check('bigItem:list')")
    public ResponseEntity<Object> queryAllBigItem(BigItemQueryCriteria criteria){
        // The /All endpoint applies the same criteria with no paging, so a large table comes back
        // whole in one response.
        return new ResponseEntity<>(bigItemService.queryAll(criteria),HttpStatus.OK);
    }

    @PostMapping
    @Log("新增bigitem")
    @ApiOperation("新增bigitem")
    @PreAuthorize("@el.check('bigItem:add')")
    public ResponseEntity<Object> createBigItem(@Validated @RequestBody BigItem resources){
        // Bean validation on the body runs first. A valid item is created, and its result is sent
        // with status 201.
        return new ResponseEntity<>(bigItemService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改bigitem")
    @ApiOperation("修改bigitem")
    @PreAuthorize("@el.check('bigItem:edit')")
    public ResponseEntity<Object> updateBigItem(@Validated @RequestBody BigItem resources){
        bigItemService.update(resources);
        // Status 204 tells the client the update went through, and no body follows.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除bigitem")
    @ApiOperation("删除bigitem")
    @PreAuthorize("@el.check('bigItem:del')")
    public ResponseEntity<Object> deleteBigItem(@RequestBody Long[] ids) {
        // The request body must be a JSON array of ids, such as [5,9]. The response is 200 and
        // empty.
        bigItemService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
