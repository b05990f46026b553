/*
 * Exposes app-facing REST endpoints that send containers (stocks) between points by AGV tasks and
 * keep point, stock, inventory, receipt and task records in step with those moves. Every handler
 * reads the "agv_on_off" dictionary entry, and only when its description is exactly "ON" does it
 * send the request to the AGV side and parse the JSON "code" and "message". Otherwise code keeps
 * its initial "0" and the local updates run as if the AGV had accepted. Points and stocks use
 * status "FREE"/"USED" as a reservation flag: a handler rejects a target that is not in the status
 * it expects and marks it "USED" once the move is accepted. lineReturn chains containerOut and
 * then containerIn on the same stock and point before it creates an empty-return task.
 */
package com.dorvevel.appupdate.rest;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorvevel.annotation.AnonymousAccess;
import com.dorvevel.annotation.Log;
import com.dorvevel.appupdate.inputJson.BindStock;
import com.dorvevel.appupdate.inputJson.CallStock;
import com.dorvevel.appupdate.inputJson.ContainerIn;
import com.dorvevel.appupdate.inputJson.LineReturn;
import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.basicdata.service.BoxService;
import com.dorvevel.basicdata.service.ItemService;
import com.dorvevel.basicdata.service.PointService;
import com.dorvevel.basicdata.service.StockService;
import com.dorvevel.businessdata.domain.AgvTask;
import com.dorvevel.businessdata.domain.AsnDetail;
import com.dorvevel.businessdata.domain.Inventory;
import com.dorvevel.businessdata.domain.ItemKey;
import com.dorvevel.businessdata.domain.PickDetail;
import com.dorvevel.businessdata.domain.Task;
import com.dorvevel.businessdata.service.AgvTaskService;
import com.dorvevel.businessdata.service.AsnDetailService;
import com.dorvevel.businessdata.service.InventoryService;
import com.dorvevel.businessdata.service.ItemKeyService;
import com.dorvevel.businessdata.service.PickDetailService;
import com.dorvevel.businessdata.service.TaskService;
import com.dorvevel.businessdata.service.impl.InventoryLogServiceImpl;
import com.dorvevel.exception.handler.ApiResult;
import com.dorvevel.modules.quartz.utils.TimeNumberUtils;
import com.dorvevel.modules.system.service.DictService;
import com.dorvevel.utils.BizStatus;
import com.dorvevel.utils.HttpPostUtil;
import com.dorvevel.utils.UrlApi;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Spring builds this controller through the Lombok all-args constructor, injecting each final
 * service field below; all routes sit under /api/app.
 */
@RestController
@Api(tags = "app管理")
@RequestMapping("/api/app")
@AllArgsConstructor
@Slf4j
public class XksAppController {

    private final BoxService boxService;
    private final ItemService itemService;
    private final PointService pointService;
    private final AgvTaskService agvTaskService;
    private final StockService stockService;
    private final InventoryService inventoryService;
    /**
     * Held as the concrete implementation because containerOut calls storeInventoryLog on it
     * directly.
     */
    private final InventoryLogServiceImpl invLogImpl;
    private final DictService dictService;
    private final PickDetailService pickDetailService;
    private final TaskService taskService;
    private final AsnDetailService asnDetailService;
    private final ItemKeyService itemKeyService;

