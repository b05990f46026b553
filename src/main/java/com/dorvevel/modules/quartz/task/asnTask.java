/*
 * Batches open tasks queried with OPEN, ASN, 1 and PICKER_MOVE, and hands them to the service's LX
 * send method. A batch goes out at once when exactly four are waiting; otherwise it waits until
 * two minutes have passed since the last send, then sends at most four. The timestamp lives in the
 * singleton bean, so it carries across scheduled runs and starts counting from bean creation.
 */
package com.dorvevel.modules.quartz.task;

import com.dorvevel.businessdata.domain.AgvTask;
import com.dorvevel.businessdata.repository.AgvTaskRepository;
import com.dorvevel.businessdata.service.AgvTaskService;

import java.util.List;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class asnTask {

    @Autowired
    public AgvTaskRepository agvTaskRepository;
    @Autowired
    public AgvTaskService agvTaskService;

    // 设定最大任务数和超时时长
    private static final int MAX_TASK_COUNT = 4;
    /**
     * 2 * 60 * 1000 = 120000 ms, the two minutes the log messages refer to.
     */
    private static final long TIMEOUT_MS = 2 * 60 * 1000;

    /**
     * Reset only after a send; an empty or unsent run leaves it unchanged, so the waiting time
     * keeps growing.
     */
    private long lastTaskTime = System.currentTimeMillis();

    public void asnTask() {
        List<AgvTask> agvTasks = agvTaskRepository.queryByAgvTask(null,"OPEN","ASN",1,"PICKER_MOVE");
        if(agvTasks.size()>0) {
            // Exact match only: with five or more open tasks this branch is skipped and they wait
            // for the timeout path.
            if (agvTasks.size() == MAX_TASK_COUNT) {
                log.info("小件入库料箱任务已满足，当前任务数："+agvTasks.size());
                String resultJson =agvTaskService.sendAgvTaskLXImpl(agvTasks);
                log.info(resultJson);
                lastTaskTime = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastTaskTime >= TIMEOUT_MS) {
                // Example: seven tasks after the timeout send indices 0 to 3 through a subList
                // view; the other three are not sent in this run.
                if(agvTasks.size()>MAX_TASK_COUNT){
                    List<AgvTask> newAgvTask = agvTasks.subList(0,MAX_TASK_COUNT);
                    log.info("2分钟未满足4个小件入库料箱任务，当前任务数："+newAgvTask.size());
                    String resultJson =agvTaskService.sendAgvTaskLXImpl(newAgvTask);
                    log.info(resultJson);
                    lastTaskTime = System.currentTimeMillis();
                }else {
                    log.info("2分钟未满足4个小件入库料箱任务，当前任务数："+agvTasks.size());
                    String resultJson = agvTaskService.sendAgvTaskLXImpl(agvTasks);
                    log.info(resultJson);
                    lastTaskTime = System.currentTimeMillis();
                }
            } else {
                log.info("小件入库料箱任务未满足条件!");
            }
        }else {
            log.info("无小件入库料箱任务!");
        }
    }
}
