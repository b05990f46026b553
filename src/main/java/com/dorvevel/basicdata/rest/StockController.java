/*
 * Exposes REST endpoints under /api/stock for containers: spreadsheet export, Excel import, paged
 * queries, a query for free containers by code, create, single and batch update, delete, and an
 * anonymous item-code lookup. Each handler except the lookup checks a permission through the el
 * bean, then delegates to StockService or StockTypeService. The import reads rows until it meets
 * the first row with no container code. It creates or updates containers matched by code and
 * reports counts or the failing row in an ApiError body.
 */
package com.dorvevel.basicdata.rest;

import cn.hutool.poi.excel.ExcelReader;
import cn.hutool.poi.excel.ExcelUtil;

import com.dorvevel.annotation.AnonymousAccess;
import com.dorvevel.annotation.Log;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.basicdata.domain.StockType;
import com.dorvevel.basicdata.service.StockService;
import com.dorvevel.basicdata.service.StockTypeService;
import com.dorvevel.basicdata.service.dto.StockQueryCriteria;
import com.dorvevel.config.FileProperties;
import com.dorvevel.exception.handler.ApiError;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.UserUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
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
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@Api(tags = "stock管理")
@RequestMapping("/api/stock")
@RequiredArgsConstructor
@Slf4j
public class StockController {
    private final StockService stockService;

    private final FileProperties properties;

    private final StockTypeService stockTypeService;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('stock:list')")
    public void exportStock(HttpServletResponse response, StockQueryCriteria criteria) throws IOException {
        // Exports the unpaged result of the list criteria straight into the servlet response.
        stockService.download(stockService.queryAll(criteria), response);
    }

