/*
 * Spring service that stores and queries AgvTask records and turns them into robot mission
 * requests posted to UrlApi.submitMission. One lift task, a batch of picker tasks or two batches
 * of roller tasks become one mission each, with an ordered missionData array. When the response
 * code is "0", every task in the mission is stamped with a shared group code (jobForce), its
 * position in the mission (jobForceAsc), status ATCALL and a start time; otherwise only the
 * request and response texts are saved. agvTaskCallback then moves a task to UP_CONTAINER, FINISH
 * or CANCEL and updates points, stock, linked Task and AsnDetail rows and inventory according to
 * the end point's area name. The sending and callback methods are synchronized on the service
 * instance, so within one instance they never overlap.
 */
package com.dorvevel.businessdata.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.basicdata.repository.StockRepository;
import com.dorvevel.basicdata.service.PointService;
import com.dorvevel.businessdata.domain.AgvTask;
import com.dorvevel.businessdata.domain.AsnDetail;
import com.dorvevel.businessdata.domain.Inventory;
import com.dorvevel.businessdata.domain.Task;
import com.dorvevel.businessdata.repository.AgvTaskRepository;
import com.dorvevel.businessdata.repository.AsnDetailRepository;
import com.dorvevel.businessdata.repository.TaskRepository;
import com.dorvevel.businessdata.service.AgvTaskService;
import com.dorvevel.businessdata.service.InventoryLogService;
import com.dorvevel.businessdata.service.InventoryService;
import com.dorvevel.businessdata.service.TaskService;
import com.dorvevel.businessdata.service.dto.AgvTaskDto;
import com.dorvevel.businessdata.service.dto.AgvTaskQueryCriteria;
import com.dorvevel.businessdata.service.mapstruct.AgvTaskMapper;
import com.dorvevel.modules.quartz.utils.TimeNumberUtils;
import com.dorvevel.modules.system.service.DictService;
import com.dorvevel.utils.BizStatus;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.HttpPostUtil;
import com.dorvevel.utils.PageUtil;
import com.dorvevel.utils.QueryHelp;
import com.dorvevel.utils.StringUtils;
import com.dorvevel.utils.UrlApi;
import com.dorvevel.utils.ValidationUtil;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
@AllArgsConstructor
public class AgvTaskServiceImpl implements AgvTaskService {

    /**
     * Used by the CRUD methods and by update, which the sending and callback methods call to
     * persist each status change.
     */
    private final AgvTaskRepository agvTaskRepository;

    private final AgvTaskMapper agvTaskMapper;

    private final TaskRepository taskRepository;

    private final InventoryService inventoryService;

    private final InventoryLogService inventoryLogService;

    private final TaskService taskService;

    private final PointService pointService;

    private final AsnDetailRepository asnDetailRepository;

    private final StockRepository stockRepository;

    private final DictService dictService;

    /**
     * Runs the hand-written HQL queries near the end of the class; the CRUD methods go through
     * agvTaskRepository instead.
     */
    private final EntityManager entityManager;

