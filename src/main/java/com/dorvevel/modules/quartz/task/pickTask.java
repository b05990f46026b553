/*
 * Groups tasks by line and sends the groups in batches. For each line key from queryGroupAgvTask
 * it adds that line's task ids to an in-memory group capped at four, then sends every current
 * group when any group holds exactly four or two minutes have passed since the last send, provided
 * the "6x1" count is at most six. Groups and the timestamp live in the singleton bean and persist
 * between runs until a send clears them.
 */
package com.dorvevel.modules.quartz.task;

import com.dorvevel.businessdata.domain.AgvTask;
import com.dorvevel.businessdata.repository.AgvTaskRepository;
import com.dorvevel.businessdata.service.AgvTaskService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class pickTask {

    @Autowired
    public AgvTaskRepository agvTaskRepository;
    @Autowired
    public AgvTaskService agvTaskService;

    /**
     * Line key to task ids; a group stops growing at four and no id is added twice.
     */
    private Map<String, List<Integer>> groupedTasks = new HashMap<>();

    private long lastTaskTime = System.currentTimeMillis();

    public void pickTask() {
        //根据线体去分组形成任务组
        List<Object> objectList = agvTaskRepository.queryGroupAgvTask();
        for (Object obj : objectList) {
            List<AgvTask> agvTaskList = agvTaskRepository.queryLineAgvTask(obj.toString());
            for (AgvTask agvTask : agvTaskList) {
                //第一次指定线体生成任务组
                List<Integer> agvTaskList1 = groupedTasks.get(obj.toString());
                if (agvTaskList1 == null) {
                    groupedTasks.computeIfAbsent(obj.toString(), k -> new CopyOnWriteArrayList<>()).add(agvTask.getId());
                } else if (agvTaskList1.size() < 4) {
                    boolean containsElement = agvTaskList1.contains(agvTask.getId());
                    if (!containsElement) {
                        groupedTasks.computeIfAbsent(obj.toString(), k -> new CopyOnWriteArrayList<>()).add(agvTask.getId());
                    }
                }
            }
            // 检查任务组是否满足下发条件 或者 时间是否大于2分钟，且线体可接收
            if ((isGroupingConditionsMet() || timeExceeded()) && isLine()) {
                // 下发任务组
                issueGroupedTasks();
                // The check runs inside the outer loop, so a send covers only groups built so far.
                // Example: with keys A then B and A full, A is sent and cleared before B is
                // grouped afresh.
                groupedTasks.clear(); // 下发后清空任务组
                lastTaskTime = System.currentTimeMillis();
            } else {
                log.info("小件出库料箱任务未满足条件!");
            }
        }
    }


    /**
     * The line counts as able to receive while the "6x1" count is six or less.
     */
    private boolean isLine(){
        int count = agvTaskService.QueryCount("6x1");
        if (count <= 6) {
            return true;
        }
        return false;
    }

    /**
     * Exactly four, matching the cap kept when ids are added.
     */
    private boolean isGroupingConditionsMet() {
        // 检查是否有任务组已满4个任务
        return groupedTasks.values().stream()
                .anyMatch(tasks -> tasks.size() == 4);
    }

    private boolean timeExceeded() {
        // 检查当前时间是否超过上一次下发任务时间2分钟
        return System.currentTimeMillis() - lastTaskTime >= 2 * 60 * 1000;
    }


    private void issueGroupedTasks() {
        // Sends each group in its own call and prints the result to standard output, not the log.
        for (List<Integer> tasksInGroup: groupedTasks.values()) {
            List<AgvTask> agvTaskList = agvTaskService.findById(tasksInGroup);
            String rul = agvTaskService.sendAgvTaskLXImpl(agvTaskList);
            System.out.println(rul);
        }
    }
}
