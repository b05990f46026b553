/*
 * Task service with the same criteria query, CRUD and spreadsheet export pattern as the task log
 * service, plus warehouse picking operations and reporting queries. pickConfirm and pickBarBack
 * each run in one serializable, synchronized transaction. They move quantity between a task, its
 * inventory row and its pick detail, with pickConfirm also freeing the stock container, and both
 * record the movement through InventoryLogService. queryTaskApp, findbyPointCode, queryAreaMonth
 * and queryAreaDay bypass the repositories and query through the EntityManager with native SQL or
 * HQL. Both picking methods load the task through findById, so an unknown id fails validation
 * before any quantity changes.
 */
package com.dorvevel.businessdata.service.impl;

import com.alibaba.fastjson.JSON;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.basicdata.repository.StockRepository;
import com.dorvevel.businessdata.ReturnJson.RPTaskList;
import com.dorvevel.businessdata.domain.Inventory;
import com.dorvevel.businessdata.domain.PickDetail;
import com.dorvevel.businessdata.domain.Task;
import com.dorvevel.businessdata.inputJson.IPTask;
import com.dorvevel.businessdata.repository.InventoryRepository;
import com.dorvevel.businessdata.repository.PickDetailRepository;
import com.dorvevel.businessdata.repository.TaskRepository;
import com.dorvevel.businessdata.service.InventoryLogService;
import com.dorvevel.businessdata.service.TaskService;
import com.dorvevel.businessdata.service.dto.TaskDto;
import com.dorvevel.businessdata.service.dto.TaskQueryCriteria;
import com.dorvevel.businessdata.service.mapstruct.TaskMapper;
import com.dorvevel.utils.BizStatus;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.PageUtil;
import com.dorvevel.utils.QueryHelp;
import com.dorvevel.utils.ValidationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.hibernate.SQLQuery;
import org.hibernate.transform.AliasToEntityMapResultTransformer;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
@Slf4j
public class TaskServiceImpl implements TaskService {
    private final TaskRepository taskRepository;
    private final TaskMapper taskMapper;
    private final InventoryRepository inventoryRepository;
    private final PickDetailRepository pickDetailRepository;
    private final InventoryLogService inventoryLogService;
    /**
     * Backs the native SQL and HQL queries below, which the repositories do not cover.
     */
    private final EntityManager entityManager;
    private final StockRepository stockRepository;