    @Override
    public Map<String, Object> queryAll(AgvTaskQueryCriteria criteria, Pageable pageable){
        // QueryHelp.getPredicate turns the criteria object into a JPA predicate, and each entity
        // on the page is mapped to a DTO before PageUtil wraps the page in a map.
        Page<AgvTask> page = agvTaskRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(agvTaskMapper::toDto));
    }

    @Override
    public List<AgvTaskDto> queryAll(AgvTaskQueryCriteria criteria){
        // Same filtering as the paged variant, but every matching row is returned and mapped in
        // one list.
        return agvTaskMapper.toDto(agvTaskRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public AgvTaskDto findById(Integer id) {
        // A missing row becomes a blank AgvTask whose id is null, so the miss reaches
        // ValidationUtil.isNull together with the requested id instead of surfacing as an Optional
        // exception.
        AgvTask agvTask = agvTaskRepository.findById(id).orElseGet(AgvTask::new);
        ValidationUtil.isNull(agvTask.getId(),"AgvTask","id",id);
        return agvTaskMapper.toDto(agvTask);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AgvTaskDto create(AgvTask resources) {
        // The entity returned by save, which carries any generated id, is the one mapped back to a
        // DTO.
        return agvTaskMapper.toDto(agvTaskRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(AgvTask resources) {
        // The stored row is loaded by id and the incoming values are copied onto it, so resources
        // must carry the id of an existing task; the sending and callback methods rely on this for
        // every status change.
        AgvTask agvTask = agvTaskRepository.findById(resources.getId()).orElseGet(AgvTask::new);
        ValidationUtil.isNull( agvTask.getId(),"AgvTask","id",resources.getId());
        agvTask.copy(resources);
        agvTaskRepository.save(agvTask);
    }

    @Override
    public void deleteAll(Integer[] ids) {
        // Each id is deleted in its own repository call; this method has no @Transactional of its
        // own.
        for (Integer id : ids) {
            agvTaskRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<AgvTaskDto> all, HttpServletResponse response) throws IOException {
        // One ordered map per task forms one spreadsheet row; the LinkedHashMap keeps the columns
        // in insertion order and the keys act as column headers.
        List<Map<String, Object>> list = new ArrayList<>();
        for (AgvTaskDto agvTask : all) {
            Map<String,Object> map = new LinkedHashMap<>();
            map.put("容器码",  agvTask.getStockCode());
            map.put("容器类型",  agvTask.getStockTypeCode());
            map.put("起点位置",  agvTask.getStartSlotCode());
            map.put("终点位置",  agvTask.getEndSlotCode());
            map.put("容器当前位置",  agvTask.getSlotCode());
            map.put("任务状态",  agvTask.getStatus());
            map.put("任务类型",  agvTask.getType());
            map.put("下游任务号",  agvTask.getJobId());
            map.put("工作类型",  agvTask.getJobType());
            map.put("优先级",  agvTask.getJobPriority());
            map.put("强制优先级",  agvTask.getJobPriorityType());
            map.put("任务组",  agvTask.getJobForce());
            map.put("任务组执行顺序",  agvTask.getJobForceAsc());
            map.put("返回报文",  agvTask.getJobMessage());
            map.put("变动时间",  agvTask.getJobMessageTime());
            map.put("创建时间",  agvTask.getCreateTime());
            map.put("开始时间",  agvTask.getStartTime());
            map.put("完成时间",  agvTask.getEndTime());
            map.put("创建人",  agvTask.getCreateBy());
            map.put("修改人",  agvTask.getUpdateBy());
            map.put("修改时间",  agvTask.getUpdateTime());
            list.add(map);
        }
        // The rows are written into the HTTP response as an Excel file.
        FileUtil.downloadExcel(list, response);
    }

    @Override
    public synchronized String sendAgvTaskImpl(AgvTask agvTask)  {
        // Backing the JSONObject with a LinkedHashMap keeps the request fields in the order they
        // are put.
        JSONObject jsonObject = new JSONObject(new LinkedHashMap<>());
        Map<String, Object> objMap = new LinkedHashMap<String,Object>();
        // The task id serves as orgId, requestId and missionCode, and on success it also becomes
        // jobForce, so the mission code and the group code of a lift task are both the task id.
        objMap.put("orgId",agvTask.getId());
        objMap.put("requestId",agvTask.getId());
        objMap.put("missionCode",agvTask.getId());
        objMap.put("missionType",agvTask.getJobType());
        String viewBoardType = "";
        // The start slot must resolve to a Point that has an Area, since both are dereferenced
        // without a check; only the four listed area names set viewBoardType to IDENTIFY_REQUIRE,
        // and every other area sends an empty string.
        Point point=pointService.findByCode(agvTask.getStartSlotCode(),null,null,null,null);
        if(point.getArea().getName().equals("1F满车入库线边区")||point.getArea().getName().equals("2F满车入库线边区")
                ||point.getArea().getName().equals("1F空车线边区")||point.getArea().getName().equals("2F空车线边区")){
            viewBoardType = "IDENTIFY_REQUIRE";
        }
        objMap.put("viewBoardType",viewBoardType);
        // Empty robotModels and robotIds arrays are sent, placing no constraint on model or robot.
        objMap.put("robotType","LIFT");
        JSONArray robotModels = new JSONArray();
        objMap.put("robotModels",robotModels);
        JSONArray robotIds = new JSONArray();
        objMap.put("robotIds",robotIds);
        objMap.put("priority","1");
        objMap.put("containerModelCode","");
        // A task without a stock code sends an empty containerCode rather than null.
        objMap.put("containerCode",agvTask.getStockCode() == null ? "" : agvTask.getStockCode());
        objMap.put("templateCode","");
        objMap.put("lockRobotAfterFinish",false);
        objMap.put("unlockRobotId","");
        objMap.put("unlockMissionCode","");
        objMap.put("idleNode","");
        JSONArray missionDataArray = new JSONArray();
        JSONObject missionDataObj = new JSONObject(new LinkedHashMap<>());
        Map<String, Object> missionDataMap = new LinkedHashMap<String,Object>();
        // Step 1 is at the start slot with putDown false (the container is picked up there); step
        // 2 is at the end slot with putDown true (it is set down there).
        missionDataMap.put("sequence",1);
        missionDataMap.put("position",agvTask.getStartSlotCode());
        missionDataMap.put("type","NODE_POINT");
        missionDataMap.put("putDown",false);
        missionDataMap.put("passStrategy","AUTO");
        missionDataMap.put("waitingMillis","0");
        missionDataObj.putAll(missionDataMap);
        missionDataArray.add(missionDataObj);
        JSONObject missionDataObj2 = new JSONObject(new LinkedHashMap<>());
        Map<String, Object> missionDataMap2 = new LinkedHashMap<String,Object>();
        missionDataMap2.put("sequence",2);
        missionDataMap2.put("position",agvTask.getEndSlotCode());
        missionDataMap2.put("type","NODE_POINT");
        missionDataMap2.put("putDown",true);
        missionDataMap2.put("passStrategy","AUTO");
        missionDataMap2.put("waitingMillis","0");
        missionDataObj2.putAll(missionDataMap2);
        missionDataArray.add(missionDataObj2);
        objMap.put("missionData",missionDataArray);
        jsonObject.putAll(objMap);
        // The full request is echoed to standard output before sending.
        System.out.println(jsonObject.toString());
        //提交任务
        String resultJson = HttpPostUtil.sendPostReq(UrlApi.submitMission,jsonObject.toString());
        // Only the response's code field decides success; the rest of the response is stored as
        // text.
        JSONObject resulObject = JSON.parseObject(resultJson);
        String code = "0";
        // A missing code becomes an empty string, which counts as failure: {"code":"0"} takes the
        // success branch, while {"code":"1"} or a body without code takes the else branch.
        code = resulObject.getString("code") == null ? "" : resulObject.getString("code");
        if(code.equals("0")){
            // A lift mission holds one task, so the group is the task id and its order within the
            // group is always 1.
            agvTask.setJobForce(agvTask.getId().toString());//为了区分AGV任务组
            agvTask.setJobForceAsc(1);  //为了区分AGV任务组内顺序
            agvTask.setStatus("ATCALL");
            agvTask.setJobMessage(resultJson);
            agvTask.setReqMessage(jsonObject.toString());
            agvTask.setStartTime(new Timestamp(new Date().getTime()));
            update(agvTask);
        }else {
            // On rejection the status and start time stay as they were, so the task keeps its
            // earlier status while the request and response are kept for inspection.
            agvTask.setJobMessage(resultJson);
            agvTask.setReqMessage(jsonObject.toString());
            update(agvTask);
        }
        return resultJson;
    }

    @Override
    public synchronized String sendAgvTaskLXImpl(List<AgvTask> agvTasks) {
        JSONObject jsonObject = new JSONObject(new LinkedHashMap<>());
        String agvCode = TimeNumberUtils.getXJTaskCode();
        Map<String, Object> objMap = new LinkedHashMap<String,Object>();
        objMap.put("orgId",agvCode);
        objMap.put("requestId",agvCode);
        objMap.put("missionCode",agvCode);
        objMap.put("missionType","PICKER_MOVE");
        objMap.put("viewBoardType","");
        objMap.put("robotType","PICKER");
        JSONArray robotModels = new JSONArray();
        objMap.put("robotModels",robotModels);
        JSONArray robotIds = new JSONArray();
        objMap.put("robotIds",robotIds);
        objMap.put("priority","1");
        objMap.put("templateCode","");
        objMap.put("lockRobotAfterFinish",false);
        objMap.put("unlockRobotId","");
        objMap.put("unlockMissionCode","");
        objMap.put("idleNode","");
        JSONArray missionDataArray = new JSONArray();
        // Each task becomes one missionData entry in list order, carrying slot codes and leaving
        // the position fields empty. With three tasks the sequences are 1, 2 and 3.
        for (int i = 0; i < agvTasks.size(); i++) {
            AgvTask agvTask = agvTasks.get(i);
            JSONObject missionDataObj = new JSONObject(new LinkedHashMap<>());
            Map<String, Object> missionDataMap = new LinkedHashMap<String,Object>();
            missionDataMap.put("sequence",i+1) ;
            missionDataMap.put("binCode",agvTask.getStockCode());
            missionDataMap.put("startPosition","");
            missionDataMap.put("startSlotCode",agvTask.getStartSlotCode());
            missionDataMap.put("takeActionConfirm",false);
            missionDataMap.put("endPosition","");
            missionDataMap.put("endSlotCode",agvTask.getEndSlotCode());
            missionDataMap.put("putActionConfirm",false);
            missionDataObj.putAll(missionDataMap);
            missionDataArray.add(missionDataObj);
        }
        objMap.put("missionData",missionDataArray);
        jsonObject.putAll(objMap);
        System.out.println(jsonObject.toString());
        //提交任务
        String resultJson = HttpPostUtil.sendPostReq(UrlApi.submitMission,jsonObject.toString());
        JSONObject resulObject = JSON.parseObject(resultJson);
        // As in the single-task send, only a code of "0" is success; a missing code is read as an
        // empty string and fails.
        String code = resulObject.getString("code") == null ? "" : resulObject.getString("code");
        if(code.equals("0")){
            // Every task receives the same group code, and jobForceAsc equals the sequence it was
            // sent with, so findByjobCode can later resolve a callback for one container within
            // the group.
            for (int i = 0; i < agvTasks.size(); i++) {
                AgvTask agvTask = agvTasks.get(i);
                agvTask.setJobForce(agvCode);//为了区分AGV任务组
                agvTask.setJobForceAsc(i+1);  //为了区分AGV任务组内顺序
                agvTask.setStatus("ATCALL");
                agvTask.setJobMessage(resultJson);
                agvTask.setReqMessage(jsonObject.toString());
                agvTask.setStartTime(new Timestamp(new Date().getTime()));
                update(agvTask);
            }
        }else {
            // On failure each task keeps its status; only the request and response texts are
            // saved.
            for (int i = 0; i < agvTasks.size(); i++) {
                AgvTask agvTask = agvTasks.get(i);
                agvTask.setJobMessage(resultJson);
                agvTask.setReqMessage(jsonObject.toString());
                update(agvTask);
            }
        }
        return resultJson;
    }

    //滚筒任务提交
    @Override
    public synchronized String sendAgvTaskGTImpl(List<AgvTask> agvTasks1,List<AgvTask> agvTasks2) {
        JSONObject jsonObject = new JSONObject(new LinkedHashMap<>());
        String agvCode = TimeNumberUtils.getGTTaskCode();
        Map<String, Object> objMap = new LinkedHashMap<String,Object>();
        objMap.put("orgId",agvCode);
        objMap.put("requestId",agvCode);
        objMap.put("missionCode",agvCode);
        objMap.put("missionType","ROLLER_MOVE");
        objMap.put("viewBoardType","");
        JSONArray missionDataArray = new JSONArray();
        for (int i = 0; i < agvTasks1.size(); i++) {
            AgvTask agvTask = agvTasks1.get(i);
            JSONObject missionDataObj = new JSONObject(new LinkedHashMap<>());
            Map<String, Object> missionDataMap = new LinkedHashMap<String,Object>();
            // Sequence and roller column both follow list order here: the first task of agvTasks1
            // is sequence 1, column 1.
            missionDataMap.put("sequence",i+1);
            missionDataMap.put("binCode",agvTask.getStockCode());
            missionDataMap.put("startDeviceCode",agvTask.getStartSlotCode());
            missionDataMap.put("endDeviceCode",agvTask.getEndSlotCode());
            missionDataMap.put("rollerLevel",2);
            missionDataMap.put("rollerColumn",i+1);
            missionDataObj.putAll(missionDataMap);
            missionDataArray.add(missionDataObj);
        }
        // The second list continues the sequence after the first: with 2 tasks in agvTasks1 and 3
        // in agvTasks2, the latter get sequences 3, 4 and 5 on level 1, columns 1, 2 and 3.
        int sum = agvTasks1.size();
        if(agvTasks2.size()>0) {
            for (int i = 0; i < agvTasks2.size(); i++) {
                AgvTask agvTask = agvTasks2.get(i) ;
                JSONObject missionDataObj = new JSONObject(new LinkedHashMap<>());
                Map<String, Object> missionDataMap = new LinkedHashMap<String,Object>();
                missionDataMap.put("sequence",sum+(i+1));
                missionDataMap.put("binCode",agvTask.getStockCode());
                missionDataMap.put("startDeviceCode",agvTask.getStartSlotCode());
                missionDataMap.put("endDeviceCode",agvTask.getEndSlotCode());
                missionDataMap.put("rollerLevel",1);
                missionDataMap.put("rollerColumn",i+1);
                missionDataObj.putAll(missionDataMap);
                missionDataArray.add(missionDataObj);
            }
        }
        objMap.put("missionData",missionDataArray);
        jsonObject.putAll(objMap);
        System.out.println(jsonObject.toString());
        //提交任务
        String resultJson = HttpPostUtil.sendPostReq(UrlApi.submitMission,jsonObject.toString());
        JSONObject resulObject = JSON.parseObject(resultJson);
        String code = resulObject.getString("code") == null ? "" : resulObject.getString("code");
        // On success all tasks from both lists share the mission code as jobForce.
        if(code.equals("0")){
            for (int i = 0; i < agvTasks1.size(); i++) {
                AgvTask agvTask = agvTasks1.get(i);
                agvTask.setJobForce(agvCode);//为了区分AGV任务组
                agvTask.setJobForceAsc(i+1);  //为了区分AGV任务组内顺序
                agvTask.setStatus("ATCALL");
                agvTask.setJobMessage(resultJson);
                agvTask.setReqMessage(jsonObject.toString());
                agvTask.setStartTime(new Timestamp(new Date().getTime()));
                update(agvTask);
            }
            for (int i = 0; i < agvTasks2.size(); i++) {
                AgvTask agvTask = agvTasks2.get(i) ;
                agvTask.setJobForce(agvCode);//为了区分AGV任务组
                // The order within the group continues from the first list, matching the sequence
                // numbers in the request: sum+i+1 gives 3, 4, 5 in the example above.
                agvTask.setJobForceAsc(sum+i+1);  //为了区分AGV任务组内顺序
                agvTask.setStatus("ATCALL");
                agvTask.setJobMessage(resultJson);
                agvTask.setReqMessage(jsonObject.toString());
                agvTask.setStartTime(new Timestamp(new Date().getTime()));
                update(agvTask);
            }
        }else {
            // On failure tasks in both lists keep their status and only store the request and
            // response.
            for (int i = 0; i < agvTasks1.size(); i++) {
                AgvTask agvTask = agvTasks1.get(i);
                agvTask.setJobMessage(resultJson);
                agvTask.setReqMessage(jsonObject.toString());
                update(agvTask);
            }

            for (int i = 0; i < agvTasks2.size(); i++) {
                AgvTask agvTask = agvTasks2.get(i) ;
                agvTask.setJobMessage(resultJson);
                agvTask.setReqMessage(jsonObject.toString());
                update(agvTask);
            }
        }
        return  resultJson;
    }

    //构建容器入库请求报文
    @Override
    public synchronized String containerIn(String containerCode,String position) {
        JSONObject jsonObject = new JSONObject(new LinkedHashMap<>());
        jsonObject.put("requestId",String.valueOf(new Date().getTime()));
        jsonObject.put("containerType","");
        jsonObject.put("containerCode",containerCode);
        jsonObject.put("position",position);
        jsonObject.put("enterOrientation","");
        return jsonObject.toString();
    }

    /** 构建容器出库请求报文*/
    @Override
    public synchronized String containerOut(String containerCode) {
        JSONObject jsonObject = new JSONObject(new LinkedHashMap<>());
        jsonObject.put("requestId",String.valueOf(new Date().getTime()));
        jsonObject.put("containerType","");
        jsonObject.put("containerCode",containerCode);
        jsonObject.put("position","");
        return jsonObject.toJSONString();
    }
    /** 构建查询容器信息请求报文*/
    @Override
    public String containerQuery(String containerCode) {
        JSONObject jsonObject = new JSONObject(new LinkedHashMap<>());
        jsonObject.put("nodeCode","");
        jsonObject.put("containerModelCode","");
        jsonObject.put("containerCode",containerCode);
        jsonObject.put("areaCode","");
        jsonObject.put("emptyFullStatus",2);
        return jsonObject.toJSONString();
    }
    /** 按任务号查询数量*/
    @Override
    public int QueryCount(String taskCode) {
        String jsonObject ="{\"taskCode\":\""+taskCode+"\"}";
        String resultJson = HttpPostUtil.sendPostReq(UrlApi.QueryCount,jsonObject);
        JSONObject json= JSON.parseObject(resultJson);
        String queryCount = json.getString("queryCount");
        return Integer.parseInt(queryCount);
    }

    /** 查询点位信息，返回各点位状态值之和*/
    @Override
    public int querypoint(String pointCode) {
        String jsonObject ="{\"pointCode\":\""+pointCode+"\"}";
        String resultJson = HttpPostUtil.sendPostReq(UrlApi.querypoint,jsonObject);
        JSONObject resulObject = JSON.parseObject(resultJson);
        String code=resulObject.getString("status") == null ? "" : resulObject.getString("status");
        if(code.equals("200")) {
            String data1=resulObject.getString("data") == null ? "" : resulObject.getString("data");
            JSONArray jsonArray = JSON.parseArray(data1);
            int count = 0;
            for(int i=0;i<jsonArray.size();i++){
                JSONObject dataObject = JSON.parseObject(jsonArray.get(i).toString());
                // A missing pointStatus becomes an empty string, which Integer.parseInt rejects
                // with NumberFormatException.
                String pointStatus=dataObject.getString("pointStatus") == null ? "" : dataObject.getString("pointStatus");
                count +=Integer.parseInt(pointStatus);
            }
            return count;
        }
        return 0;
    }

    //查询滚筒线
    @Override
    public void getConveyorState(String conveyorId) {
        String resultJson="{\n" +
                "\"success\":true," +
                "\n" +
                "\"code\":200," +
                "\n" +
                "\"message\":\"\"," +
                "\n" +
                "\"conveyorId\":\"1\"," +
                "\n" +
                "\"state\":\"1\"\n" +
                "}";
        JSONObject resulObject = JSON.parseObject(resultJson);
        String code = resulObject.getString("code") == null ? "" : resulObject.getString("code");
        if(code.equals("200")){
            String state = resulObject.getString("state") == null ? "" : resulObject.getString("state");
            if(state.equals("1") ||  state.equals("2") ||  state.equals("3") ||  state.equals("4")  ){
            }
        }
    }

    @Override
    public AgvTask toEntity(AgvTaskDto agvTaskDto) {
        return agvTaskMapper.toEntity(agvTaskDto);
    }

    @Override
    public synchronized void agvTaskCallback(AgvTask agvTask,String status,String containerCode){
        String agv_on_off="OFF";
        agv_on_off=null == dictService.getDictDescription("agv_on_off")?"OFF":dictService.getDictDescription("agv_on_off").getDescription();
        String code = "0";
        if(status.equals("ARRIVED")){}
        else if(status.equals("UP_CONTAINER")){//顶升容器
            // Once the container is lifted, the start point is marked FREE. The container code
            // reported by the robot replaces the task's stock code.
            Point startPoint=pointService.findByCode(agvTask.getStartSlotCode(), null, null, null,null);
            startPoint.setStatus("FREE");
            pointService.update(startPoint);
            agvTask.setStockCode(containerCode);
            agvTask.setStatus("UP_CONTAINER");
            update(agvTask);
        }
        else if(status.equals("COMPLETED")){//任务完成
            // If the end slot does not resolve to a point, all stock and inventory work is
            // skipped, but the task below is still marked FINISH.
            Point endPoint=pointService.findByCode(agvTask.getEndSlotCode(), null, null, null, null);
            if(endPoint != null){
                String endAreaName=endPoint.getArea().getName();
                // A container unknown to the stock table aborts the callback with a
                // RuntimeException before any task, stock or inventory changes in this branch.
                Stock stock=stockRepository.getStockByCode(containerCode);
                if(stock==null){throw new RuntimeException(containerCode+"容器不存在! 请维护");
                }
                // The business Task rows linked to this AGV task are loaded once and used by the
                // area branches below.
                List<Task> taskList=taskRepository.getAgvTaskList(agvTask.getId());//根据AGV任务ID获取任务
                // For the two production-line areas the stock is moved onto the end point and the
                // end point is marked FREE.
                if(endAreaName.equals("1F产线") || endAreaName.equals("2F产线")){ //产线
                    stock.setPoint(endPoint);
                    stockRepository.save(stock);
                    endPoint.setStatus("FREE");
                    pointService.update(endPoint);
                }
                // This test starts a new if chain. An end area of "2F产线" fails it, so the else-if
                // below also runs, and such a task gets both the stock move above and the pick
                // confirmation below.
                if(endAreaName.equals("1F空车区") || endAreaName.equals("2F空车区")){//空车区
                    // In the empty-car areas the container is set FREE while the point it now
                    // stands on is set USED.
                    stock.setPoint(endPoint);
                    stock.setStatus("FREE");
                    stockRepository.save(stock);
                    endPoint.setStatus("USED");
                    pointService.update(endPoint);
                }
                else if(endAreaName.equals("2F产线")) {
                    // Each linked task is pick-confirmed for its full planned quantity; the first
                    // failure stops the loop and is rethrown as a RuntimeException carrying only
                    // the original message.
                    for (Task task : taskList) {
                        try {
                            taskService.pickConfirm(task.getId(), task.getPlanQty());
                        } catch (Exception e) {
                            throw new RuntimeException(e.getMessage());
                        }
                    }
                }
                else if(endAreaName.equals("2F原材料B区") || endAreaName.equals("1F存储区")){//原材料B区、存储区入库
                    // For storage-area inbound, every inventory row currently on the container is
                    // deleted first, one id per deleteAll call, so the container holds only what
                    // the linked tasks add below.
                    List<Inventory> inventoryList = inventoryService.queryInventory(stock);
                    for(Inventory inventory:inventoryList) { ///删除该容器上的原有库存
                        Long[] ids=new Long[1];
                        ids[0]=inventory.getId();
                        inventoryService.deleteAll(ids);
                    }
                    for (Task task : taskList) {
                        AsnDetail ad = task.getAsnDetail();
                        // Each ASN detail is marked fully received (receivedQty set to orderQty)
                        // and tied to the stock.
                        ad.setReceivedQty(ad.getOrderQty());
                        ad.setStatus("RECEIVED");
                        ad.setStock(stock);
                        asnDetailRepository.save(ad);
                        // The task is finished with its whole planned quantity moved, and the same
                        // stock is recorded as both source and destination.
                        task.setTaskStatus("FINISH");
                        task.setMoveQty(task.getPlanQty());
                        task.setSrcStock(stock);
                        if (stock != null) {
                            task.setSrcStockCode(stock.getCode());
                            task.setDstStockCode(stock.getCode());
                        }
                        task.setDstStock(stock);
                        taskService.update(task);
                        // The inventory row is looked up by item, the task's destination point,
                        // the stock, the department and the RECEIVING_UP status.
                        Inventory inventory = inventoryService.getInventory(task.getItemKey(),
                                task.getDstPoint(),
                                stock,
                                task.getDept(),
                                "RECEIVING_UP"
                            );
                        // srcQty keeps the quantity from before addQty, so the log entry gets the
                        // before value alongside planQty; if the row held 5 and planQty is 10, the
                        // log records 5 and 10.
                        double srcQty = inventory.getQuantity();
                        inventory.addQty(inventory, task.getPlanQty());
                        inventoryService.update(inventory);

                        // The container is placed on the inventory row's point and both are marked
                        // USED; with several linked tasks, the point of the last task processed is
                        // the one left on the stock.
                        stock.setStatus("USED");
                        stock.setPoint(inventory.getPoint());
                        stockRepository.save(stock);
                        Point point = inventory.getPoint();
                        point.setStatus("USED");
                        pointService.update(point);
                        // Each task writes one RECEIVING_UP add entry that references the ASN
                        // detail and the inventory row.
                        inventoryLogService.storeInventoryLog("RECEIVING_UP",BizStatus.ADD,
                                null,task.getItemKey(),task.getSrcPoint(),
                                task.getDstPoint(),task.getSrcStock(),
                                task.getSrcStock(),srcQty,
                                task.getPlanQty(),"ASN",ad.getId(),inventory.getId(),ad.getRemark());
                    }
                }
            }
            // Whatever the end area, and even without an end point, a COMPLETED report ends with
            // the task in FINISH, the reported container and an end time.
            agvTask.setStatus("FINISH");
            agvTask.setStockCode(containerCode);
            agvTask.setEndTime(new Timestamp(new Date().getTime()));
            update(agvTask);
        }
        else if(status.equals("CANCELED")){//任务取消
            // Unlike the COMPLETED branch, the end point's area is dereferenced here without a
            // null check.
            Point endPoint=pointService.findByCode(agvTask.getEndSlotCode(), null, null, null,null);
            String endAreaName=endPoint.getArea().getName();
            // For the 1F production line, the remote container query decides which points to free.
            // A null parse result throws; a code other than "0" leaves both points untouched,
            // though the task is still cancelled below.
            if(endAreaName.equals("1F产线")){//产线 根据容器码查询容器是否已被AGV移动
               String  jsonObject=containerQuery(containerCode);
               String resultJson = HttpPostUtil.sendPostReq(UrlApi.containerQuery,jsonObject.toString());
                JSONObject resulObject = JSON.parseObject(resultJson);
                if(resulObject == null){
                    throw new RuntimeException("查询容器信息接口异常!") ;
                }
                code = resulObject.getString("code") == null ? "" : resulObject.getString("code");
                if(code.equals("0")){//返回成功
                    String data1=resulObject.getString("data") == null ? "" : resulObject.getString("data");
                    JSONArray jsonArray = JSON.parseArray(data1);
                    // Only the first element of the data array is read, so an empty array throws
                    // IndexOutOfBoundsException.
                    JSONObject dataObject = JSON.parseObject(jsonArray.get(0).toString());
                    String isCarry =dataObject.getString("isCarry") == null ? "" : dataObject.getString("isCarry");
                    // An isCarry of "0" means the container was not moved, so the start point
                    // stays occupied; any other value, including a missing one, frees the start
                    // point. The end point is freed in both cases.
                    if(isCarry.equals("0")){
                        log.info(agvTask.getId()+"任务"+containerCode+"容器未移动!");
                    }else {//容器已移动，释放起点
                        Point startPoint=pointService.findByCode(agvTask.getStartSlotCode(), null, null, null,null);
                        startPoint.setStatus("FREE");
                        pointService.update(startPoint);
                    }
                    endPoint.setStatus("FREE");
                    pointService.update(endPoint);
                }
            }
            else if(endAreaName.equals("2F产线")){
                String  jsonObject=containerQuery(containerCode);
                String resultJson = HttpPostUtil.sendPostReq(UrlApi.containerQuery,jsonObject.toString());
                JSONObject resulObject = JSON.parseObject(resultJson);
                if(resulObject == null){
                    throw new RuntimeException("查询容器信息接口异常");
                }
                code = resulObject.getString("code") == null ? "" : resulObject.getString("code");
                if(code.equals("0")) {
                    String data1 = resulObject.getString("data") == null ? "" : resulObject.getString("data");
                    JSONArray jsonArray = JSON.parseArray(data1);
                    JSONObject dataObject = JSON.parseObject(jsonArray.get(0).toString());
                    String isCarry = dataObject.getString("isCarry") == null ? "" : dataObject.getString("isCarry");
                    if (isCarry.equals("0")) {
                        //容器未移动，清除该容器库存的排队数量
                        Stock stock=stockRepository.getStockByCode(containerCode);
                        if(stock!=null)
                        {List<Inventory> inventoryList = inventoryService.queryInventory(stock);
                            for(Inventory inventory : inventoryList){
                                inventory.setQueuedQty(0d);
                                inventoryService.update(inventory);
                            }
                        }
                        log.info(agvTask.getId()+"任务"+containerCode+"容器未移动!");
                    }
                    else{//容器已移动，释放起点
                        Point startPoint=pointService.findByCode(agvTask.getStartSlotCode(), null, null, null,null);
                        startPoint.setStatus("FREE");
                        pointService.update(startPoint);
                        List<Task> taskList=taskRepository.getAgvTaskList(agvTask.getId());
                        for(Task task:taskList){
                            // As in the COMPLETED branch, the first failed pick confirmation ends
                            // the loop with a RuntimeException carrying only the original message.
                            try{taskService.pickConfirm(task.getId(), task.getPlanQty());
                            }catch (Exception e){throw new RuntimeException(e.getMessage());}
                        }
                    }
                    endPoint.setStatus("FREE");
                    pointService.update(endPoint);
                }
            }
            else if(endAreaName.equals("2F原材料B区") || endAreaName.equals("1F存储区")) {//原材料B区、存储区入库取消，任务变为取消状态
                Stock stock = stockRepository.getStockByCode(containerCode);
                List<Task> taskList=taskRepository.getAgvTaskList(agvTask.getId());
                for(Task task : taskList){
                    AsnDetail ad = task.getAsnDetail();
                    ad.setStatus("CANCEL");  ///ASN明细表---取消状态
                    ad.setStock(stock);
                    asnDetailRepository.save(ad);
                    task.setTaskStatus("CANCEL"); ////任务表---取消状态
                    task.setSrcStock(stock);
                    if (stock != null) {
                        task.setSrcStockCode(stock.getCode());
                        task.setDstStockCode(stock.getCode());
                    }
                    task.setDstStock(stock);
                    taskService.update(task);
                }
                //释放终点
                endPoint.setStatus("FREE");
                pointService.update(endPoint);
                //释放起点
                Point startPoint=pointService.findByCode(agvTask.getStartSlotCode(), null, null, null,null);
                startPoint.setStatus("FREE");
                pointService.update(startPoint);

            }
            else if(endAreaName.equals("1F空车区") || endAreaName.equals("2F空车区")) {
                endPoint.setStatus("FREE");
                pointService.update(endPoint);
                Point startPoint=pointService.findByCode(agvTask.getStartSlotCode(), null, null, null,null);
                startPoint.setStatus("FREE");
                pointService.update(startPoint);
            }
            // Every CANCELED report ends with the task in CANCEL and an end time, including end
            // areas no branch above matched.
            agvTask.setStatus("CANCEL");
            agvTask.setEndTime(new Timestamp(new Date().getTime()));
            update(agvTask);
        }
    }

    @Override
    public AgvTask findBycontainerCode(String containerCode) {
        // Delegates to the repository query of the same name.
        return agvTaskRepository.findBycontainerCode(containerCode);
    }

    @Override
    public List<AgvTask> queryByAgvTask(String stockCode, String status, String type, int be_scan, String jobType) {
        // Delegates to the repository query, passing be_scan through unchanged.
        return agvTaskRepository.queryByAgvTask(stockCode,status,type,be_scan,jobType);
    }

    @Override
    public List<AgvTask> queryByAgvTask(String stockCode, String type, String jobType) {
        // Returns tasks for the container, type and job type that are still OPEN or ATCALL, that
        // is, not yet lifted, finished or cancelled.
        String hql = " from AgvTask agv where  agv.stockCode=:stockCode  and agv.type=:type"
                +"  and agv.jobType=:jobType  and agv.status in ('OPEN','ATCALL') ";

        Query query = entityManager.createQuery(hql);
        query.setParameter("stockCode", stockCode);
        query.setParameter("type", type);
        query.setParameter("jobType", jobType);
        return query.getResultList();
    }

    @Override
    public boolean findByendSlotCode(String endSlotCode, String type,String jobType) {
        // Returns true when no task of this type and job type with status ATCALL or UP_CONTAINER
        // targets the slot; OPEN tasks do not count, so a slot with only unsent tasks still
        // reports true.
        String hql = " from AgvTask agv  where  agv.endSlotCode=:endSlotCode" +
                "  and agv.type=:type  and agv.jobType=:jobType  and agv.status in ('ATCALL','UP_CONTAINER') ";
        Query query = entityManager.createQuery(hql);
        query.setParameter("endSlotCode", endSlotCode);
        query.setParameter("type", type);
        query.setParameter("jobType", jobType);
        List<AgvTask> agvTaskList = query.getResultList();
        if(agvTaskList.size() > 0){
            return false;
        }
        return true;
    }

    @Override
    public AgvTask findByjobCode(String jobForce,String containerCode) {
        // Returns the first task in the group carrying this container, or null. With no ORDER BY,
        // which row comes first when several match is up to the database.
        String hql = " from AgvTask agv where  agv.jobForce=:jobForce and agv.stockCode=:containerCode " ;
        AgvTask agvTask = null;
        Query query = entityManager.createQuery(hql);
        query.setParameter("jobForce", jobForce);
        query.setParameter("containerCode", containerCode);
        List<AgvTask> agvTaskList = query.getResultList();
        if(agvTaskList.size() > 0){
            agvTask = agvTaskList.get(0);
        }
        return agvTask ;
    }

    @Override
    public List<AgvTask> findByjobCode(String jobForce) {
        // All tasks sharing the group code; the list is not ordered by jobForceAsc.
        String hql = " from AgvTask agv where  agv.jobForce=:jobForce " ;
        Query query = entityManager.createQuery(hql);
        query.setParameter("jobForce", jobForce);
        return query.getResultList();
    }

    @Override
    public AgvTask findByStockCode(String containerCode,String type,String jobType) {
        // Ordering by updateTime descending makes the first row the most recently changed task for
        // the container, type and job type; null is returned when none match.
        String hql = " from AgvTask agv where  agv.stockCode=:containerCode and agv.type=:type"
                +" and agv.jobType=:jobType  order by agv.updateTime desc ";
        AgvTask agvTask = null;
        Query query = entityManager.createQuery(hql);
        query.setParameter("containerCode", containerCode);
        query.setParameter("type", type);
        query.setParameter("jobType", jobType);
        List<AgvTask> agvTaskList = query.getResultList();
        if(agvTaskList.size() > 0){
            agvTask = agvTaskList.get(0);
        }
        return agvTask ;
    }

    @Override
    public List<AgvTask> findByAgvList(String type, String jobType) {
        // Active tasks are those whose status is anything other than OPEN, FINISH or CANCEL, so
        // ATCALL and UP_CONTAINER tasks are included, as is any other status.
        String hql = " from AgvTask agv where  agv.type=:type  and agv.jobType=:jobType  and agv.status not in ('OPEN','FINISH','CANCEL') ";
        Query query = entityManager.createQuery(hql);
        query.setParameter("type", type);
        query.setParameter("jobType", jobType);
        return query.getResultList();
    }

    @Override
    public List<AgvTask> findById(List<Integer> ids) {

        // The id list is written into the query text by stripping the brackets from List.toString:
        // [3, 7] becomes "3, 7", giving "agv.id in (3, 7)".
        String agvTaskIds = StringUtils.strip(ids.toString(), "[]");
        String hql = " from AgvTask agv where  agv.id in ("+ agvTaskIds +") ";
        Query query = entityManager.createQuery(hql);
        return query.getResultList();
    }
}
