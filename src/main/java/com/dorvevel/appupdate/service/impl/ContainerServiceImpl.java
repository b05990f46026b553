/*
 * Moves containers out of and into the site while keeping stock, point and inventory records in
 * step. Both methods look up the stock by container code and the point by position, build an AGV
 * payload, and only when the dictionary switch agv_on_off reads ON post it to an external URL and
 * read back a code and message. A reply code of "0", or no call at all, counts as success; then
 * the local records are updated. Exit zeroes the container's inventory and frees stock and point.
 * Entry branches on the point's area name: two areas just bind stock to point, two others also
 * need a matching item and rebuild the container's inventory through a new task.
 */
package com.dorvevel.appupdate.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dorvevel.appupdate.inputJson.ContainerIn;
import com.dorvevel.appupdate.service.ContainerService;
import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.basicdata.service.BoxService;
import com.dorvevel.basicdata.service.ItemService;
import com.dorvevel.basicdata.service.PointService;
import com.dorvevel.basicdata.service.StockService;
import com.dorvevel.businessdata.domain.Inventory;
import com.dorvevel.businessdata.domain.Task;
import com.dorvevel.businessdata.service.AgvTaskService;
import com.dorvevel.businessdata.service.InventoryService;
import com.dorvevel.businessdata.service.impl.InventoryLogServiceImpl;
import com.dorvevel.modules.system.service.DictService;
import com.dorvevel.utils.BizStatus;
import com.dorvevel.utils.HttpPostUtil;
import com.dorvevel.utils.UrlApi;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Every field is final, so the Lombok all-args constructor is how Spring injects the dependencies.
 */
@Slf4j
@Service
@AllArgsConstructor
public class ContainerServiceImpl implements ContainerService {

    private final ItemService itemService;
    private final PointService pointService;
    private final StockService stockService;
    private final DictService dictService;
    private final AgvTaskService agvTaskService;
    private final InventoryService inventoryService;
    private final InventoryLogServiceImpl invLogImpl;
    private final BoxService boxService;

