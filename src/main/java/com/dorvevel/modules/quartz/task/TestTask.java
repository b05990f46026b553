/*
 * Spring-managed service holding an injected task repository and service, a task cap, a timeout
 * and a start timestamp; its only method has an empty body, so calling it does nothing.
 */
package com.dorvevel.modules.quartz.task;

import com.dorvevel.businessdata.repository.AgvTaskRepository;
import com.dorvevel.businessdata.service.AgvTaskService;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
@Slf4j
public class TestTask{

    @Autowired
    private AgvTaskRepository agvTaskRepository;
    @Autowired
    private AgvTaskService agvTaskService;
    // 设定最大任务数和超时时长
    private static final int MAX_TASK_COUNT = 4;
    /**
     * 600 * 1000 ms is ten minutes.
     */
    private static final long TIMEOUT_MS = 600*1000;

    private long lastTaskTime = System.currentTimeMillis();


    public void TestTask2() {
    }
}
