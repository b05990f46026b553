/*
 * REST endpoints under /api/bigBom that let clients page through, export, create, update and
 * delete BigBom records. Each handler passes a bigBom permission check in @PreAuthorize. It then
 * delegates to BigBomService and maps the result to an HTTP status: 200 for reads and delete, 201
 * for create, 204 for update. Unlike its sibling controllers, it offers no unpaged list endpoint
 * other than the export.
 */
package com.dorvevel.basicdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.basicdata.domain.BigBom;
import com.dorvevel.basicdata.service.BigBomService;
import com.dorvevel.basicdata.service.dto.BigBomQueryCriteria;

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
@Api(tags = "bigBom管理")
@RequestMapping("/api/bigBom")
@RequiredArgsConstructor
public class BigBomController {

    private final BigBomService bigBomService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('bigBom:list')")
    public void exportBigBom(HttpServletResponse response, BigBomQueryCriteria criteria) throws IOException {
        // Export skips paging and loads all rows matching the criteria, then lets the service
        // write them into the response stream.
        bigBomService.download(bigBomService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询bigBom")
    @ApiOperation("查询bigBom")
    @PreAuthorize("@el.check('bigBom:list')")
    public ResponseEntity<Object> queryBigBom(BigBomQueryCriteria criteria, Pageable pageable){
        // The paged listing reads its Pageable from the page, size and sort parameters and returns
        // 200.
        return new ResponseEntity<>(bigBomService.queryAll(criteria,pageable),HttpStatus.OK);
    }

    @PostMapping
    @Log("新增bigBom")
    @ApiOperation("新增bigBom")
    @PreAuthorize("@el.check('bigBom:add')")
    public ResponseEntity<Object> createBigBom(@Validated @RequestBody BigBom resources){
        // The body is validated before the method runs. The reply is 201 with the value create
        // returns.
        return new ResponseEntity<>(bigBomService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改bigBom")
    @ApiOperation("修改bigBom")
    @PreAuthorize("@el.check('bigBom:edit')")
    public ResponseEntity<Object> updateBigBom(@Validated @RequestBody BigBom resources){
        bigBomService.update(resources);
        // The stored record is not echoed back, and the client gets 204.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除bigBom")
    @ApiOperation("删除bigBom")
    @PreAuthorize("@el.check('bigBom:del')")
    public ResponseEntity<Object> deleteBigBom(@RequestBody Long[] ids) {
        // The ids array is read from the request body, for example [12], and deletion answers 200
        // with no body.
        bigBomService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
