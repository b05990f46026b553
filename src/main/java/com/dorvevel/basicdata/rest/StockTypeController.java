/*
 * Serves stock type records under /api/stockType by passing each request to StockTypeService: a
 * paged list, an unpaged export, and create, update and delete. Each handler is guarded by
 * @PreAuthorize calling the el bean with a stockType permission, and is marked with @Log. Create
 * is the one handler that changes the incoming data, filling in the caller's department before the
 * record is saved.
 */
package com.dorvevel.basicdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.basicdata.domain.StockType;
import com.dorvevel.basicdata.service.StockTypeService;
import com.dorvevel.basicdata.service.dto.StockTypeQueryCriteria;
import com.dorvevel.utils.UserUtils;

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

@Api(tags = "stock_type管理")
@RestController
@RequestMapping("/api/stockType")
@AllArgsConstructor
public class StockTypeController {

    private final StockTypeService stockTypeService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('stockType:list')")
    public void exportStockType(HttpServletResponse response, StockTypeQueryCriteria criteria) throws IOException {
        // The export runs the unpaged queryAll with the same criteria binding as the list
        // endpoint, so the file holds every matching row and not one page. download writes
        // straight into the servlet response, which is why this handler returns void.
        stockTypeService.download(stockTypeService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询stock_type")
    @ApiOperation("查询stock_type")
    @PreAuthorize("@el.check('stockType:list')")
    public ResponseEntity<Object> queryStockType(StockTypeQueryCriteria criteria, Pageable pageable){
        // The paged service call returns a Map, which is sent back as the body with 200.
        return new ResponseEntity<>(stockTypeService.queryAll(criteria,pageable),HttpStatus.OK);
    }

    @PostMapping
    @Log("新增stock_type")
    @ApiOperation("新增stock_type")
    @PreAuthorize("@el.check('stockType:add')")
    public ResponseEntity<Object> createStockType(@Validated @RequestBody StockType resources){
        // The department comes from UserUtils for the current user and overwrites whatever dept
        // value the request body carried.
        resources.setDept(UserUtils.getDept());
        return new ResponseEntity<>(stockTypeService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改stock_type")
    @ApiOperation("修改stock_type")
    @PreAuthorize("@el.check('stockType:edit')")
    public ResponseEntity<Object> updateStockType(@Validated @RequestBody StockType resources){
        stockTypeService.update(resources);
        // Update answers 204 with no body, so a client must query again to see the saved record.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除stock_type")
    @ApiOperation("删除stock_type")
    @PreAuthorize("@el.check('stockType:del')")
    public ResponseEntity<Object> deleteStockType(@RequestBody Long[] ids) {
        // The ids come as a JSON array in the DELETE request body, not in the path or query
        // string.
        stockTypeService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
