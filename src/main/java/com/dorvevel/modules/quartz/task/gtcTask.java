/*
 * Picks up to two open PICK tasks at ROLLER_MOVE and sends them together with empty-box tasks it
 * creates alongside them. For each picked task it looks up the point at the task's end slot, finds
 * a free BOX point at the named outbound cache roller full-box dock and, if the service's end-slot
 * check returns true, creates up to two EMPTY_OUT tasks from that point to the dock. Both lists go
 * to the GT send method in one call.
 */
package com.dorvevel.modules.quartz.task;

import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.service.PointService;
import com.dorvevel.businessdata.domain.AgvTask;
import com.dorvevel.businessdata.repository.AgvTaskRepository;
import com.dorvevel.businessdata.service.AgvTaskService;
import com.dorvevel.modules.quartz.utils.TimeNumberUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class gtcTask {

    @Autowired
    public AgvTaskRepository agvTaskRepository;
    @Autowired
    public AgvTaskService agvTaskService;
    @Autowired
    public PointService pointService;

    public void gtcTask() {
        // 缓存区上层订单对应的料箱生成任务
        List<AgvTask> agvTaskList1 = agvTaskRepository.queryByAgvTask(null,"OPEN","PICK",1,"ROLLER_MOVE");
        if(agvTaskList1.size()>0){
            // Only the first two query results are used; subList is a view over the query result.
            if(agvTaskList1.size()>2){
                List<AgvTask> newAgvTask = agvTaskList1.subList(0,2);
                isussTask(newAgvTask);
            }else {
                isussTask(agvTaskList1);
            }
        }else {
            log.info("无出库滚筒输送线任务!");
        }
    }

    /**
     * A failure on one task is logged and the loop moves on, so the others and the final send
     * still run.
     */
    public void isussTask(List<AgvTask> agvTaskList1){
        List<AgvTask> agvTaskList2 = new ArrayList<>();
        for (AgvTask agvTask:agvTaskList1) {
            try {
                // 获取料箱终点是交互点
                Point startPoint = pointService.findByCode(agvTask.getEndSlotCode(),null, null,null,null);
                // Point name plus "2" is the key whose box count QueryCount returns.
                String taskCode = startPoint.getName()+"2";
                Point endPoint = pointService.getPoint("","FREE","BOX", "出库缓存滚筒输送线满箱接驳口");
                if(endPoint!=null){
                    if(agvTaskService.findByendSlotCode(agvTask.getEndSlotCode(),"EMPTY_OUT","ROLLER_MOVE")){
                        // 获取交互点2下的空箱数量
                        int count = agvTaskService.QueryCount(taskCode);
                        // Capped at two per picked task, and the agvTaskList2 size check below
                        // also caps the whole run at two. Example: counts 3 and 1 for two tasks
                        // give two new tasks from the first and none from the second.
                        if(count>2){
                            count = 2;
                        }
                        if(count>0){
                            // 生成空箱AGV任务
                            for (int i = 0; i < count; i++) {
                                if(agvTaskList2.size()<2){
                                    // Each new task is persisted by create before it joins the
                                    // send list.
                                    AgvTask newAgvTask = new AgvTask("EMPTY_OUT",TimeNumberUtils.getKLXTaskCode(),startPoint.getCode(),endPoint.getCode(),"OPEN","ROLLER_MOVE");
                                    agvTaskService.create(newAgvTask);
                                    agvTaskList2.add(newAgvTask);
                                }
                            }
                        }
                    }else {
                        log.info("线边任务执行中，不追加空箱任务！");
                    }
                }else {
                    log.info("出库缓存滚筒输送线满箱接驳口点位没有维护！");
                    // Returning here skips the send, so the picked tasks are not sent in this run
                    // either.
                    return;
                }
            } catch (Exception e) {
                log.info(e.getMessage());
            }
        }
        String resultJson = agvTaskService.sendAgvTaskGTImpl(agvTaskList1,agvTaskList2);
        log.info(resultJson);
    }
}
