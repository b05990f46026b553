/*
 * Serves /api/inventory with paged and unpaged inventory queries, export, and create, update and
 * delete. Each handler is gated by an inventory permission and passed on to InventoryService.
 * Before paging, queryInventory resolves a clash between two item-code filters so that only
 * itemCode reaches the service. queryInv uses a separate criteria type, InvQueryCriteria, and the
 * matching queryAll overload, which returns the result without paging.
 */
package com.dorvevel.businessdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.businessdata.domain.Inventory;
import com.dorvevel.businessdata.service.InventoryService;
import com.dorvevel.businessdata.service.ItemKeyService;
import com.dorvevel.businessdata.service.dto.InvQueryCriteria;
import com.dorvevel.businessdata.service.dto.InventoryQueryCriteria;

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
 * @className InventoryController
 */
@Slf4j
@RestController
@Api(tags = "inventory管理")
@RequestMapping("/api/inventory")
@AllArgsConstructor
public class InventoryController {
    private final InventoryService inventoryService;
    private final ItemKeyService itemKeyService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('inventory:list')")
    public void exportInventory(HttpServletResponse response, InventoryQueryCriteria criteria) throws IOException {
        // Runs an unpaged query of all matching rows, which download then writes into the
        // response.
        inventoryService.download(inventoryService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询inventory")
    @ApiOperation("查询inventory")
    @PreAuthorize("@el.check('inventory:list')")
    public ResponseEntity<Object> queryInventory(InventoryQueryCriteria criteria, Pageable pageable){
        // When both filters are sent, itemCodeOne is cleared so that itemCode alone is used. For
        // example, itemCode=A1 with itemCodeOne=B2 is queried as itemCode=A1 only. If only one of
        // the two is sent, the criteria pass through unchanged.
        if(criteria.getItemCodeOne() != null &&  criteria.getItemCode() != null){
            criteria.setItemCodeOne(null);
        }
        return new ResponseEntity<>(inventoryService.queryAll(criteria, pageable), HttpStatus.OK);
    }

    @PostMapping
    @Log("新增inventory")
    @ApiOperation("新增inventory")
    @PreAuthorize("@el.check('inventory:add')")
    public ResponseEntity<Object> createInventory(@Validated @RequestBody Inventory resources){
        // The body is validated first, and the created inventory returned by the service is sent
        // back with 201.
        return new ResponseEntity<>(inventoryService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改inventory")
    @ApiOperation("修改inventory")
    @PreAuthorize("@el.check('inventory:edit')")
    public ResponseEntity<Object> updateInventory(@Validated @RequestBody Inventory resources){
        inventoryService.update(resources);
        // A successful update replies 204 with no body.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除inventory")
    @ApiOperation("删除inventory")
    @PreAuthorize("@el.check('inventory:del')")
    public ResponseEntity<Object> deleteInventory(@RequestBody Long[] ids) {
        // Ids arrive as a JSON array in the body and are removed in one service call.
        inventoryService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }

    /**
     * Requires its own inventory:queryInv permission, which is separate from inventory:list.
     */
    @GetMapping("/queryInv")
    @Log("查询inventory")
    @ApiOperation("查询inventory")
    @PreAuthorize("@el.check('inventory:queryInv')")
    public ResponseEntity<Object> queryInv(InvQueryCriteria criteria, Pageable pageable){
        // Selects the InvQueryCriteria overload of queryAll, which takes no paging argument and
        // returns the full result.
        return new ResponseEntity<>(inventoryService.queryAll(criteria), HttpStatus.OK);
    }
}
