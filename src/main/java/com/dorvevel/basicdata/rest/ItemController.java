/*
 * Exposes items over HTTP under /api/item with the usual query, export, create, update and delete
 * handlers. It also provides a bulk import that stores an uploaded spreadsheet and upserts one
 * item per row. During the import, unit and item-type labels are translated through dictionary
 * lookups and container labels through stock types. Each row is then matched to an existing item
 * by code, and the item is either created or updated. The whole import runs in one transaction: if
 * any row fails, the transaction is marked rollback-only and the failing row number is reported,
 * and if all rows succeed the new and updated counts are reported.
 */
package com.dorvevel.basicdata.rest;

import cn.hutool.poi.excel.ExcelReader;
import cn.hutool.poi.excel.ExcelUtil;

import com.dorvevel.annotation.Log;
import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.domain.StockType;
import com.dorvevel.basicdata.service.ItemService;
import com.dorvevel.basicdata.service.StockTypeService;
import com.dorvevel.basicdata.service.dto.ItemDto;
import com.dorvevel.basicdata.service.dto.ItemQueryCriteria;
import com.dorvevel.config.FileProperties;
import com.dorvevel.exception.handler.ApiError;
import com.dorvevel.modules.system.domain.DictDetail;
import com.dorvevel.modules.system.service.DictDetailService;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.UserUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.transaction.Transactional;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
* @description 物料
**/
@Api(tags = "item管理")
@AllArgsConstructor
@RestController
@RequestMapping("/api/item")
@Slf4j
public class ItemController {

