/*
 * Serves HTTP endpoints for inbound receipt lines (AsnDetail): CRUD, export, Excel import, and a
 * scan flow used by a handheld app. analysisMO splits a scanned MO string into item code, quantity
 * and batch fields. retrievalStockCode checks that a container is FREE and matches the item's
 * stock type. createAsnDetail then stores an OPEN line bound to that container and marks the
 * container USED. Putaway goes through putawayInv, which creates a task, marks the line RECEIVED,
 * occupies the destination point, adds inventory and writes a log entry. The helpers report
 * failure as an ApiResult with status 400 instead of throwing, so each caller checks the status
 * and, inside a transaction, marks rollback itself.
 */
package com.dorvevel.businessdata.rest;

import cn.hutool.core.util.NumberUtil;
import cn.hutool.poi.excel.ExcelReader;
import cn.hutool.poi.excel.ExcelUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorvevel.annotation.AnonymousAccess;
import com.dorvevel.annotation.Log;
import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.basicdata.repository.StockRepository;
import com.dorvevel.basicdata.service.ItemService;
import com.dorvevel.basicdata.service.PointService;
import com.dorvevel.basicdata.service.StockService;
import com.dorvevel.basicdata.service.mapstruct.ItemMapper;
import com.dorvevel.basicdata.service.mapstruct.PointMapper;
import com.dorvevel.businessdata.ReturnJson.RRkMo;
import com.dorvevel.businessdata.domain.AsnDetail;
import com.dorvevel.businessdata.domain.Inventory;
import com.dorvevel.businessdata.domain.ItemKey;
import com.dorvevel.businessdata.domain.Task;
import com.dorvevel.businessdata.inputJson.IRkConfirm;
import com.dorvevel.businessdata.inputJson.IRkInv;
import com.dorvevel.businessdata.inputJson.IRkStockCode;
import com.dorvevel.businessdata.inputJson.IScanPut;
import com.dorvevel.businessdata.service.AsnDetailService;
import com.dorvevel.businessdata.service.InventoryLogService;
import com.dorvevel.businessdata.service.InventoryService;
import com.dorvevel.businessdata.service.ItemKeyService;
import com.dorvevel.businessdata.service.TaskService;
import com.dorvevel.businessdata.service.dto.AsnDetailQueryCriteria;
import com.dorvevel.config.FileProperties;
import com.dorvevel.exception.handler.ApiError;
import com.dorvevel.exception.handler.ApiResult;
import com.dorvevel.modules.quartz.utils.TimeNumberUtils;
import com.dorvevel.utils.BizStatus;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.HttpUtils;
import com.dorvevel.utils.UserUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.beans.Transient;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.data.domain.Pageable;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.transaction.annotation.Transactional;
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
 * Lombok's RequiredArgsConstructor injects every final field below through one constructor, so
 * adding a dependency only needs another final field.
 */
@RestController
@RequiredArgsConstructor
@Api(tags = "asn_detail管理")
@RequestMapping("/api/asnDetail")
@Slf4j
public class AsnDetailController {
    private final AsnDetailService asnDetailService;
    private final ItemService itemService;
    private final TaskService taskService;
    private final StockService stockService;
    /**
     * Used directly only in updateContainer, to load the previously bound container by id; lookups
     * by code and all saves go through stockService.
     */
    private final StockRepository stockRepository;
    private final ItemKeyService itemKeyService;
    private final InventoryService invService;
    private final InventoryLogService invLogService;

    private final PointService pointService;
    private final PointMapper pointMapper;
    private final ItemMapper itemMapper;
    /**
     * Supplies the upload size limit and the base directory that importMo writes the uploaded
     * spreadsheet into.
     */
    private final FileProperties properties;

    @Log("导出数据")
    @ApiOperation("导出数据")
    @GetMapping(value = "/download")
    @PreAuthorize("@el.check('asnDetail:list')")
    public void exportAsnDetail(HttpServletResponse response, AsnDetailQueryCriteria criteria) throws IOException {
        // Uses the unpaged queryAll, so every row matching the criteria is written to the
        // response.
        asnDetailService.download(asnDetailService.queryAll(criteria), response);
    }

    @GetMapping
    @Log("查询asn_detail")
    @ApiOperation("查询asn_detail")
    @PreAuthorize("@el.check('asnDetail:list')")
    public ResponseEntity<Object> queryAsnDetail(AsnDetailQueryCriteria criteria, Pageable pageable) {
        return new ResponseEntity<>(asnDetailService.queryAll(criteria, pageable), HttpStatus.OK);
    }

