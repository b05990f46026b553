package com.dorvevel.modules.quartz.task;

import com.dorvevel.businessdata.repository.AgvTaskRepository;
import com.dorvevel.businessdata.service.AgvTaskService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class TestTask{

    private static final Logger log = LoggerFactory.getLogger(TestTask.class);

    @Autowired
    private AgvTaskRepository agvTaskRepository;
    @Autowired
    private AgvTaskService agvTaskService;
    // 设定最大任务数和超时时长
    private static final int MAX_TASK_COUNT = 4;
    private static final long TIMEOUT_MS = 600*1000;

    private long lastTaskTime = System.currentTimeMillis();


    public void TestTask2() {
    }

}
