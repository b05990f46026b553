/*
 * Creates and sends a batch of EMPTY_IN tasks when the lower layer of the outbound cache conveyor
 * holds enough boxes. It checks a fixed end slot with the service, then reads the box count under
 * key "6x2"; for a count from 4 to 6 inclusive it creates that many tasks from the free
 * outbound-cache empty-box dock to the free inbound-conveyor empty-box dock and sends them through
 * the LX method.
 */
package com.dorvevel.modules.quartz.task;

import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.service.PointService;
import com.dorvevel.businessdata.domain.AgvTask;
import com.dorvevel.businessdata.service.AgvTaskService;
import com.dorvevel.modules.quartz.utils.TimeNumberUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class hkxTask {

    @Autowired
    public AgvTaskService agvTaskService;
    @Autowired
    public PointService pointService;

    public void hkxTask() {
        // 出库缓存输送线缓存下层有满箱任务下达空箱任务  判断是否有下层卸货任务(PICKER_MOVE)
        String endSlotCode ="S-001-002-001-001";
        if(agvTaskService.findByendSlotCode(endSlotCode,"EMPTY_IN","PICKER_MOVE")){
            // 获取交互口下数量
            int queryCount = agvTaskService.QueryCount("6x2");
            // Example: a count of 5 yields five tasks; 3 or 7 yields none.
            if(queryCount>=4&&queryCount<=6){
                // 生成空箱AGV任务
                Point startPoint = pointService.getPoint("","FREE","BOX","出库缓存输送线空箱接驳口");
                Point endPoint = pointService.getPoint("","FREE","BOX","入库输送线空箱接驳口");
                // Checked before any task is created, so a missing dock leaves nothing persisted.
                if (startPoint == null || endPoint == null) {
                    log.info("空箱接驳口点位没有维护或不空闲！");
                    return;
                }
                List<AgvTask> agvTaskList = new ArrayList<>();
                for (int i = 0; i < queryCount; i++) {
                    AgvTask newAgvTask = new AgvTask("EMPTY_IN", TimeNumberUtils.getKLXTaskCode(),startPoint.getCode(),endPoint.getCode(),"OPEN","PICKER_MOVE");
                    // Each task is saved before the send, whatever the send later returns.
                    agvTaskService.create(newAgvTask);
                    agvTaskList.add(newAgvTask);
                }
                String rul = agvTaskService.sendAgvTaskLXImpl(agvTaskList);
                log.info(rul);
            }else {
                log.info("出库缓存输送线下层空箱不满足条件，不下发任务！");
            }
        }else {
            log.info("有执行中回空箱的料箱入库任务！");
        }
    }
}