    @PostMapping
    @Log("新增asn_detail")
    @ApiOperation("新增asn_detail")
    @PreAuthorize("@el.check('asnDetail:add')")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Object> createAsnDetail(@Validated @RequestBody AsnDetail asnDetail) {
        // New lines always start OPEN under the current user's dept, and any client-sent po is
        // overwritten by a generated receipt code.
        asnDetail.setStatus("OPEN");
        asnDetail.setDept(UserUtils.getDept());
        asnDetail.setPo(TimeNumberUtils.getRKCode());
        asnDetailService.create(asnDetail);

        //更新容器状态
        Stock stock = asnDetail.getStock();
        stock.setStatus("USED");
        stockService.update(stock);

        return new ResponseEntity<>(HttpStatus.OK);
    }

    @Log("采集MO票")
    @ApiOperation("新增createMoInfo")
    @PostMapping(value = "/createMoInfo")
    @PreAuthorize("@el.check('asnDetail:createMoInfo')")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Object> storeMO(@Validated @RequestBody AsnDetail asnDetail) {
        // Passes the request's po as the MO text plus its container code; addDetailMo rebuilds the
        // line from the parsed MO rather than from the other body fields.
        return addDetailMo(asnDetail, asnDetail.getPo(), asnDetail.getStock().getCode());
    }

