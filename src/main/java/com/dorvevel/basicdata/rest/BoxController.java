/*
 * Exposes boxes over HTTP under /api/box, delegating each operation to BoxService and mapping the
 * outcome to a status code. The paged query returns JSON, while the export loads all matches and
 * hands them to the service to write into the servlet response. Each handler is gated by an
 * el.check expression: box:list covers both reads, and add, edit and del guard the writes. The
 * create handler differs from the others because it stamps the current user's department onto the
 * new box before saving it.
 */
package com.dorvevel.basicdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.basicdata.domain.Box;
import com.dorvevel.basicdata.service.BoxService;
import com.dorvevel.basicdata.service.dto.BoxQueryCriteria;
import com.dorvevel.utils.CodeUtils;
import com.dorvevel.utils.UserUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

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
* @description 料箱
**/
@Api(tags = "box管理")
@AllArgsConstructor
@RestController
@RequestMapping("/api/box")
@Slf4j
public class BoxController {

    /**
     * Filled by the Lombok constructor together with codeUtils, since both fields are final.
     */
    private final BoxService boxService;
    private final CodeUtils codeUtils;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('box:list')")
    public void exportBox(HttpServletResponse response, BoxQueryCriteria criteria) throws IOException {
        // Without a Pageable, queryAll returns every matching box, so the downloaded file is not
        // limited to a page.
        boxService.download(boxService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询box")
    @ApiOperation("查询box")
    @PreAuthorize("@el.check('box:list')")
    public ResponseEntity<Object> queryBox(BoxQueryCriteria criteria, Pageable pageable){
        // The service result is returned as the body with 200, and paging and sorting come from
        // the request's Pageable parameters.
        return new ResponseEntity<>(boxService.queryAll(criteria,pageable), HttpStatus.OK);
    }

    @PostMapping
    @Log("新增box")
    @ApiOperation("新增box")
    @PreAuthorize("@el.check('box:add')")
    public ResponseEntity<Object> createBox(@Validated @RequestBody Box resources){
        // Whatever dept the client sent is overwritten with UserUtils.getDept() before create
        // runs, so the stored box always carries the caller's department.
        resources.setDept(UserUtils.getDept());
        return new ResponseEntity<>(boxService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改box")
    @ApiOperation("修改box")
    @PreAuthorize("@el.check('box:edit')")
    public ResponseEntity<Object> updateBox(@Validated @RequestBody Box resources){
        boxService.update(resources);
        // The update is answered with 204 and no body.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除box")
    @ApiOperation("删除box")
    @PreAuthorize("@el.check('box:del')")
    public ResponseEntity<Object> deleteBox(@RequestBody Long[] ids) {
        // Expects a JSON array of ids such as [12, 15] and removes all of them through a single
        // deleteAll call.
        boxService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
