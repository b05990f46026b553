/*
 * Handles pick-detail lines: paged and unpaged queries built from criteria, CRUD, an Excel export,
 * and the allocation operations that reserve inventory for a line. Allocation raises an inventory
 * row's queued quantity, adds the same amount to the pick detail's allocated quantity, and saves
 * an AgvTask plus a Task that links item, stock, points, pick detail and AGV job. cancelAllocate
 * walks the tasks the repository returns for a line and subtracts each task's plan quantity from
 * both inventory and the pick detail before deleting the task. queryOut runs aggregate HQL through
 * the EntityManager, and createPickDetail builds and saves a new OPEN line from an item.
 */
package com.dorvevel.businessdata.service.impl;

import com.dorvevel.basicdata.domain.Box;
import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.basicdata.repository.BoxRepository;
import com.dorvevel.basicdata.repository.StockRepository;
import com.dorvevel.basicdata.service.ItemService;
import com.dorvevel.basicdata.service.PointService;
import com.dorvevel.basicdata.service.dto.ItemDto;
import com.dorvevel.businessdata.domain.AgvTask;
import com.dorvevel.businessdata.domain.Inventory;
import com.dorvevel.businessdata.domain.PickDetail;
import com.dorvevel.businessdata.domain.Task;
import com.dorvevel.businessdata.repository.AgvTaskRepository;
import com.dorvevel.businessdata.repository.PickDetailRepository;
import com.dorvevel.businessdata.repository.TaskRepository;
import com.dorvevel.businessdata.service.InventoryService;
import com.dorvevel.businessdata.service.PickDetailService;
import com.dorvevel.businessdata.service.dto.InventoryDto;
import com.dorvevel.businessdata.service.dto.PickDetailDto;
import com.dorvevel.businessdata.service.dto.PickDetailQueryCriteria;
import com.dorvevel.businessdata.service.mapstruct.PickDetailMapper;
import com.dorvevel.modules.quartz.utils.TimeNumberUtils;
import com.dorvevel.modules.system.domain.Dept;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.PageUtil;
import com.dorvevel.utils.QueryHelp;
import com.dorvevel.utils.ValidationUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
public class PickDetailServiceImpl implements PickDetailService {
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH");

    private final PickDetailRepository pickDetailRepository;

    private final PickDetailMapper pickDetailMapper;
    private final InventoryService inventoryService;
    private final BoxRepository boxRepository;
    private final AgvTaskRepository agvTaskRepository;
    private final TaskRepository taskRepository;
    private final ItemService itemService;
    private final PointService pointService;
    private final StockRepository stockRepository;

    /**
     * Used only by queryOut to run HQL that repository methods do not express.
     */
    private final EntityManager entityManager;