    @Override
    public Map<String,Object> queryAll(TaskQueryCriteria criteria, Pageable pageable){
        Page<Task> page = taskRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder),pageable);
        return PageUtil.toPage(page.map(taskMapper::toDto));
    }

    @Override
    public List<TaskDto> queryAll(TaskQueryCriteria criteria){
        return taskMapper.toDto(taskRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root,criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public TaskDto findById(Long id) {
        // An absent task becomes an empty Task with a null id, which the validation on the next
        // line rejects for the given id.
        Task task = taskRepository.findById(id).orElseGet(Task::new);
        ValidationUtil.isNull(task.getId(),"Task","id",id);
        return taskMapper.toDto(task);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public TaskDto create(Task resources) {
        return taskMapper.toDto(taskRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(Task resources) {
        // Loads before copying so update never inserts. An unknown id is rejected by the
        // validation on the next line.
        Task task = taskRepository.findById(resources.getId()).orElseGet(Task::new);
        ValidationUtil.isNull( task.getId(),"Task","id",resources.getId());
        task.copy(resources);
        taskRepository.save(task);
    }

    @Override
    public void deleteAll(Long[] ids) {
        for (Long id : ids) {
            taskRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<TaskDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (TaskDto task : all) {
            Map<String,Object> map = new LinkedHashMap<>();
            map.put("序号", task.getId());
            // Reads through item key to item without null checks, so every exported task needs
            // both. A missing source stock is written as an empty string instead.
            map.put("物料编码", task.getItemKey().getItem().getCode());
            map.put("物料名称", task.getItemKey().getItem().getName());
            map.put("容器编号", task.getSrcStock()==null?"":task.getSrcStock().getCode());
            map.put("原点位", task.getSrcPointCode());
            map.put("目标点位", task.getDstPointCode());
            map.put("任务状态", task.getTaskStatus());
            map.put("计划数量", task.getPlanQty());
            map.put("移位数量", task.getMoveQty());
            map.put("创建人", task.getCreateBy());
            map.put("创建时间", task.getCreateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }

    /**
     * 把 dto转成 实体对象
     */
    @Override
    public Task toEntity(TaskDto taskDto){
        return taskMapper.toEntity(taskDto);
    }

    @Override
    public Task storeTask() {
        return null;
    }

    @Override
    public List<Task> getPickNotAllTask(Long id) {
        return taskRepository.getPickNotAllTask(id);
    }

    @Override
    public List<Task> getPickAllTask(Long id) {
        return taskRepository.getPickAllTask(id);
    }

    //拣货确认
    @Override
    @Transactional(rollbackFor = Exception.class, isolation = Isolation.SERIALIZABLE)
    public synchronized void pickConfirm(final long taskId, final double pickedQuantity) throws Exception {
        // Zero or negative ids are rejected before any database access.
        if (taskId <= 0) {
            throw new RuntimeException("参数错误或为空");
        }
        // findById raises the validation error for an absent task. The DTO is then mapped back to
        // an entity so it can be modified and saved.
        TaskDto taskDto = findById(taskId);
        Task task = taskMapper.toEntity(taskDto);
        // A task whose moved quantity already reaches the plan returns without touching inventory.
        // For example, plan 10 with moved 10 returns at once, while moved 6 goes on to the pick.
        if ((double)task.getPlanQty() <= (double)task.getMoveQty()) {
            return;
        }

        PickDetail pickDetail = task.getPickDetail();
        // The task records the quantity picked in this call and is marked FINISH even when that is
        // below the plan.
        task.setMoveQty(pickedQuantity);
        task.setTaskStatus("FINISH");
        taskRepository.save(task);

        // The task's inventory row is required. When it is missing, the exception rolls back the
        // task save above, because rollbackFor covers it.
        Inventory inv =  inventoryRepository.findById(task.getInvId()).orElse(null);
        if(inv==null){
            throw new RuntimeException("未找到库存相应记录！");
        }
        // Keeps the on-hand quantity before the pick for the inventory log entry.
        final double srcQty = inv.getQuantity();
        //处理库存
        inv.setQuantity(inv.getQuantity()-pickedQuantity);
        //处理排队数量
        inv.setQueuedQty(inv.getQueuedQty()-pickedQuantity);
        //保存库存
        inventoryRepository.save(inv);
        // Both on-hand and queued quantities drop by the picked amount. For example, with quantity
        // 5 and queued 5, picking 5 leaves 0 and 0 and the row is deleted, while picking 3 leaves
        // 2 and 2 and the row stays.
        if(inv.getQuantity()<=0){
            //删除库存记录
            inventoryRepository.delete(inv);
        }
        // The container is set back to FREE after every confirmed pick, whether or not inventory
        // remains on it.
        Stock stock = inv.getStock();
        stock.setStatus("FREE");
        stockRepository.save(stock);

        //记录拣货库存操作日志
        inventoryLogService.storeInventoryLog("PICK_DOWN",BizStatus.REDUCE,
                task.getPickDetail().getPo(),task.getItemKey(),
                task.getSrcPoint(),task.getDstPoint(),
                task.getSrcStock(),task.getDstStock(),
                srcQty,pickedQuantity,"PICK",task.getId(),inv.getId(),"");


        // If the running picked total equals the ordered quantity, the line becomes PICK_ALL.
        // Otherwise, if some is still allocated and quantity remains, it becomes PICKUP, and in
        // any other case the status is left unchanged. For example, ordered 10 with 4 already
        // picked: picking 6 gives 10 and PICK_ALL, while picking 3 gives 7 and PICKUP when
        // allocated is above 0.
        pickDetail.setPickedQty(pickDetail.getPickedQty()+pickedQuantity);
        if(pickDetail.getOrderQty().equals(pickDetail.getPickedQty())){
            pickDetail.setStatus("PICK_ALL");
        }else if(pickDetail.getAllocatedQty()>0&& (pickDetail.getOrderQty()-pickDetail.getPickedQty())>0){
            pickDetail.setStatus("PICKUP");
        }
        //更新拣货数量
        pickDetailRepository.save(pickDetail);


    }
    /**
     * 拣货退回，增加库存数量及排队数量
     */
    @Override
    @Transactional(rollbackFor = Exception.class, isolation = Isolation.SERIALIZABLE)
    public synchronized void pickBarBack(final long taskId, final double pickedQuantity) throws Exception {
        if (taskId <= 0) {
            throw new RuntimeException("参数错误或为空");
        }
        TaskDto taskDto = findById(taskId);
        Task task = taskMapper.toEntity(taskDto);

        PickDetail pickDetail = task.getPickDetail();

        Inventory inv =  inventoryRepository.findById(task.getInvId()).orElse(null);
        if(inv==null){
            // 全部拣货后库存记录已删除，退回时在原点位重建
            inv = new Inventory();
            // A rebuilt row takes its item key, dept, and source point and stock with their codes
            // from the task, so the goods return to where they were picked.
            inv.setItemKey(task.getItemKey());
            inv.setPoint(task.getSrcPoint());
            inv.setPointCode(task.getSrcPointCode());
            inv.setStock(task.getSrcStock());
            inv.setStockCode(task.getSrcStockCode());
            inv.setDept(task.getDept());
        }

        // Unlike pickConfirm, the logged prior quantity here is the queued quantity before the
        // return, not the on-hand quantity.
        final double srcQty = inv.getQueuedQty();
        //增加库存中的 排队数量
        inv.setQueuedQty(inv.getQueuedQty()+pickedQuantity);
        // Raises both queued and on-hand quantities by the returned amount, the reverse of the two
        // reductions in pickConfirm.
        inv.setQuantity(inv.getQuantity()+pickedQuantity);
        //保存库存
        inventoryRepository.save(inv);
        // Points the task at the row just saved, including one created above.
        task.setInvId(inv.getId());

        // Passes the destination and source points in the reverse order of the PICK_DOWN entry,
        // since the goods travel back from destination to source.
        inventoryLogService.storeInventoryLog("PICK_CANCEL",BizStatus.ADD,
                task.getPickDetail().getPo(),task.getItemKey(),
                task.getDstPoint(),task.getSrcPoint(),
                task.getSrcStock(),task.getDstStock(),
                srcQty,pickedQuantity, "PICK",task.getId(),inv.getId(),"");

        // For example, moved 6 with 2 returned leaves 4.
        task.setMoveQty(task.getMoveQty()-pickedQuantity);

        taskRepository.save(task);


        // The line reverts to ALLOCATE only when the picked total drops to exactly 0. A partial
        // return leaves its current status as it is.
        pickDetail.setPickedQty(pickDetail.getPickedQty()-pickedQuantity);
        if(pickDetail.getPickedQty() == 0) {
            pickDetail.setStatus("ALLOCATE");
        }

        //更新拣货数量
        pickDetailRepository.save(pickDetail);


    }

    /**
     * 查询已分配拣货明细的任务，按物料编码排序
     */
    @Override
    @Transactional(readOnly = true)
    public List<RPTaskList> queryTaskApp(IPTask t) {
        // Lists one row per task whose pick detail is still ALLOCATE, sorted by item code. Each
        // row holds the item code and name, planned quantity, item key property prop_c1 as pch,
        // source point, stock code and destination point. The column aliases have to match
        // RPTaskList property names so the JSON round trip below can bind them.
        String sql = "SELECT t.pick_detail_id pickDetailId, it.code itemCode,it.`name` itemName,t.plan_qty qty,ik.prop_c1 pch,t.src_point_code srcPointCode,t.src_stock_code stockCode,t.dst_point_code dstPointCode\n" +
                " from data_task t\n" +
                "left join data_pick_detail d on t.pick_detail_id=d.id\n" +
                "left join data_item_key ik on ik.id=t.item_key_id\n" +
                "left join base_item it on it.id=ik.item_id\n" +
                "where d.`status`='ALLOCATE' \n" +
                "ORDER BY it.code";
        // AliasToEntityMapResultTransformer makes each row a map keyed by column alias. fastjson
        // serialises that list and parses it back into RPTaskList objects.
        List ts = entityManager.createNativeQuery(sql).unwrap(SQLQuery.class).setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE).list();
        log.error(JSON.toJSONString(ts));
        return JSON.parseArray(JSON.toJSONString(ts),RPTaskList.class);

    }

    @Override
    public List<Task> getAgvTaskList(Integer id) {
        return taskRepository.getAgvTaskList(id);
    }

    @Override
    public List<Task> findbyPointCode(Long pointId) {
        // Selects tasks bound for the given destination point that have not moved any quantity
        // yet.
        String hql=" from Task t where t.dstPoint.id="+pointId+" and t.moveQty=0 ";

        Query query = entityManager.createQuery(hql);

        List<Task> taskList = query.getResultList();

        return taskList;
    }

    /**
     * type=IN/OUT
     */
    public List<Object[]> queryAreaMonth(String type) {
        // For IN, counts tasks linked to an ASN detail, grouped by destination area. For OUT,
        // counts tasks linked to a pick detail, grouped by source area. Either way only the four
        // listed area names are included. Each row is an Object[] of area name and count, and
        // areas with no tasks do not appear.
        List<Object[]> taskList = null;
        String hql="";
        if(type.equals("IN")){

            hql=hql+" select t.dstPoint.area.name,count(t.id) from Task t where  t.dstPoint.area.name in ('1F存储区','2F原材料B区','1F空车区','2F空车区')" ;
            hql=hql+" and t.asnDetail.id is not null ";
            hql=hql+" group by  t.dstPoint.area.name";

        }else if(type.equals("OUT")){


            hql=hql+" select t.srcPoint.area.name,count(t.id) from Task t where  t.srcPoint.area.name in ('1F存储区','2F原材料B区','1F空车区','2F空车区')" ;
            hql=hql+" and t.pickDetail.id is not null ";
            hql=hql+" group by  t.srcPoint.area.name";


        }

        Query query = entityManager.createQuery(hql);
        taskList = query.getResultList();


        return taskList;
    }

    public List<Object[]> queryAreaDay(String type,String zoneType) {
        List<Object[]> taskList = null;
        // Yields one row holding the task count and the summed moved quantity cast to integer. IN
        // limits it to ASN tasks, OUT to pick tasks, and any other type counts all tasks.
        String hql = "select count(t.id),CAST(sum(t.moveQty) as integer )from Task t where 1=1";
        if (type.equals("IN")) {

            hql = hql + " and t.asnDetail.id is not null ";

        } else if (type.equals("OUT")) {
            hql = hql + " and t.pickDetail.id is not null ";

        }
        // Compares formatted date strings so that only tasks created on the database's current
        // calendar day count, whatever their time of day.
        hql=hql+" and DATE_FORMAT(t.createTime,'%Y-%m-%d')=DATE_FORMAT(now(),'%Y-%m-%d')";
        Query query = entityManager.createQuery(hql);
        taskList = query.getResultList();


        return taskList;
    }


}