    @PostMapping("/import_stock")
    @ApiOperation("容器导入")
    @PreAuthorize("@el.check('stock:add')")
    public ResponseEntity<Object> importStock(@RequestParam("file") MultipartFile multipartFile) {
        // Checks the file size first, then saves the upload under the configured base path in a
        // sub-folder named after its file type.
        FileUtil.checkSize(properties.getMaxSize(), multipartFile.getSize());
        String suffix = FileUtil.getExtensionName(multipartFile.getOriginalFilename());
        String type = FileUtil.getFileType(suffix);
        File file = FileUtil.upload(multipartFile, properties.getPath().getPath() + type + File.separator);
        ExcelReader reader = ExcelUtil.getReader(file);
        // i stays in scope after the loop, for the error row number and for the count in the
        // success message.
        int i = 0, edit_len = 0, new_len = 0;
        try {
            List<Map<String, Object>> readAll = reader.readAll();
            for (i = 0; i < readAll.size(); i++) {
                // Missing cells become empty strings rather than throwing, unlike the point
                // import.
                String code = readAll.get(i).get("代码") == null ? "" : readAll.get(i).get("代码").toString().trim();
                String stockTypeCode = readAll.get(i).get("类型") == null ? "" : readAll.get(i).get("类型").toString().trim();
                StockType st = stockTypeService.findByCode(stockTypeCode);
                // The first row with an empty code ends the import, and later rows are ignored. i
                // then equals the index of that row. For example, a blank code at index 4 reports
                // 导入成功：4行.
                if (code!=null && code.length() > 0) {
                    // An unknown container type code aborts the import at this row with a 400.
                    if(st == null){
                        ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(),"找不到容器类型"+stockTypeCode);
                        return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
                    }
                    // Containers are matched by code with a null second argument, so an existing
                    // code is updated instead of duplicated.
                    Stock stock = stockService.findByCode(code, null);    //检查是否已有同编码的容器
                    if (stock == null) {
                        stock = new Stock();
                        stock.setCode(code);
                        stock.setName(code);
                        // New containers start FREE and enabled, with the caller's department. The
                        // update branch changes only code, name and type, and leaves status,
                        // enabled and dept as they are.
                        stock.setStatus("FREE");
                        stock.setEnabled(true);
                        stock.setStockType(st);
                        stock.setDept(UserUtils.getDept());
                        stockService.create(stock);
                        new_len += 1;
                    } else {
                        stock.setCode(code);
                        stock.setName(code);
                        stock.setStockType(st);
                        stockService.update(stock);
                        edit_len += 1;
                    }
                    log.info("导入" + (i + 1) + "行");
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            // Row numbers are 1-based over data rows. An exception at index 0 reports 第1行.
            ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), "导入异常---第" + (i + 1) + "行：" + e.toString());
            return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
        } finally {
            reader.close();
        }
        ApiError apiError = ApiError.errorJosn(HttpStatus.OK.value(), "导入成功：" + i + "行 新增（" + new_len + ")修改（" + edit_len + ")");
        return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
    }

    @GetMapping
    @Log("查询stock")
    @ApiOperation("查询stock")
    @PreAuthorize("@el.check('stock:list')")
    public ResponseEntity<Object> queryStock(StockQueryCriteria criteria, Pageable pageable){
        return new ResponseEntity<>(stockService.queryAll(criteria,pageable),HttpStatus.OK);
    }

    @Log("查询可用空闲的容器stock")
    @ApiOperation("查询可用空闲的容器stock")
    @GetMapping("/queryKyStockList")
    @PreAuthorize("@el.check('stock:list')")
    public ResponseEntity<Object> queryKyStockList(StockQueryCriteria criteria, Pageable pageable){
        // Only the code field of the criteria is passed to the service.
        return new ResponseEntity<>(stockService.queryKyStockList(criteria.getCode()),HttpStatus.OK);
    }

    @PostMapping
    @Log("新增stock")
    @ApiOperation("新增stock")
    @PreAuthorize("@el.check('stock:add')")
    public ResponseEntity<Object> createStock(@Validated @RequestBody Stock resources){
        // The caller's department and enabled=true are forced onto the new container, whatever the
        // body sent.
        resources.setDept(UserUtils.getDept());
        resources.setEnabled(true);
        return new ResponseEntity<>(stockService.create(resources),HttpStatus.CREATED);
    }

    @PutMapping
    @Log("修改stock")
    @ApiOperation("修改stock")
    @PreAuthorize("@el.check('stock:edit')")
    public ResponseEntity<Object> updateStock(@Validated @RequestBody Stock resources){
        // This endpoint and updateStockOK perform the same update. They differ only in the status
        // returned: 204 here, 200 there.
        stockService.update(resources);
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @PutMapping("/updateStockOK")
    @Log("修改stock")
    @ApiOperation("修改stock")
    @PreAuthorize("@el.check('stock:edit')")
    public ResponseEntity<Object> updateStockOK(@Validated @RequestBody Stock resources){
        stockService.update(resources);
        return new ResponseEntity<>(HttpStatus.OK);
    }

    @PutMapping("/updateStockStatus")
    @Log("批量修改stock的状态")
    @ApiOperation("批量修改stock的状态")
    @PreAuthorize("@el.check('stock:edit')")
    public ResponseEntity<Object> updateStockStatus(@Validated @RequestBody List<Stock> stockList){
        // Each container is saved by its own update call, in list order. An empty list returns 200
        // without any update.
        for (Stock s:stockList
             ) {
            stockService.update(s);
        }
        return new ResponseEntity<>(HttpStatus.OK);
    }

    @DeleteMapping
    @Log("删除stock")
    @ApiOperation("删除stock")
    @PreAuthorize("@el.check('stock:del')")
    public ResponseEntity<Object> deleteStock(@RequestBody Long[] ids) {
        stockService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }

    @PostMapping("/getItemCode")
    @AnonymousAccess
    public ResponseEntity<Object> getItemCode(@Validated @RequestBody String stockCode){
        return new ResponseEntity<>(stockService.getItemCode(stockCode),HttpStatus.OK);
    }
}