    @Override
    public Map<String, Object> queryAll(PickDetailQueryCriteria criteria, Pageable pageable) {
        // QueryHelp turns the populated criteria fields into a JPA predicate; the matching page is
        // mapped to DTOs and PageUtil wraps it into the returned map.
        Page<PickDetail> page = pickDetailRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(pickDetailMapper::toDto));
    }

    @Override
    public List<PickDetailDto> queryAll(PickDetailQueryCriteria criteria) {
        return pickDetailMapper.toDto(pickDetailRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public PickDetailDto findById(Long id) {
        // A missing row becomes an empty entity with a null id, so the null-id check below also
        // covers the not-found case.
        PickDetail pickDetail = pickDetailRepository.findById(id).orElseGet(PickDetail::new);
        ValidationUtil.isNull(pickDetail.getId(), "PickDetail", "id", id);
        return pickDetailMapper.toDto(pickDetail);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public PickDetailDto create(PickDetail resources) {
        return pickDetailMapper.toDto(pickDetailRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(PickDetail resources) {
        // Same not-found handling as findById; the incoming fields are copied onto the loaded
        // entity so that entity is the one saved.
        PickDetail pickDetail = pickDetailRepository.findById(resources.getId()).orElseGet(PickDetail::new);
        ValidationUtil.isNull(pickDetail.getId(), "PickDetail", "id", resources.getId());
        pickDetail.copy(resources);
        pickDetailRepository.save(pickDetail);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // The method has no transaction of its own, so each deleteById commits separately and
        // deletions made before a failing id are kept.
        for (Long id : ids) {
            pickDetailRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<PickDetailDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        int i = 1;
        for (PickDetailDto pickDetail : all) {
            // LinkedHashMap keeps insertion order, which fixes the spreadsheet column order; the
            // serial number starts at 1 and rises per row.
            Map<String, Object> map = new LinkedHashMap<>();

            map.put("序号", i++);
            map.put("任务号", pickDetail.getPo());
            // Every DTO must carry an item here, or the export fails with a NullPointerException.
            map.put("物料编码", pickDetail.getItem().getCode());
            map.put("物料名称", pickDetail.getItem().getName());
            map.put("状态", pickDetail.getStatus());

            map.put("订单数量", pickDetail.getOrderQty());
            map.put("分配数量", pickDetail.getAllocatedQty());
            map.put("拣货数量", pickDetail.getPickedQty());

            map.put("备注", pickDetail.getRemark());
            map.put("创建人", pickDetail.getCreateBy());
            map.put("创建时间", pickDetail.getCreateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }

    /**
     * Reserves up to quantity for one line from the area's inventory rows in the order the service
     * returns them. The method is synchronized and SERIALIZABLE so that concurrent calls do not
     * hand out the same free quantity twice, but synchronized only orders calls within this
     * instance.
     */
    @Override
    @Transactional(rollbackFor = Exception.class, isolation = Isolation.SERIALIZABLE)
    public synchronized void allocate(long id, double quantity, String areaName) throws Exception {
        PickDetailDto pickDetailDto = findById(id);
        PickDetail pd = this.toEntity(pickDetailDto);
        ItemDto itemDto = pickDetailDto.getItem();
        Item item = itemService.toEntity(itemDto);
        Dept dept = item.getDept();
        // The item's box supplies the destination point for every AGV task created below; an item
        // without a box fails at the next line.
        Box box = boxRepository.getBoxByItem(item.getId());
        Point endPoint = box.getPoint();
        // Allocation proceeds only while the order is not yet fully allocated; otherwise the error
        // below is thrown.
        if (pd.getOrderQty() > pd.getAllocatedQty()) {
            List<Inventory> Inventorys = inventoryService.queryInventory(item.getId(), areaName);
            if (Inventorys.size() > 0) {
                double allocateQty = 0d;
                // The request is capped at what is still open, e.g. orderQty 10, allocated 4,
                // quantity 8 gives unQty 6.
                double unQty = Math.min(quantity, pd.getOrderQty() - pd.getAllocatedQty());
                for (Inventory inv : Inventorys) {
                    Stock stock = inv.getStock();
                    Point startPoint = inv.getPoint();
                    // Stops as soon as the request is met, so later rows get no task.
                    if (unQty == 0) {
                        return;
                    }
                    // Free quantity is on-hand minus what other tasks already queued; fully
                    // reserved rows are skipped.
                    allocateQty = inv.getQuantity() - inv.getQueuedQty();
                    if (allocateQty <= 0) {
                        continue;
                    }
                    // Takes the smaller of free and still needed. Example: unQty 6, a row with 5
                    // on hand and 1 queued gives 4, leaving 2, and the next row with free 10 gives
                    // 2.
                    if (unQty < allocateQty) {
                        allocateQty = unQty;
                    }
                    inv.setQueuedQty(inv.getQueuedQty() + allocateQty);
                    inventoryService.update(inv);
                    unQty = unQty - allocateQty;
                    pd.setAllocatedQty(pd.getAllocatedQty() + allocateQty);
                    // Status becomes ALLOCATE only when the allocated amount exactly matches the
                    // order quantity; partial allocation leaves it unchanged.
                    if (pd.getOrderQty().equals(pd.getAllocatedQty())) {
                        pd.setStatus("ALLOCATE");
                    }
                    // The line is saved after each row so every Task below links to the updated
                    // allocation.
                    pickDetailRepository.save(pd);
                    // One AGV job per inventory row, from that row's point to the box point, with
                    // job type "01".
                    AgvTask agvTask = new AgvTask("PICK", stock.getCode()
                            , startPoint.getCode(), endPoint.getCode(), "OPEN", "01");
                    agvTaskRepository.save(agvTask);
                    Task task = new Task();
                    task.setItem(item);
                    task.setItemKey(inv.getItemKey());
                    task.setPickDetail(pd);
                    task.setBillCode(pd.getPo());
                    task.setSrcStock(inv.getStock());
                    // Source and destination stock are the same container, which is carried
                    // between points.
                    task.setDstStock(inv.getStock());
                    task.setSrcPoint(startPoint);
                    task.setDstPoint(endPoint);
                    task.setSrcStockCode(inv.getStock().getCode());
                    task.setSrcPointCode(startPoint.getCode());
                    task.setDstPointCode(endPoint.getCode());
                    task.setInvStatus(inv.getStatus());
                    task.setTaskStatus("OPEN");
                    // The plan quantity is the amount reserved from this row; cancelAllocate
                    // subtracts exactly this value back.
                    task.setPlanQty(allocateQty);
                    task.setInvId(inv.getId());
                    task.setDept(dept);
                    task.setAgvTask(agvTask);
                    taskRepository.save(task);
                }
            }
        } else {
            throw new RuntimeException("已分配,请勿重复操作！");
        }
    }

    /**
     * Reserves the whole first inventory row returned for the item and area, whatever the
     * requested quantity was. The order quantity is overwritten with the row's quantity, e.g.
     * order 10 against a row of 25 becomes allocated 25 and order 25. Nothing happens when no row
     * is found.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public synchronized void allocateAll(long id, Point endPoint, String areaName) throws Exception {
        PickDetailDto pickDetailDto = findById(id);
        PickDetail pd = this.toEntity(pickDetailDto);
        ItemDto itemDto = pickDetailDto.getItem();
        Item item = itemService.toEntity(itemDto);
        Dept dept = item.getDept();
        List<Inventory> Inventorys = inventoryService.queryInventory(item.getId(), areaName);
        if (Inventorys.size() > 0) {
            Inventory inv = Inventorys.get(0);
            // A locked inventory row stops the whole allocation with an error.
            if (inv.getBeLock()) {
                throw new RuntimeException("库存锁定，不允许出库！");
            }
            Stock stock = inv.getStock();
            Point startPoint = inv.getPoint();
            // Queued is set to the full on-hand quantity, so the entire container is reserved.
            inv.setQueuedQty(inv.getQuantity());
            inventoryService.update(inv);
            pd.setAllocatedQty(inv.getQuantity());
            // Order quantity is set equal to allocated, so the check below holds for any non-null
            // quantity and the status becomes ALLOCATE.
            pd.setOrderQty(pd.getAllocatedQty());
            if (pd.getOrderQty().equals(pd.getAllocatedQty())) {
                pd.setStatus("ALLOCATE");
            }
            pickDetailRepository.save(pd);
            // Unlike allocate, the destination is the caller's endPoint and the job type is
            // RACK_MOVE_FULL.
            AgvTask agvTask = new AgvTask("PICK", stock.getCode()
                    , startPoint.getCode(), endPoint.getCode(), "OPEN", "RACK_MOVE_FULL");
            agvTaskRepository.save(agvTask);
            Task task = new Task();
            task.setItem(item);
            task.setItemKey(inv.getItemKey());
            task.setPickDetail(pd);
            task.setBillCode(pd.getPo());
            task.setSrcStock(inv.getStock());
            task.setDstStock(inv.getStock());
            task.setSrcPoint(startPoint);
            task.setDstPoint(endPoint);
            task.setSrcStockCode(inv.getStock().getCode());
            task.setSrcPointCode(startPoint.getCode());
            task.setDstPointCode(endPoint.getCode());
            task.setInvStatus(inv.getStatus());
            task.setTaskStatus("OPEN");
            task.setPlanQty(inv.getQuantity());
            task.setInvId(inv.getId());
            task.setDept(dept);
            task.setAgvTask(agvTask);
            task.setTaskType("PICK");
            taskRepository.save(task);
        }
    }

    /**
     * Works like allocateAll, but the AGV carries the stock to a buffer conveyor port, and the
     * caller's endPoint is kept as the line slot on both the stock and the AGV job. This method is
     * not synchronized.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void xjAllocateAll(long id, Point endPoint, String areaName) throws Exception {
        PickDetailDto pickDetailDto = findById(id);
        PickDetail pd = this.toEntity(pickDetailDto);
        ItemDto itemDto = pickDetailDto.getItem();
        Item item = itemService.toEntity(itemDto);
        Dept dept = item.getDept();
        List<Inventory> Inventorys = inventoryService.queryInventory(item.getId(), areaName);
        if (Inventorys.size() > 0) {
            Inventory inv = Inventorys.get(0);
            if (inv.getBeLock()) {
                throw new RuntimeException("库存锁定，不允许出库！");
            }
            Stock stock = inv.getStock();
            // The stock is saved before the port lookup; if the lookup fails, the thrown exception
            // rolls this save back with the rest of the transaction.
            stock.setLineSlotCode(endPoint.getCode());
            stockRepository.save(stock);
            Point startPoint = inv.getPoint();
            inv.setQueuedQty(inv.getQuantity());
            inventoryService.update(inv);
            pd.setAllocatedQty(inv.getQuantity());
            pd.setOrderQty(pd.getAllocatedQty());
            if (pd.getOrderQty().equals(pd.getAllocatedQty())) {
                pd.setStatus("ALLOCATE");
            }
            pickDetailRepository.save(pd);
            // The port is looked up by its label, the full-box docking port of the outbound buffer
            // conveyor, and the method fails if that point is not set up.
            Point endPoint2 = pointService.getPoint("", "FREE", "BOX", "出库缓存输送线满箱接驳口");
            if (endPoint2 == null) {
                throw new RuntimeException("出库缓存输送线满箱接驳口点位没有维护！");
            }
            AgvTask agvTask = new AgvTask("PICK", stock.getCode()
                    , startPoint.getCode(), endPoint2.getCode(), "OPEN", "PICKER_MOVE");
            // The AGV job stops at the buffer port, so the final line slot travels with it, while
            // the Task below records endPoint as its destination.
            agvTask.setLineSlotCode(endPoint.getCode());
            agvTaskRepository.save(agvTask);
            Task task = new Task();
            task.setItem(item);
            task.setItemKey(inv.getItemKey());
            task.setPickDetail(pd);
            task.setBillCode(pd.getPo());
            task.setSrcStock(inv.getStock());
            task.setDstStock(inv.getStock());
            task.setSrcPoint(startPoint);
            task.setDstPoint(endPoint);
            task.setSrcStockCode(inv.getStock().getCode());
            task.setSrcPointCode(startPoint.getCode());
            task.setDstPointCode(endPoint.getCode());
            task.setInvStatus(inv.getStatus());
            task.setTaskStatus("OPEN");
            task.setPlanQty(inv.getQuantity());
            task.setInvId(inv.getId());
            task.setDept(dept);
            task.setAgvTask(agvTask);
            task.setTaskType("PICK");
            taskRepository.save(task);
        }
    }

    /**
     * Releases the line's reservations task by task, using the tasks the repository returns for
     * this pick detail.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public synchronized void cancelAllocate(long id, double quantity) throws Exception {
        PickDetailDto pickDetailDto = findById(id);
        PickDetail pd = this.toEntity(pickDetailDto);
        List<Task> Tasks = taskRepository.getPickNotAllTask(id);
        InventoryDto inventoryDto;
        Inventory inv;
        for (Task task : Tasks) {
            inventoryDto = inventoryService.findById(task.getInvId());
            inv = inventoryService.toEntity(inventoryDto);
            // Gives the task's planned quantity back to the inventory row it was taken from, found
            // through the stored invId.
            inv.setQueuedQty(inv.getQueuedQty() - task.getPlanQty());
            inventoryService.update(inv);
            taskRepository.delete(task);
            pd.setAllocatedQty(pd.getAllocatedQty() - task.getPlanQty());
            // Status returns to OPEN only when the allocation reaches exactly zero; a partial
            // release keeps the current status.
            if (pd.getAllocatedQty() == 0) {
                pd.setStatus("OPEN");
            }
            pickDetailRepository.save(pd);
        }
    }

    @Override
    public long count() {
        return pickDetailRepository.count();
    }

    @Override
    public PickDetail toEntity(PickDetailDto pickDetailDto) {
        return pickDetailMapper.toEntity(pickDetailDto);
    }

    /**
     * type "Day" totals ordered and picked quantity for the current day, "Month" for the current
     * month, and "InOutDay" gives picked quantity per day from date onward. Any other type leaves
     * the query text empty. DATE_FORMAT and now() are MySQL functions passed through the HQL.
     */
    public List<Object[]> queryOut(String type, String date) {
        String hql = "";
        if (type.equals("Day")) {
            hql = "select sum(d.orderQty),sum(d.pickedQty) from PickDetail d  where DATE_FORMAT(d.createTime,'%Y-%m-%d')=DATE_FORMAT(now(),'%Y-%m-%d')";
        } else if (type.equals("Month")) {
            hql = "select sum(d.orderQty),sum(d.pickedQty) from PickDetail d  " +
                    "where DATE_FORMAT(d.createTime,'%Y-%m')=DATE_FORMAT(now(),'%Y-%m')";
        } else if (type.equals("InOutDay")) {
            hql = "select DATE_FORMAT(d.createTime,'%Y-%m-%d'),sum(d.pickedQty) from PickDetail d  where DATE_FORMAT(d.createTime,'%Y-%m-%d')>=:date  group by DATE_FORMAT(d.createTime,'%Y-%m-%d')";
        }
        Query query = entityManager.createQuery(hql);
        if (type.equals("InOutDay")) {
            // date is compared as text with the formatted day, so it must use the yyyy-MM-dd form
            // for the comparison to order correctly.
            query.setParameter("date", date);
        }
        return query.getResultList();
    }

    @Override
    public PickDetail createPickDetail(Item item, String po) {
        PickDetail d = new PickDetail();
        d.setItem(item);
        d.setLineNo(1L);
        d.setStatus("OPEN");
        // The order quantity comes from the item's extendD1 value, and the line number is always
        // 1.
        d.setOrderQty(item.getExtendD1());
        d.setDept(item.getDept());
        // A null or empty po is replaced with a code from TimeNumberUtils.getCKCode.
        if (po == null || po.length() <= 0) {
            po = TimeNumberUtils.getCKCode();
        }
        d.setPo(po);
        pickDetailRepository.save(d);
        return d;
    }
}