    /**
     * Runs in one transaction that rolls back on any Exception; a failed lookup returns false
     * before anything is written.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean ContainerOut(ContainerIn containerIn) {

        String containerCode = containerIn.getContainerCode();
        String position = containerIn.getPosition();

        // 根据容器编码查询库位信息
        Stock stock = stockService.findByCode(containerCode, null);
        if (stock == null) {
            log.error("请扫描正确容器，操作失败！");
            return false;
        }
        Point point = pointService.findByCode(position, null, null, null, null);
        if (point == null) {
            log.error("请扫描正确点位，操作失败！");
            return false;
        }

        // Inventory rows currently held in this container.
        List<Inventory> inventoryList = inventoryService.queryInventory(stock);

        // Each row is logged as a REDUCE adjustment of its full quantity, then its quantity and
        // queued quantity are set to zero.
        for (Inventory inventory : inventoryList){
            invLogImpl.storeInventoryLog(
                    "INVENTORY_ADJUST", BizStatus.REDUCE, "容器出场", inventory.getItemKey(),
                    inventory.getPoint(), null, inventory.getStock(), null, inventory.getQuantity(),
                    inventory.getQuantity(), null, null, inventory.getId(), "容器出场库存扣减");
            inventory.setQuantity(0.0);
            inventory.setQueuedQty(0.0);
            inventoryService.update(inventory);
        }

        String jsonObject = agvTaskService.containerOut(containerCode);
        // 消息返回编码
        String code = "0";
        String message = null;
        // 消息返回字符串
        String resultJson;
        // A missing dictionary entry counts as OFF, and only the exact text "ON" enables the
        // external call.
        String agv_on_off = dictService.getDictDescription("agv_on_off") == null ? "OFF" :
                dictService.getDictDescription("agv_on_off").getDescription();
        if (agv_on_off.equals("ON")) {
            resultJson = HttpPostUtil.sendPostReq(UrlApi.containerOut, jsonObject);

            // A reply without a code yields "", which is not "0", so it is treated as failure; for
            // example {"message":"busy"} leads to rollback.
            JSONObject resulObject = JSON.parseObject(resultJson);
            // 返回消息编码
            code = resulObject.getString("code") == null ? "" : resulObject.getString("code");
            // 返回消息
            message = resulObject.getString("message") == null ? "" : resulObject.getString("message");

        }

        // Success detaches the stock from its point and marks both FREE.
        if (code.equals("0")) {
            stock.setPoint(null);
            stock.setStatus("FREE");
            stockService.update(stock);

            point.setStatus("FREE");
            pointService.update(point);
        } else {
            log.error("出场失败{}", message);
            // Returning false throws nothing, so rollbackFor would not fire; marking rollback-only
            // undoes the inventory zeroing and its log rows.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }

        return true;
    }

    /**
     * Validates container and point, then decides by the point's area name; the same success-code
     * rules as exit apply.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Boolean ContainerIn(ContainerIn containerIn) {
        // 容器编码
        String containerCode = containerIn.getContainerCode();
        // 点位编码
        String position = containerIn.getPosition();

        Stock stock = stockService.findByCode(containerCode,null);
        if (stock == null) {
            log.error("请扫描正确容器，操作失败!");
            return false;
        }
        Point point = pointService.findByCode(position,null,null,null,null);

        if (point == null) {
            log.error("请扫描正确点位，操作失败！");
            return false;
        }

        // 点位的区域
        String areaName = point.getArea().getName();

        // 消息返回编码
        String code = "0";
        // 消息返回字符串
        String resultJson;
        String message = null;
        // Built before the branch so both posting branches send the same payload.
        String jsonObject = agvTaskService.containerIn(containerCode,position);
        String agv_on_off = dictService.getDictDescription("agv_on_off") == null ? "OFF" :
                dictService.getDictDescription("agv_on_off").getDescription();

        // These two areas hold no goods: the container is only bound to the point and the point
        // marked USED.
        if (areaName.equals("1F空车区") || areaName.equals("2F空车区")) {


            if (agv_on_off.equals("ON")) {
                resultJson = HttpPostUtil.sendPostReq(UrlApi.containerIn, jsonObject);

                JSONObject resulObject = JSON.parseObject(resultJson);
                // 返回消息编码
                code = resulObject.getString("code") == null ? "" : resulObject.getString("code");
                // 返回消息
                message = resulObject.getString("message") == null ? "" : resulObject.getString("message");

            }
            // Nothing has been written yet in this branch, so returning false leaves nothing to
            // undo.
            if (!code.equals("0")) {
                log.error("容器入场失败:{}", message);
                return false;
            }

            stock.setPoint(point);
            stockService.update(stock);

            point.setStatus("USED");
            pointService.update(point);



        } else if (areaName.equals("1F存储区") || areaName.equals("2F原材料B区")) {

            // 如果是从存储区入库的话,则判断有没有物料编号
            String itemCode = containerIn.getItemCode();
            // A null item stops entry into these storage areas.
            Item item = itemService.existItem(itemCode);
            if (item==null){
                log.error("{}区入场请物料编号!",areaName);
                return false;
            }

            //判断物料类型是否和点位一致
            if (point.getDescription() != null) {
                // The item's goodType must equal the point's description, but only when the point
                // has one.
                if (!item.getGoodType().equals(point.getDescription())) {
                    log.error("物料类型和点位对应的类型不匹配!");
                    return false;
                }
            }

            if (agv_on_off.equals("ON")) {
                resultJson = HttpPostUtil.sendPostReq(UrlApi.containerIn, jsonObject);
                JSONObject resulObject = JSON.parseObject(resultJson);
                // 返回消息编码
                code = resulObject.getString("code") == null ? "" : resulObject.getString("code");
                // 返回消息
                message = resulObject.getString("message") == null ? "" : resulObject.getString("message");
            }


            // Old inventory rows for the container are deleted one by one by id, so afterwards it
            // holds only the new item.
            if (code.equals("0")) {

                List<Inventory> inventoryList = inventoryService.queryInventory(stock);

                for (Inventory inventory : inventoryList){
                    inventoryService.deleteAll(new Long[]{inventory.getId()});
                }

                // The task's item key, destination point, source stock and dept select the
                // RECEIVING_UP inventory record to update.
                Task task = boxService.createTask(item,stock,point);

                Inventory inventory = inventoryService.getInventory(task.getItemKey(),
                        task.getDstPoint(),task.getSrcStock(),
                        task.getDept(),"RECEIVING_UP");
                // The task's planned quantity is applied to that record through addQty, then the
                // record is saved.
                inventory.addQty(inventory,task.getPlanQty());
                inventoryService.update(inventory);

                stock.setStatus("USED");
                // The stock is placed at the inventory record's point, taken from the task, rather
                // than the scanned point directly.
                stock.setPoint(inventory.getPoint());
                stockService.update(stock);

                point.setStatus("USED");
                pointService.update(point);
            }else {
                // No writes in this branch come before this point, so returning false changes
                // nothing.
                log.error("失败{}", message);
                return false;
            }

        } else {
            // Any other area refuses entry.
            log.error("{}不能入场", areaName);
            return false;
        }


        return true;
    }
}