    @PutMapping
    @Log("修改asn_detail")
    @ApiOperation("修改asn_detail")
    @PreAuthorize("@el.check('asnDetail:edit')")
    public ResponseEntity<Object> updateAsnDetail(@Validated @RequestBody AsnDetail resources) {
        // Saves the line only; container statuses are not touched here, which is what
        // updateContainer is for.
        asnDetailService.update(resources);
        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @PutMapping(value = "/updateContainer")
    @Log("修改容器")
    @ApiOperation("修改容器")
    @PreAuthorize("@el.check('asnDetail:edit')")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Object> updateContainer(@Validated @RequestBody AsnDetail resources,
                                                  @RequestParam(value = "stockId") Long stockId) {

        // stockId identifies the container currently bound to the line, which gets released; the
        // replacement container arrives in the request body.
        Stock stockData = (Stock) stockRepository.getById(stockId); //原始数据容器释放
        Stock stock = resources.getStock();                         //更改容器

        // The old container goes FREE and the new one USED. Both are saved after the line update,
        // so all three writes share one transaction.
        stockData.setStatus("FREE");
        stock.setStatus("USED");

        resources.setStock(stock);
        asnDetailService.update(resources);

        //更新容器状态
        stockService.update(stockData);
        stockService.update(stock);

        return new ResponseEntity<>(HttpStatus.NO_CONTENT);
    }

    @DeleteMapping
    @Log("删除asn_detail")
    @ApiOperation("删除asn_detail")
    @PreAuthorize("@el.check('asnDetail:del')")
    public ResponseEntity<Object> deleteAsnDetail(@RequestBody Long[] ids) {
        asnDetailService.deleteAll(ids);
        return new ResponseEntity<>(HttpStatus.OK);
    }

    @Log("收货")
    @ApiOperation("收货数据")
    @PutMapping(value = "/checkAsn")
    @PreAuthorize("@el.check('asnDetail:checkAsn')")
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Object> checkAsn(@RequestBody Long[] ids) {

        // Ids are handled in order inside one transaction. The first failure marks the transaction
        // rollback-only and returns 400, so lines already received earlier in the loop are undone
        // as well.
        for (Long id : ids) {

            AsnDetail d = asnDetailService.toEntity(asnDetailService.findById(id));
            String areaCode = null;
            // Only items whose goodType is "ZC" are restricted to area "ZCMCK"; every other item
            // passes a null area code to getPoint.
            String goodType = d.getItem().getGoodType();
            if (goodType != null && goodType.equals("ZC")) areaCode = "ZCMCK";
            List<Point> points = pointService.getPoint("STORAGE", areaCode);
            Point dstPoint = null;
            // An empty list means no destination is available; otherwise the first point returned
            // is taken, so the order getPoint returns decides placement.
            if (points.size() <= 0) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), "找不到空闲点位");
                return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
            } else {
                dstPoint = points.get(0);
            }
            // The source is the line's own point, which may be null; putawayInv then leaves the
            // task's source point unset.
            ApiResult r1 = putawayInv(d, d.getPoint(), dstPoint);
            if (r1.getStatus() == 400) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), r1.getMessage());
                return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
            }
        }
        return new ResponseEntity<>(HttpStatus.OK);
    }

    /**
     * Receives one line onto dstPoint. The guard only proceeds while orderQty exceeds receivedQty:
     * with order 10 and received 0 it continues, while with order 10 and received 10 it returns
     * 400. dstPoint must be non-null, because its code is read unconditionally. The guard runs
     * before any write, so a 400 from here leaves nothing to roll back.
     */
    public ApiResult putawayInv(@RequestBody AsnDetail asnDetail, Point srcPoint, Point dstPoint) {

        if (asnDetail.getOrderQty() - asnDetail.getReceivedQty() > 0) {
            // The item key combines the item with the line's propC1 and propC3 values;
            // createAsnDetail fills propC1 with the MO batch field.
            ItemKey ik = itemKeyService.getItemKey(asnDetail.getItem(), asnDetail.getPropC1(), asnDetail.getPropC3());
            Task t = new Task();
            t.setAsnDetail(asnDetail);
            // Source and destination container are the same, so the goods stay in their container
            // and only move from point to point.
            t.setSrcStock(asnDetail.getStock());
            t.setSrcStockCode(asnDetail.getStock().getCode());
            t.setDstStock(asnDetail.getStock());
            t.setDstStockCode(asnDetail.getStock().getCode());
            t.setTaskStatus("OPEN");
            t.setItem(asnDetail.getItem());
            t.setPlanQty(asnDetail.getOrderQty());
            t.setItemKey(ik);
            if (srcPoint != null) {
                t.setSrcPoint(srcPoint);
                t.setSrcPointCode(srcPoint.getCode());
            }
            t.setDstPoint(dstPoint);
            t.setDstPointCode(dstPoint.getCode());
            taskService.create(t);

            asnDetail.setReceivedQty(asnDetail.getOrderQty());
            asnDetail.setStatus("RECEIVED");
            asnDetailService.update(asnDetail);

            //点位占用
            dstPoint.setStatus("USED");
            pointService.update(dstPoint);
            double srcQty = 0;
            //入库形成库存
            Inventory inv = invService.getInventory(ik, dstPoint, asnDetail.getStock(), asnDetail.getDept(), "RECEIVING_UP");
            t.setInvId(inv.getId());
            taskService.update(t);
            // The quantity is captured before addQty changes the record, so the log receives the
            // prior quantity alongside the added amount.
            srcQty = inv.getQuantity();
            inv.addQty(inv, asnDetail.getOrderQty());
            invService.update(inv);
            //库存日志
            invLogService.storeInventoryLog("RECEIVING_UP", BizStatus.ADD, null, ik, srcPoint, dstPoint, asnDetail.getStock(), asnDetail.getStock(), srcQty, asnDetail.getOrderQty(),
                    "ASN", asnDetail.getId(), inv.getId(), asnDetail.getRemark());
            return ApiResult.result(200, null, "obj");
        } else {
            // The message is the item code followed by "已收货"; checkAsn and putawayConfirm pass it
            // on as their 400 text.
            return ApiResult.result(400, asnDetail.getItem().getCode() + "已收货", "obj");
        }
    }


    /**
     * Rows are read by header name, so the sheet needs columns "MO票" and "容器代码". A missing cell
     * makes toString throw, which the catch reports with its row number.
     */
    @PostMapping(value = "/import_mo")
    @ApiOperation("导入MO")
    @javax.transaction.Transactional
    @PreAuthorize("@el.check('asnDetail:list')")
    public ResponseEntity<Object> importMo(@RequestParam("file") MultipartFile multipartFile) {
        // The size check runs before the file is saved, and the file is stored under the
        // configured path in a subfolder named for its file type.
        FileUtil.checkSize(properties.getMaxSize(), multipartFile.getSize());
        String suffix = FileUtil.getExtensionName(multipartFile.getOriginalFilename());
        String type = FileUtil.getFileType(suffix);
        log.error("--" + properties.getPath().getPath() + type + File.separator);
        File file = FileUtil.upload(multipartFile, properties.getPath().getPath() + type + File.separator);
        ExcelReader reader = ExcelUtil.getReader(file);
        UserUtils.getDept();

        // i lives outside the loop so the catch can name the failing row and the success message
        // can report rows read. After a full run, i and new_len both equal the row count.
        int i = 0;
        int new_len = 0;
        try {
            List<Map<String, Object>> readAll = reader.readAll();
            for (i = 0; i < readAll.size(); i++) {
                log.error(i + "=====");
                String mo = readAll.get(i).get("MO票").toString().trim();
                String stockCode = readAll.get(i).get("容器代码").toString().trim();
                String[] str = mo.split("]");

                int j = 0;

                IScanPut s = new IScanPut();
                s.setScanCode(mo);
                // Each row takes the same three steps as addDetailMo. Here every failure marks
                // rollback-only, so rows created earlier in the file are undone too.
                ApiResult r1 = analysisMO(s);
                if (r1.getStatus() == 400) {
                    TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                    ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), r1.getMessage());
                    return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
                }
                RRkMo rmo = (RRkMo) r1.getData();

                ApiResult r2 = retrievalStockCode(new IRkStockCode(rmo.getItemId(), stockCode));
                if (r2.getStatus() == 400) {
                    TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                    ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), r2.getMessage());
                    return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
                }

                JSONObject obj = (JSONObject) r2.getData();
                // The container id comes back under the "stockId" key that retrievalStockCode puts
                // into its JSON result.
                Long stockId = (Long) obj.get("stockId");

                ApiResult r3 = createAsnDetail(new IRkConfirm(mo, rmo.getItemId(), rmo.getItemCode(), stockId, stockCode,
                        rmo.getQty(), rmo.getPch(), rmo.getCjbh()));
                if (r3.getStatus() == 400) {
                    TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                    ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), r3.getMessage());
                    return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
                }
                new_len++;
            }
        } catch (Exception e) {
            // Any exception, including a bad cell or an MO parse error, rolls back the whole
            // import. The message is 1-based: a failure at i = 0 reports row 1.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), "导入异常---第" + (i + 1) + "行：" + e.toString());
            return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
        } finally {
            // Runs on every path, including the early 400 returns inside the loop, so the reader
            // is always closed.
            reader.close();
        }
        // Success is also wrapped in ApiError, with status 200 and counts such as "导入成功：3行 新增（3)".
        ApiError apiError = ApiError.errorJosn(HttpStatus.OK.value(), "导入成功：" + i + "行 新增（" + new_len + ")");
        return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
    }

    @Log("保存MO票，生成入库采集数据")
    @ApiOperation("新增addDetailMo")
    @PostMapping(value = "/addDetailMo")
    @PreAuthorize("@el.check('asnDetail:addDetailMo')")
    @Transient
    @AnonymousAccess
    public ResponseEntity<Object> addDetailMo(AsnDetail asnDetail, String MO, String stockCode) {
        log.error("join.....addDetailMo:" + MO + "=====:" + stockCode);
        int j = 0;

        IScanPut s = new IScanPut();
        s.setScanCode(MO);
        ApiResult r1 = analysisMO(s);
        if (r1.getStatus() == 400) {
            ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), r1.getMessage());
            return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
        }
        RRkMo rmo = (RRkMo) r1.getData();

        ApiResult r2 = retrievalStockCode(new IRkStockCode(rmo.getItemId(), stockCode));
        if (r2.getStatus() == 400) {
            ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), r2.getMessage());
            return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
        }

        JSONObject obj = (JSONObject) r2.getData();
        Long stockId = (Long) obj.get("stockId");

        ApiResult r3 = createAsnDetail(new IRkConfirm(MO, rmo.getItemId(), rmo.getItemCode(), stockId, stockCode,
                rmo.getQty(), rmo.getPch(), rmo.getCjbh()));
        if (r3.getStatus() == 400) {
            ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), r3.getMessage());
            return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
        }
        return new ResponseEntity<>(HttpStatus.OK);
    }


    @PostMapping(value = "/scanMO")
    @Log("扫描MO")
    @ApiOperation("扫描MO票接口")
    @PreAuthorize("@el.check('asnDetail:scanMO')")
    @AnonymousAccess
    public ResponseEntity<Object> scanMO(@RequestBody IScanPut s) {
        // HttpUtils.handle turns the ApiResult into the HTTP response, so a scan client receives
        // the parsed RRkMo or the error message.
        ApiResult r = analysisMO(s);
        return HttpUtils.handle(r);
    }


    /**
     * Splits the scan on "]": part 1 is cjbh, 2 is pch, 3 is the item code and 4 the quantity.
     * More than five parts are required, so "X]A]B]C]12]Y" passes. String.split drops trailing
     * empty strings, so "X]A]B]C]12]" yields only five parts and is rejected. Part 0 and anything
     * after part 5 are ignored.
     */
    public ApiResult analysisMO(IScanPut s) {
        String mo = s.getScanCode();
        String[] str = mo.split("]");
        RRkMo rm = new RRkMo();
        int j = 0;
        // NumberUtil.isNumber is checked first so that parseDouble below cannot fail on
        // non-numeric text.
        if (str.length <= 5 || !NumberUtil.isNumber(str[4])) {
            rm.setMsg(mo + "格式不正确");
            String msg = mo + "格式不正确";
            return ApiResult.result(400, msg, rm);
        }
        String itemCode = str[3];
        Double qty = Double.parseDouble(str[4]);
        String pch = str[2];
        String cjbh = str[1];
        rm.setCjbh(cjbh);
        rm.setQty(qty);
        rm.setPch(pch);
        rm.setItemCode(itemCode);
        Item it = itemService.existItem(itemCode);
        // Parsed fields are already set on rm, so the 400 result still carries them along with the
        // message.
        if (it == null) {
            rm.setMsg(itemCode + "不存在");
            String msg = itemCode + "不存在";
            return ApiResult.result(400, msg, rm);
        }
        // Later steps work with this id, not the code; retrievalStockCode and createAsnDetail look
        // the item up by it.
        rm.setItemId(it.getId());
        rm.setItemName(it.getName());
        return ApiResult.result(200, null, rm);
    }


    @PostMapping(value = "/scanStockCode")
    @Log("MO票采集，扫描容器号")
    @ApiOperation("MO票采集，扫描容器号")
    @PreAuthorize("@el.check('asnDetail:scanStockCode')")
    @AnonymousAccess
    public ResponseEntity<Object> scanStockCode(@RequestBody IRkStockCode s) {
        ApiResult r = retrievalStockCode(s);
        return HttpUtils.handle(r);
    }


    /**
     * A container must exist with status FREE and share the item's stock type id; on success the
     * JSON holds only "stockId". Status is checked first, so a used container reports "不存在或已使用"
     * even if its type also differs.
     */
    public ApiResult retrievalStockCode(IRkStockCode s) {
        JSONObject obj = new JSONObject();
        Long itemId = s.getItemId();
        String stockCode = s.getStockCode();
        Stock st = stockService.findByCode(stockCode, "FREE");
        if (st == null) {
            return ApiResult.result(400, stockCode + "不存在或已使用", obj);
        }
        Item it = itemService.findByItemId(itemId);

        // Ids are compared with equals because they are Long objects; == would compare references.
        if (!st.getStockType().getId().equals(it.getStockType().getId())) {
            return ApiResult.result(400, it.getCode() + "物料绑定容器类型不正确", obj);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("stockId", st.getId());

        obj.putAll(map);
        return ApiResult.result(200, null, obj);
    }


    @PostMapping(value = "/putawayStock")
    @Log("APP入库上架")
    @ApiOperation("APP入库上架-容器号")
    @PreAuthorize("@el.check('asnDetail:putawayStock')")
    @AnonymousAccess
    public ResponseEntity<Object> putawayStock(@RequestBody IRkInv rk) {
        // This is the first of three app putaway steps. It returns the request with asnDetailId
        // filled in; putawaySrcPoint then adds srcPointId, and putawayConfirmApp consumes both.
        String stockCode = rk.getStockCode();
        AsnDetail ad = asnDetailService.findByStock(stockCode);
        if (ad == null) {
            ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), stockCode + "找不到收货记录");
            return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
        } else {
            rk.setAsnDetailId(ad.getId());
        }
        return new ResponseEntity<>(rk, HttpStatus.OK);
    }

    @PostMapping(value = "/putawaySrcPoint")
    @Log("APP入库上架")
    @ApiOperation("APP入库上架-起点")
    @PreAuthorize("@el.check('asnDetail:putawaySrcPoint')")
    @AnonymousAccess
    public ResponseEntity<Object> putawaySrcPoint(@RequestBody IRkInv rk) {
        String srcPointCode = rk.getSrcPointCode();
        // With all filters null, a point in any status or type is accepted as the source.
        Point srcPoint = pointService.findByCode(srcPointCode, null, null, null, null);
        if (srcPoint == null) {
            ApiError apiError = ApiError.errorJosn(HttpStatus.BAD_REQUEST.value(), srcPointCode + "找不到起点");
            return new ResponseEntity<>(apiError, HttpStatus.valueOf(apiError.getStatus()));
        } else {
            rk.setSrcPointId(srcPoint.getId());
        }
        return new ResponseEntity<>(rk, HttpStatus.OK);
    }


    @PostMapping(value = "/putawayConfirmApp")
    @Log("APP入库上架")
    @ApiOperation("APP入库上架")
    @PreAuthorize("@el.check('asnDetail:putawayConfirmApp')")
    @AnonymousAccess
    @Transactional(rollbackFor = Exception.class)
    public ResponseEntity<Object> putawayConfirmApp(@RequestBody IRkInv rk) {
       // Within this transaction, a 400 from putawayConfirm comes from a check made before any
       // write, so returning without marking rollback leaves no partial change.
       ApiResult r = putawayConfirm(rk);
        return HttpUtils.handle(r);
    }

    public  ApiResult putawayConfirm(IRkInv rk){
        JSONObject obj = new JSONObject();

        String dstPointCode = rk.getDstPoinCode();
        // The line and source point are resolved by the ids stored in the earlier app steps, so
        // those steps must run first.
        AsnDetail ad = asnDetailService.toEntity(asnDetailService.findById(rk.getAsnDetailId()));
        Point srcPoint = pointService.findEntityById(rk.getSrcPointId());
        // The destination must be a FREE point of type STORAGE; scanning a used or non-storage
        // point yields the 400 below.
        Point dstPoint = pointService.findByCode(dstPointCode, "FREE", "STORAGE", "", null);
        if (dstPoint == null) {
            return ApiResult.result(400, dstPointCode + "找不到终点或状态不对", obj);
        }
        ApiResult r1 = putawayInv(ad, srcPoint, dstPoint);
        if (r1.getStatus() == 400) {
            return r1;
        }
        // On success the data is an empty JSON object; callers rely only on the status.
        Map<String, Object> map = new HashMap<>();
        obj.putAll(map);
        return ApiResult.result(200, null, obj);

    }


    @PostMapping(value = "/storeAsnDetail")
    @Log("MO票确认绑定")
    @ApiOperation("MO票确认绑定")
    @PreAuthorize("@el.check('asnDetail:storeAsnDetail')")
    @AnonymousAccess
    public ResponseEntity<Object> storeAsnDetail(@RequestBody IRkConfirm cf) {
        ApiResult r = createAsnDetail(cf);
        return HttpUtils.handle(r);
    }

    /**
     * Runs the type check before the status check, so a used container of the wrong type reports
     * the type error. The FREE check is repeated because the container may have been bound after
     * it was scanned. propC1 takes the batch field pch and propC2 takes cjbh.
     */
    public ApiResult createAsnDetail(IRkConfirm cf) {

        AsnDetail asnDetail = new AsnDetail();

        int j = 0;
        String mo = cf.getMo();
        String itemCode = cf.getItemCode();
        Double qty = cf.getQty();
        String pc = cf.getPch();
        String cjbh = cf.getCjbh();
        Long itemId = cf.getItemId();
        Long stockId = cf.getStockId();

        Item it = itemService.findByItemId(itemId);
        Stock st = stockService.toEntity(stockService.findById(stockId));

        if (!st.getStockType().getId().equals(it.getStockType().getId())) {
            return ApiResult.result(400, it.getCode() + "物料绑定容器类型不正确", null);
        }
        if (!"FREE".equals(st.getStatus())) {
            return ApiResult.result(400, st.getCode() + "不存在或已使用", null);
        }

        asnDetail.setPropC1(pc);
        asnDetail.setPropC2(cjbh);
        asnDetail.setOrderQty(qty);
        asnDetail.setDept(UserUtils.getDept());
        asnDetail.setItem(it);
        asnDetail.setStock(st);
        asnDetail.setStatus("OPEN");
        asnDetail.setPo(mo);
        asnDetail.setDept(UserUtils.getDept());
        asnDetailService.create(asnDetail);

        //更新容器状态
        st.setStatus("USED");
        stockService.update(st);

        return ApiResult.result(200, "绑定成功", "");
    }

    @PostMapping("/scanStock")
    @Log("输送线扫码接口")
    @ApiOperation(value = "输送线扫码接口")
    @AnonymousAccess
    public synchronized ResponseEntity<Object> boxTask(@RequestBody String json) {
        JSONObject jsonObject = JSON.parseObject(json);
        String stockCode = jsonObject.getString("stockCode");
        String taskCode = jsonObject.getString("taskCode");
        String returnDate = jsonObject.getString("returnDate");

        JSONObject obj = new JSONObject();
        Map<String, Object> map = new HashMap<>();
        map.put("taskCode", taskCode);
        obj.putAll(map);
        return new ResponseEntity(
                ApiResult.success("", obj), HttpStatus.OK);
    }
}