    /**
     * Handles item queries and saves during both the normal handlers and the import.
     */
    private final ItemService itemService;
    /**
     * Provides the upload size limit and the base folder used when the imported file is stored.
     */
    private final FileProperties properties;
    /**
     * Supplies the stock types used to resolve the container column during import.
     */
    private final StockTypeService stockTypeService;
    /**
     * Supplies the dictionary entries that translate the unit and item-type labels during import.
     */
    private final DictDetailService dictDetailService;
    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('item:list')")
    public void exportItem(HttpServletResponse response, ItemQueryCriteria criteria) throws IOException {
        itemService.download(itemService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询item")
    @ApiOperation("查询item")
    @PreAuthorize("@el.check('item:list')")
    public ResponseEntity<Object> queryItem(ItemQueryCriteria criteria, Pageable pageable){
        return new ResponseEntity<>(itemService.queryAll(criteria,pageable),HttpStatus.OK);
    }

    @GetMapping(value = "/itemList")
    @Log("查询所有的物料数据")
    @ApiOperation("查询所有的物料数据")
    @PreAuthorize("@el.check('item:list')")
    public ResponseEntity<List<ItemDto>> queryItemList(ItemQueryCriteria criteria, Pageable pageable){

        // Returns the full matching list through queryAll(criteria). The pageable parameter is not
        // used, so the result is unpaged.
        return new ResponseEntity<>(itemService.queryAll(criteria),HttpStatus.OK);
    }

    @PostMapping
    @Log("新增item")
    @ApiOperation("新增item")
    @PreAuthorize("@el.check('item:add')")
    public ResponseEntity<Object> createItem(@Validated @RequestBody Item resources){
        // The client's dept is replaced with the caller's department from UserUtils.getDept()
        // before saving.
        resources.setDept(UserUtils.getDept());
        return new ResponseEntity<>(itemService.create(resources),HttpStatus.CREATED);
    }

    @PostMapping(value = "/import_data")
    @ApiOperation("导入物料")
    @Transactional
    @PreAuthorize("@el.check('item:add')")
    public ResponseEntity<Object> importItem(@RequestParam("file") MultipartFile multipartFile) {
        // The file size is checked against properties.getMaxSize() before the file is stored or
        // read.
        FileUtil.checkSize(properties.getMaxSize(), multipartFile.getSize());
        String suffix = FileUtil.getExtensionName(multipartFile.getOriginalFilename());
        String type = FileUtil.getFileType(suffix);
        log.error("--"+properties.getPath().getPath() + type + File.separator);
        // The upload is written under the configured path in a subfolder named after the type
        // derived from the file extension, and that stored copy is what the reader opens.
        File file = FileUtil.upload(multipartFile, properties.getPath().getPath() + type + File.separator);
        log.error("--"+file.getPath());
         // All lookups are loaded once before the loop instead of once per row.
         Map<String, StockType> map_stock = stockTypeService.queryAll();
        Map<String, DictDetail> map_dic = dictDetailService.getDictDetailByName("item_unit");
        Map<String, DictDetail> item_type_dic = dictDetailService.getDictDetailByName("item_type");
        ExcelReader reader = ExcelUtil.getReader(file);
        // i is declared outside the loop so that the catch block can report the failing row and
        // the success message can report the row count.
        int i = 0;
        int edit_len = 0;
        int new_len = 0;
        try {
            List<Map<String, Object>> readAll = reader.readAll();
            for (i= 0; i < readAll.size(); i++){
                Item item = new Item();
                // Calling toString on a missing code cell throws, which aborts the whole import at
                // this row.
                String code = readAll.get(i).get("物料代码").toString().trim();
                item.setCode(code);
                item.setName(readAll.get(i).get("物料名称") + "");
                String stocktype_Str = readAll.get(i).get("容器类型") + "";
                // An unknown container label does not fail here: map.get returns null, and the
                // item is saved without a stock type.
                item.setStockType(map_stock.get(stocktype_Str));
                String unit = readAll.get(i).get("单位") + "";
                // An unknown unit label makes map_dic.get return null, so calling getValue throws
                // and ends the import.
                item.setUnit(map_dic.get(unit).getValue());
                String packNumber = readAll.get(i).get("默认容器装载数").toString().trim();
                // Non-integer text in the pack-count cell makes parseInt throw a
                // NumberFormatException.
                item.setPackNumber(Integer.parseInt(packNumber));
                String itemType = readAll.get(i).get("物料类型") + "";
                item.setGoodType(item_type_dic.get(itemType).getValue());
                // An empty cell becomes the string "null" through the + "" concatenation, so
                // parseDouble throws for it.
                item.setLength(Double.parseDouble(readAll.get(i).get("长") + ""));
                item.setWidth(Double.parseDouble(readAll.get(i).get("宽") + ""));
                item.setHeight(Double.parseDouble(readAll.get(i).get("高") + ""));
                ItemQueryCriteria itemQueryCriteria = new ItemQueryCriteria();
                itemQueryCriteria.setCode(code);
                // Existing items are looked up by the trimmed code, so codes that differ only in
                // surrounding spaces count as the same item.
                List<ItemDto> itemDto_list = itemService.queryAll(itemQueryCriteria);
                if (itemDto_list.size() <= 0){
                    new_len++;
                    log.error("不存在--"+readAll.get(i).get("物料代码") + "--");
                    itemService.create(item);
                }else {
                    edit_len++;
                    log.error("存在--"+readAll.get(i).get("物料代码") + "--");
                    // When several items share the code, the first returned one is overwritten
                    // with the row's values.
                    item.setId(itemDto_list.get(0).getId());
                    itemService.update(item);
                }
            }
        }catch (Exception e){
            // The exception is caught and the method returns normally, so the rollback has to be
            // requested explicitly. This undoes the creates and updates already made for earlier
            // rows.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            // i is zero-based, so if the third data row fails (i = 2), the message reports row 3.
            ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), "导入异常---第" + (i+1) + "行：" + e.toString());
            return new ResponseEntity<>(apiError,HttpStatus.valueOf(apiError.getStatus()));
        }finally {
            // The reader is closed on both the failure and success paths.
            reader.close();
        }
        // After the loop, i equals the number of rows read. For example, with 3 new and 2 existing
        // codes, the message reports 5 rows, 新增（3), 修改（2).
        ApiError apiError = ApiError.errorJosn(HttpStatus.OK.value(),
                "导入成功："+ i +"行"
                        + " 新增（" + new_len + ")修改（" + edit_len + ")");
        return new ResponseEntity<>(apiError,HttpStatus.valueOf(apiError.getStatus()));
    }

    @PutMapping
    @Log("修改item")
    @ApiOperation("修改item")
    @PreAuthorize("@el.check('item:edit')")
    public ResponseEntity<Object> updateItem(@Validated @RequestBody Item resources){
        itemService.update(resources);
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除item")
    @ApiOperation("删除item")
    @PreAuthorize("@el.check('item:del')")
    public ResponseEntity<Object> deleteItem(@RequestBody Long[] ids) {
        itemService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }
}
