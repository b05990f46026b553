/*
 * Exposes /api/itemKey endpoints to export, page through, create, update and delete item key
 * records. Each handler passes an itemKey permission check, then calls ItemKeyService directly and
 * wraps the outcome in a ResponseEntity. Export uses the unpaged queryAll, while listing uses the
 * paged overload.
 */
package com.dorvevel.businessdata.rest;

import com.dorvevel.annotation.Log;
import com.dorvevel.businessdata.domain.ItemKey;
import com.dorvevel.businessdata.service.ItemKeyService;
import com.dorvevel.businessdata.service.dto.ItemKeyQueryCriteria;
import com.dorvevel.businessdata.service.mapstruct.ItemKeyMapper;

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

/**
 * @className ItemKeyController
 */
@RestController
@Api(tags = "item_key管理")
@RequestMapping("/api/itemKey")
@AllArgsConstructor
public class ItemKeyController {
    /**
     * Service that performs every query and change made by this controller's handlers.
     */
    private final ItemKeyService itemKeyService;

    private final ItemKeyMapper itemKeyMapper;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('itemKey:list')")
    public void exportItemKey(HttpServletResponse response, ItemKeyQueryCriteria criteria) throws IOException {
        // The full, unpaged result set for the criteria is passed to download, which writes it to
        // the response.
        itemKeyService.download(itemKeyService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询item_key")
    @ApiOperation("查询item_key")
    @PreAuthorize("@el.check('itemKey:list')")
    public ResponseEntity<Object> queryItemKey(ItemKeyQueryCriteria criteria, Pageable pageable){
        // Page and sort settings come from the request parameters through Pageable.
        return new ResponseEntity<>(itemKeyService.queryAll(criteria, pageable), HttpStatus.OK);
    }

    @PostMapping
    @Log("新增item_key")
    @ApiOperation("新增item_key")
    @PreAuthorize("@el.check('itemKey:add')")
    public ResponseEntity<Object> createItemKey(@Validated @RequestBody ItemKey resources){
        // The validated body goes to create, and its return value becomes the body of the 201
        // response.
        return new ResponseEntity<>(itemKeyService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改item_key")
    @ApiOperation("修改item_key")
    @PreAuthorize("@el.check('itemKey:edit')")
    public ResponseEntity<Object> updateItemKey(@Validated @RequestBody ItemKey resources){
        itemKeyService.update(resources);
        // An update answers 204 with no content.
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除item_key")
    @ApiOperation("删除item_key")
    @PreAuthorize("@el.check('itemKey:del')")
    public ResponseEntity<Object> deleteItemKey(@RequestBody Long[] ids) {
        // Ids are read from a JSON array in the body. Deletion is delegated in bulk and answered
        // with 200.
        itemKeyService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