    /** 呼叫容器: scene 1 呼叫空料车, scene 2 呼叫满料 */
    @PostMapping("/callStock")
    @Log("呼叫容器")
    @ApiOperation(value = "呼叫容器")
    @AnonymousAccess
    public ResponseEntity<Object> callStock(@RequestBody CallStock callStock) {
        //获取 AGV_ON_OFF
        String agv_on_off = "OFF";
        // "0" is the success value; starting with it lets the later code.equals("0") check pass
        // when the AGV switch is off and no reply is parsed.
        String code ="0";
        String message ="";
        // A missing dictionary entry falls back to "OFF"; any description other than exactly "ON"
        // also leaves the AGV calls skipped.
        agv_on_off = dictService.getDictDescription("agv_on_off")==null?"OFF":dictService.getDictDescription("agv_on_off").getDescription();
        String areaName = callStock.getAreaName();
        String pointCode = callStock.getPointCode();
        /** 根据点位查询点位 **/
        String itemCode = callStock.getItemCode();
        int scene = callStock.getScene();
        // Looks the point up by code only; the other four filters are passed as null.
        Point endPoint = pointService.findByCode(pointCode,null,null,null,null);
        if (endPoint == null) {
            return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), "请扫描正确点位!", ""), HttpStatus.BAD_REQUEST);
        }
        // A scene other than 1 or 2 enters neither branch and reaches the success response with
        // nothing created.
        if(scene==1){
            //目标点位已有任务
            if (!endPoint.getStatus().equals("FREE")) {
                return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), endPoint.getCode()+"点位已有任务，请勿重复操作!", ""), HttpStatus.BAD_REQUEST);
            }

            // A null result is treated as "no empty cart in areaName"; otherwise the stock's
            // current point becomes the start of the move.
            Stock stock = stockService.findByKStock(areaName);
            if(stock==null){
                return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), areaName+"没有空料车!", ""), HttpStatus.BAD_REQUEST);
            }
            Point startPoint = stock.getPoint();
            // The EMPTY_OUT task runs from the cart's point to the scanned point and is persisted
            // before the AGV is contacted.
            AgvTask agvTask = new AgvTask("EMPTY_OUT", stock.getCode(), startPoint.getCode(), endPoint.getCode(),"OPEN","RACK_MOVE_EMPTY");
            agvTaskService.create(agvTask);
            //---------------------调用接口agv空车出场
            if(agv_on_off.equals("ON")){
                String resultJson = agvTaskService.sendAgvTaskImpl(agvTask);
                JSONObject resulObject = JSON.parseObject(resultJson);
                // A reply with no "code" becomes "", which fails the "0" check, so the AGV must
                // answer with an explicit code "0" to count as accepted.
                code = resulObject.getString("code")==null?"":resulObject.getString("code");
                message = resulObject.getString("message")==null?"":resulObject.getString("message");
            }
            //---------------------
        if(code.equals("0")){
            endPoint.setStatus("USED");
            pointService.update(endPoint);
            }else{
            return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), "AGV返回消息:"+message, ""), HttpStatus.BAD_REQUEST);
        }
    } else if(scene==2){
            // Scene 2 needs a known item, since inventory is looked up by the item's id.
            Item item = itemService.existItem(itemCode);
            if(item==null){
                return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), "请扫描正确的物料!", ""), HttpStatus.BAD_REQUEST);
            }

            if (!endPoint.getStatus().equals("FREE")) {
                return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), endPoint.getCode()+"点位已有任务，请勿重复操作!", ""), HttpStatus.BAD_REQUEST);
            }
            // An empty inventory list for the item in areaName stops the call before any pick
            // record is created.
            List<Inventory> inventoryList =  inventoryService.queryInventory (item.getId(),areaName);
            if (inventoryList.size() == 0) {
                return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), itemCode+"物料无库存,呼叫失败!", ""), HttpStatus.BAD_REQUEST);
            }
            // The pick detail is created first so allocateAll can allocate stock for its id to
            // endPoint within areaName; any exception it throws is returned as the 400 message.
            PickDetail pickDetail = pickDetailService.createPickDetail(item,"");
            try{
                pickDetailService.allocateAll(pickDetail.getId(),endPoint,areaName);
            }catch (Exception e){
                return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), e.getMessage(), ""), HttpStatus.BAD_REQUEST);
            }

            // Unlike scene 1, the AgvTask is not built here: it is taken from the first task that
            // allocation produced for this pick detail.
            List<Task> taskList = taskService.getPickNotAllTask(pickDetail.getId());

            // Only the first task's AgvTask is sent to the AGV.
            AgvTask agvTask = taskList.get(0).getAgvTask();

            //---------------------调用接口agv满料出场
            if(agv_on_off.equals("ON")){
                String resultJson = agvTaskService.sendAgvTaskImpl(agvTask);
                JSONObject resulObject = JSON.parseObject(resultJson);
                code = resulObject.getString("code")==null?"":resulObject.getString("code");
                message = resulObject.getString("message")==null?"":resulObject.getString("message");
            }
            //---------------------
            if(code.equals("0")){
                 endPoint.setStatus("USED");
                 pointService.update(endPoint);
            }else{
                return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), "AGV返回消息:"+message, ""), HttpStatus.BAD_REQUEST);
                }
        }

        return new ResponseEntity(ApiResult.success(HttpStatus.OK.value(), "呼叫成功!", ""), HttpStatus.OK);
    }

    @PostMapping("/bindStock")
    @Log("满料入库")
    @ApiOperation(value = "满料入库")
    @AnonymousAccess
    public ResponseEntity<Object> bindStock(@RequestBody BindStock bindStock) {
        //获取 AGV_ON_OFF
        String agv_on_off = "OFF";
        String code ="0";
        String message ="";
        // Same switch lookup as callStock.
        agv_on_off = dictService.getDictDescription("agv_on_off")==null?"OFF":dictService.getDictDescription("agv_on_off").getDescription();
        String itemCode = bindStock.getItemCode();
        String stockCode = bindStock.getStockCode();
        String pointCode = bindStock.getPointCode();
        /** 根据物料编码查询物料 **/
        Item item = itemService.existItem(itemCode);
        if(item==null){
            return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), "请扫描正确的物料!", ""), HttpStatus.BAD_REQUEST);
        }
        // The second argument is passed as null, so the stock is matched by code only.
        Stock stock = stockService.findByCode(stockCode,null);
        if(stock==null){
            return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), "请扫描正确的容器!", ""), HttpStatus.BAD_REQUEST);
        }
        // A stock already "USED" is bound to other goods or another task, so a different container
        // is required.
        if(stock.getStatus().equals("USED")){
            return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), stockCode+"容器已占用,请更换容器!", ""), HttpStatus.BAD_REQUEST);
        }

        // The scanned source point is where the full cart currently stands.
        Point srcPoint = pointService.findByCode(pointCode, null,null,null,null);
        if (srcPoint == null) {
            return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), "请扫描正确点位!", ""), HttpStatus.BAD_REQUEST);
        }
        // The source must be "FREE"; the else branch at the end refuses points that already have a
        // task.
        if (srcPoint.getStatus().equals("FREE")) {
            String areaName = "";
            //区域名称首位为1时入一楼仓库,其他入二楼仓库
            if (srcPoint.getArea().getName().substring(0, 1).equals("1")) {
                //一楼仓库
                areaName = "1F存储区";
            }else {
                //二楼仓库
                areaName = "2F原材料B区";
            }
            // Selects a point by status "FREE", type "STORAGE" and the chosen area; a null result
            // means that warehouse has no free slot.
            Point endPoint = pointService.findByCode(null,"FREE","STORAGE", areaName,null);
            if(endPoint==null){
                return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), areaName+"没有空闲点位!", ""), HttpStatus.BAD_REQUEST);
            }

            // The ASN task moves the full rack from the scanned source point to the chosen storage
            // point.
            AgvTask agvTask = new AgvTask("ASN", stock.getCode(), srcPoint.getCode(), endPoint.getCode(),"OPEN","RACK_MOVE_FULL");
            agvTaskService.create(agvTask);

            //---------------------调用接口agv满料入库
            if(agv_on_off.equals("ON")){
                String resultJson = agvTaskService.sendAgvTaskImpl(agvTask);
                JSONObject resulObject = JSON.parseObject(resultJson);
                code = resulObject.getString("code")==null?"":resulObject.getString("code");
                message = resulObject.getString("message")==null?"":resulObject.getString("message");
            }
            //---------------------
            if(code.equals("0")){
                //入库单
                Date date = DateUtil.date();
                // propC1 carries the receiving day as an eight-digit year-month-day string and
                // later feeds the item key.
                String propC1 = DateUtil.format(date, "yyyyMMdd");

                // The receipt detail gets its order quantity from item.getExtendD1(), and po and
                // propC3 are cleared before it is saved.
                AsnDetail asnDetail = asnDetailService.createAsnDetail(item, stock, srcPoint,propC1,null);
                // 订单数量
                asnDetail.setOrderQty(item.getExtendD1());
                asnDetail.setPo(null);
                asnDetail.setPropC3(null);
                asnDetailService.create(asnDetail);

                // The item key is derived from the item, the receiving-day string and the
                // receipt's order number.
                ItemKey itemKey = itemKeyService.getItemKey(item, asnDetail.getPropC1(), asnDetail.getOrderNumber());
                // The task uses the same stock as source and destination container, moves from
                // srcPoint to endPoint with status "OPEN", plans the receipt's order quantity and
                // links the AgvTask created above.
                Task task = new Task(item, itemKey, asnDetail.getOrderNumber(), "ASN", asnDetail, null, null, null, stock, stock,
                        srcPoint, endPoint, stock.getCode(), stock.getCode(), srcPoint.getCode(), endPoint.getCode(), null,
                        "OPEN", asnDetail.getOrderQty(), null, null, item.getDept(), agvTask);
                taskService.create(task);
                // After the task is saved, the stock and both points are marked "USED", so neither
                // point can be chosen again until something frees it.
                stock.setStatus("USED");
                stockService.update(stock);
                srcPoint.setStatus("USED");
                pointService.update(srcPoint);
                endPoint.setStatus("USED");
                pointService.update(endPoint);

            }else{
                return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), "AGV返回消息:"+message, ""), HttpStatus.BAD_REQUEST);
            }
        }else{
            return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), srcPoint.getCode()+"点位已有任务，请勿重复操作!", ""), HttpStatus.BAD_REQUEST);
        }
        return new ResponseEntity(ApiResult.success(HttpStatus.OK.value(), "绑定成功!", ""), HttpStatus.OK);
    }

    @PostMapping("/lineReturn")
    @Log("线边返空")
    @ApiOperation(value = "线边返空")
    @PreAuthorize("@el.check('app:containerOut') and @el.check('app:containerIn')")
    public ResponseEntity<Object> lineReturn(@RequestBody LineReturn lineReturn) {
        //获取 AGV_ON_OFF
        String agv_on_off = "OFF";
        String code ="0";
        String message ="";
        // Same switch lookup as the other handlers.
        agv_on_off = dictService.getDictDescription("agv_on_off")==null?"OFF":dictService.getDictDescription("agv_on_off").getDescription();
        String areaName = lineReturn.getAreaName();
        String stockCode = lineReturn.getStockCode();
        String pointCode = lineReturn.getPointCode();
        // The stock is matched by code only, as in the other handlers.
        Stock stock = stockService.findByCode(stockCode,null);
        if(stock==null){
            return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), "请扫描正确的容器!", ""), HttpStatus.BAD_REQUEST);
        }
        Point srcPoint = pointService.findByCode(pointCode,null,null,null,null);
        if (srcPoint == null) {
            return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), "请扫描正确点位!", ""), HttpStatus.BAD_REQUEST);
        }
        //容器出场后在当前点位重新入场
        ContainerIn containerIn = new ContainerIn();
        containerIn.setContainerCode(stockCode);
        containerIn.setPosition(srcPoint.getCode());
        ResponseEntity<Object> out = containerOut(containerIn);
        // A failed exit is returned as is, so no re-entry or return task is attempted.
        if (out.getStatusCode() != HttpStatus.OK) {
            return out;
        }
        // Re-registers the container at the same position it just left.
        containerIn(containerIn);
        // Chooses a "FREE" "STORAGE" point in the requested area as the cart's destination; a null
        // result reuses the scan-point message.
        Point endPoint = pointService.findByCode(null,"FREE", "STORAGE", areaName, null);
        if (endPoint == null) {
            return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), "请扫描正确点位!", ""), HttpStatus.BAD_REQUEST);
        }

        // The EMPTY_IN task carries the empty rack from the scanned point to that storage point.
        AgvTask agvTask = new AgvTask("EMPTY_IN", stock.getCode(), srcPoint.getCode(), endPoint.getCode(),"OPEN","RACK_MOVE_EMPTY");
        agvTaskService.create(agvTask);
        //---------------------调用接口agv空车入场
        if(agv_on_off.equals("ON")){
            String resultJson = agvTaskService.sendAgvTaskImpl(agvTask);
            JSONObject resulObject = JSON.parseObject(resultJson);
            code = resulObject.getString("code")==null?"":resulObject.getString("code");
            message = resulObject.getString("message")==null?"":resulObject.getString("message");
        }
        //---------------------
        if(code.equals("0")){
            // Only the destination is reserved here; the source point's status is left as
            // containerIn set it.
            endPoint.setStatus("USED");
            pointService.update(endPoint);

        }else{
                return new ResponseEntity(ApiResult.success(HttpStatus.BAD_REQUEST.value(), "AGV返回消息:"+message, ""), HttpStatus.BAD_REQUEST);
        }

        return new ResponseEntity(ApiResult.success(HttpStatus.OK.value(), "返空成功!", ""), HttpStatus.OK);
    }

    @PostMapping("/containerIn")
    @Log("容器入场")
    @ApiOperation(value = "容器入场")
    @PreAuthorize("@el.check('app:containerIn')")
    public ResponseEntity<Object> containerIn(@RequestBody ContainerIn containerIn) {
        // code starts as "0" so the switch-off path is treated as accepted.
        String code ="0";
        String message ="";
        String agv_on_off = "OFF";
        //获取 AGV_ON_OFF
        agv_on_off = dictService.getDictDescription("agv_on_off")==null?"OFF":dictService.getDictDescription("agv_on_off").getDescription();
        String containerCode = containerIn.getContainerCode();
        String position = containerIn.getPosition();
        // The stock is matched by code only.
        Stock stock = stockService.findByCode(containerCode,null);
        if(stock==null){
           return new ResponseEntity(ApiResult.fail(HttpStatus.BAD_REQUEST.value(), "请扫描正确容器，操作失败！", ""), HttpStatus.BAD_REQUEST);
        }
        Point point = pointService.findByCode(position,null,null,null,null);
        if(point==null){
            return new ResponseEntity(ApiResult.fail(HttpStatus.BAD_REQUEST.value(), "请扫描正确点位，操作失败！", ""), HttpStatus.BAD_REQUEST);
        }
        // The scanned point's area name selects the branch: "1F空车区" binds an empty cart, "1F存储区"
        // or "2F原材料B区" receive a loaded cart, and any other area is refused.
        String areaName = point.getArea().getName();
        if(areaName.equals("1F空车区")){
            //调用console
            if(agv_on_off.equals("ON")){
                // agvTaskService.containerIn builds the request body, which is posted to
                // UrlApi.containerIn.
                String jsonObject = agvTaskService.containerIn(containerCode, position);
                String resultJson =HttpPostUtil.sendPostReq(UrlApi.containerIn,jsonObject.toString());
                JSONObject resulObject = JSON.parseObject(resultJson);
                code = resulObject.getString("code")==null?"":resulObject.getString("code");
                message = resulObject.getString("message")==null?"":resulObject.getString("message");
            }
            if(code.equals("0")){
                // 将空料车绑定点位
                stock.setPoint(point);
                stockService.update(stock);
                point.setStatus("USED");
                pointService.update(point);
            }else{
                return new ResponseEntity(ApiResult.fail(HttpStatus.BAD_REQUEST.value(), "AGV返回信息:"+message, ""), HttpStatus.BAD_REQUEST);
            }
        }else {
            if(!areaName.equals("1F存储区") && !areaName.equals("2F原材料B区")){
                return new ResponseEntity(ApiResult.fail(HttpStatus.BAD_REQUEST.value(), areaName+"不能入场", ""), HttpStatus.BAD_REQUEST);
            }
            // Entry into a storage area records goods, so a known item code is required.
            String itemCode = containerIn.getItemCode();
            Item item = itemService.existItem(itemCode);
            if(item==null){
                return new ResponseEntity(ApiResult.fail(HttpStatus.BAD_REQUEST.value(), areaName+"区入场请输入物料编号!", ""), HttpStatus.BAD_REQUEST);
            }
            if(agv_on_off.equals("ON")){
                String jsonObject = agvTaskService.containerIn(containerCode, position);
                String resultJson =HttpPostUtil.sendPostReq(UrlApi.containerIn,jsonObject.toString());
                JSONObject resulObject = JSON.parseObject(resultJson);
                code = resulObject.getString("code")==null?"":resulObject.getString("code");
                message = resulObject.getString("message")==null?"":resulObject.getString("message");
            }
            if(code.equals("0")){
                // Any inventory already on this stock is deleted first, so after entry the stock
                // holds only the receipt created below.
                List<Inventory> inventoryList = inventoryService.queryInventory(stock);
                for (Inventory inventory : inventoryList) {
                    inventoryService.deleteAll(new Long[]{inventory.getId()});
                }
                AsnDetail asnDetail = new AsnDetail();
                asnDetail.setItem(item);
                asnDetail.setLineNo(1L);
                asnDetail.setStatus("RECEIVED");
                asnDetail.setOrderQty(item.getExtendD1());
                asnDetail.setReceivedQty(item.getExtendD1());
                asnDetail.setDept(item.getDept());
                Date date = DateUtil.date();
                String propC1 = DateUtil.format(date, "yyyyMMdd");
                asnDetail.setPropC1(propC1);
                asnDetail.setStock(stock);
                asnDetail.setPo(TimeNumberUtils.getRCCode());
                asnDetailService.create(asnDetail);
                //生成批次号
                ItemKey itemKey = itemKeyService.getItemKey(item,asnDetail.getPropC1(),asnDetail.getOrderNumber());
                // The task has no source point and no AgvTask, only the scanned point as
                // destination, and is created in status "RECEIVED".
                Task task = new Task(item,itemKey,asnDetail.getOrderNumber(), "ASN",asnDetail,null,null,null,stock,
                        stock,null,point,stock.getCode(),stock.getCode(),null,point.getCode(),null, "RECEIVED",asnDetail.getOrderQty(),
                        null,null,item.getDept(),null);
                // Setting moveQty to planQty records the task as fully moved at creation.
                task.setMoveQty(task.getPlanQty());
                taskService.create(task);
                //生成库存,将料车绑定点位
                Inventory inventory = inventoryService.getInventory(task.getItemKey(), task.getDstPoint(), task.getSrcStock(), task.getDept(), "RECEIVING_UP");
                inventory.addQty(inventory,task.getPlanQty());
                inventoryService.update(inventory);
                stock.setStatus("USED");
                // The stock is bound to the inventory's point, which comes from the task's
                // destination.
                stock.setPoint(inventory.getPoint());
                stockService.update(stock);
                point.setStatus("USED");
                pointService.update(point);
            }else{
                // In this branch the raw AGV message is returned without a prefix.
                return new ResponseEntity(ApiResult.fail(HttpStatus.BAD_REQUEST.value(), message, ""), HttpStatus.BAD_REQUEST);
            }
        }
        return new ResponseEntity(ApiResult.success(HttpStatus.OK.value(), "入场成功!", ""), HttpStatus.OK);
    }
    @PostMapping("/containerOut")
    @Log("容器出场")
    @ApiOperation(value = "容器出场")
    @PreAuthorize("@el.check('app:containerOut')")
    public ResponseEntity<Object> containerOut(@RequestBody ContainerIn containerIn) {
        //获取 AGV_ON_OFF
        String agv_on_off = "OFF";
        // Same switch lookup as the other handlers.
        agv_on_off = dictService.getDictDescription("agv_on_off")==null?"OFF":dictService.getDictDescription("agv_on_off").getDescription();
        String code = "0";
        String message = "";
        String containerCode = containerIn.getContainerCode();
        // The stock is matched by code only.
        Stock stock = stockService.findByCode(containerCode,null);
        if(stock==null){
            return new ResponseEntity(ApiResult.fail(HttpStatus.BAD_REQUEST.value(), "请扫描正确容器，操作失败！", ""), HttpStatus.BAD_REQUEST);
        }
        //-------------------------出场
        String jsonObject = agvTaskService.containerOut(containerCode);
        if(agv_on_off.equals("ON")){
            String resultJson =HttpPostUtil.sendPostReq(UrlApi.containerOut,jsonObject.toString());
            JSONObject resulObject = JSON.parseObject(resultJson);
            code = resulObject.getString("code")==null?"":resulObject.getString("code");
            message = resulObject.getString("message")==null?"":resulObject.getString("message");
        }
        if(code.equals("0")){
            //扣减库存
            List<Inventory> inventoryList = inventoryService.queryInventory(stock);
            for (Inventory inventory : inventoryList) {
                invLogImpl.storeInventoryLog("INVENTORY_ADJUST", BizStatus.REDUCE, "容器出场", inventory.getItemKey(),
                        inventory.getPoint(), null, inventory.getStock(), null,
                        inventory.getQuantity(), inventory.getQuantity(), null, null, inventory.getId(),
                        "容器出场库存扣减");
                inventoryService.deleteAll(new Long[]{inventory.getId()});
            }
            // 释放点位
            Point point = stock.getPoint();
            if(point!=null){
                point.setStatus("FREE");
                pointService.update(point);
            }
            // Clearing the point and setting "FREE" lets later calls such as bindStock use this
            // stock again.
            stock.setPoint(null);
            stock.setStatus("FREE");
            stockService.update(stock);

        }else{
            return new ResponseEntity(ApiResult.fail(HttpStatus.BAD_REQUEST.value(), "AGV返回信息:"+message, ""), HttpStatus.BAD_REQUEST);
        }
        //--------------------------
        return new ResponseEntity(ApiResult.success(HttpStatus.OK.value(), "出场成功!", ""), HttpStatus.OK);
    }
}
