/*
 * REST endpoints under /api/agvScene for AgvScene records: paged and unpaged queries, an export
 * written straight to the HTTP response, create, update and bulk delete. Each handler first passes
 * a @PreAuthorize check on an agvScene permission string. It then makes one or two calls on the
 * injected AgvSceneService and wraps the outcome in a ResponseEntity with a status chosen here.
 * Filters arrive as request parameters bound to AgvSceneQueryCriteria, while entities and id
 * arrays come from the JSON body.
 */
package com.dorvevel.basicdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.basicdata.domain.AgvScene;
import com.dorvevel.basicdata.service.AgvSceneService;
import com.dorvevel.basicdata.service.dto.AgvSceneQueryCriteria;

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
@Api(tags = "agv_scene管理")
@RequestMapping("/api/agvScene")
@RequiredArgsConstructor
public class AgvSceneController {

    /**
     * Lombok's generated constructor injects this final field, and the controller keeps no other
     * state.
     */
    private final AgvSceneService agvSceneService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('agvScene:list')")
    public void exportAgvScene(HttpServletResponse response, AgvSceneQueryCriteria criteria) throws IOException {
        // The full unpaged result for the criteria is loaded first and then handed to download.
        // download writes the response itself, which is why this method returns nothing.
        agvSceneService.download(agvSceneService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询agv_scene")
    @ApiOperation("查询agv_scene")
    @PreAuthorize("@el.check('agvScene:list')")
    public ResponseEntity<Object> queryAgvScene(AgvSceneQueryCriteria criteria, Pageable pageable){
        // Spring Data fills Pageable from the page, size and sort request parameters. The
        // service's page object is returned unchanged with status 200.
        return new ResponseEntity<>(agvSceneService.queryAll(criteria,pageable),HttpStatus.OK);
    }

    @GetMapping("/agvSceneAll")
    @Log("查询agv_scene全部数据")
    @ApiOperation("查询agv_scene全部数据")
    @PreAuthorize("@el.check('agvScene:list')")
    public ResponseEntity<Object> queryAgvSceneAll(AgvSceneQueryCriteria criteria){
        // The filters are the same as in the paged query, but with no Pageable every matching row
        // is returned in one response.
        return new ResponseEntity<>(agvSceneService.queryAll(criteria),HttpStatus.OK);
    }

    @PostMapping
    @Log("新增agv_scene")
    @ApiOperation("新增agv_scene")
    @PreAuthorize("@el.check('agvScene:add')")
    public ResponseEntity<Object> createAgvScene(@Validated @RequestBody AgvScene resources){
        // @Validated runs bean validation on the body before this line, so an invalid scene never
        // reaches the service. On success the reply is 201 carrying whatever create returns.
        return new ResponseEntity<>(agvSceneService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改agv_scene")
    @ApiOperation("修改agv_scene")
    @PreAuthorize("@el.check('agvScene:edit')")
    public ResponseEntity<Object> updateAgvScene(@Validated @RequestBody AgvScene resources){
        agvSceneService.update(resources);
        // The reply is 204 with no body, so the caller has to query again to see the stored state.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除agv_scene")
    @ApiOperation("删除agv_scene")
    @PreAuthorize("@el.check('agvScene:del')")
    public ResponseEntity<Object> deleteAgvScene(@RequestBody Long[] ids) {
        // The ids arrive as a JSON array in the request body, for example [3,7]. The reply is 200
        // with an empty body.
        agvSceneService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
