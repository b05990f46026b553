/*
 * Drives the scheduler and two scheduled task beans against the shared test database. The first
 * test adds two unpaused jobs whose cron fires a few seconds ahead, starts the runner, and polls
 * sys_quartz_log until both jobs leave a row. The other two tests call a task bean directly and
 * count the data_agv_task rows it writes. The empty-box test supplies its count through
 * target/mes-data.properties, which it rewrites before each run.
 */
package com.dorvevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.dorvevel.modules.quartz.config.JobRunner;
import com.dorvevel.modules.quartz.task.hkxTask;
import com.dorvevel.modules.quartz.task.pickTask;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Job 32: each row of sys_quartz_job that is not paused runs its bean's method on its cron and leaves a QuartzLog;
 * the empty-box task asks the MES replacement how many boxes wait.
 */
class QuartzJobTest extends ApiTest {

    @Autowired
    private JobRunner jobRunner;

    @Autowired
    private hkxTask hkxTask;

    @Autowired
    private pickTask pickTask;

    @Test
    void unpausedJobsRunOnTheirCronAndAreLogged() throws Exception {
        // Expects five paused jobs in the fixture before anything is added.
        assertEquals(5, jdbc.queryForObject("select count(*) from sys_quartz_job where is_pause = 1", Integer.class));
        // once a minute, three seconds from now
        String cron = (LocalTime.now().getSecond() + 3) % 60 + " * * * * ?";
        // Both rows share that cron, but the second names a method testTask lacks, so its run must
        // end in a failed log whose detail names that method.
        jdbc.update("INSERT INTO sys_quartz_job (job_name, bean_name, method_name, cron_expression, is_pause) VALUES "
                + "('每分测试', 'testTask', 'TestTask2', ?, 0), ('无此方法', 'testTask', 'noSuchMethod', ?, 0)", cron, cron);
        jobRunner.run(null);
        List<Map<String, Object>> logs = List.of();
        // Polls every 100 ms for at most 100 rounds, about ten seconds, and stops as soon as both
        // log rows exist.
        for (int i = 0; i < 100 && logs.size() < 2; i++) {
            Thread.sleep(100);
            logs = jdbc.queryForList("select job_name, is_success, exception_detail from sys_quartz_log where job_name in ('每分测试', '无此方法')");
        }
        assertEquals(2, logs.size());
        Map<String, Object> ok = logs.stream().filter(l -> "每分测试".equals(l.get("job_name"))).findFirst().get();
        Map<String, Object> failed = logs.stream().filter(l -> "无此方法".equals(l.get("job_name"))).findFirst().get();
        assertEquals(true, ok.get("is_success"));
        assertEquals(false, failed.get("is_success"));
        assertTrue(failed.get("exception_detail").toString().contains("noSuchMethod"));
        // Pauses every job, the two inserted ones included, so they stop firing each minute during
        // later tests.
        jdbc.update("UPDATE sys_quartz_job SET is_pause = 1");
    }

    @Test
    void emptyBoxTaskAsksTheMesHowManyBoxesWait() throws Exception {
        JSONObject start = point(area("出库缓存输送线空箱接驳口"), "BOX", "FREE");
        JSONObject end = point(area("入库输送线空箱接驳口"), "BOX", "FREE");
        // The task reads its waiting-box count from this file under the key count.6x2; here four
        // boxes wait.
        Files.writeString(Path.of("target/mes-data.properties"), "count.6x2=4\n");
        hkxTask.hkxTask();
        List<Map<String, Object>> tasks = jdbc.queryForList("select * from data_agv_task where end_slot_code = ?", end.get("code"));
        assertEquals(4, tasks.size());
        // Each task must start at the free BOX point and wait in ATCALL.
        assertTrue(tasks.stream().allMatch(t -> "ATCALL".equals(t.get("status")) && start.get("code").equals(t.get("start_slot_code"))));
        Files.writeString(Path.of("target/mes-data.properties"), "count.6x2=7\n");
        hkxTask.hkxTask();
        // A larger count on a second run adds no task to this end point, so the count stays at
        // four.
        assertEquals(4, jdbc.queryForObject("select count(*) from data_agv_task where end_slot_code = ?", Integer.class, end.get("code")));
        // no free start point: no task
        jdbc.update("update base_point set status = 'USED' where id = ?", start.get("id"));
        Files.writeString(Path.of("target/mes-data.properties"), "count.6x2=4\n");
        hkxTask.hkxTask();
        assertEquals(4, jdbc.queryForObject("select count(*) from data_agv_task where end_slot_code = ?", Integer.class, end.get("code")));
    }

    @Test
    void pickTasksOfALineAreSentInFours() {
        String line = unique("LINE-");
        for (int i = 0; i < 5; i++) {
            create("/api/agvTask", new JSONObject().fluentPut("stockCode", unique("S-")).fluentPut("stockTypeCode", "T").fluentPut("startSlotCode", "A")
                    .fluentPut("endSlotCode", "B").fluentPut("jobType", "01").fluentPut("lineSlotCode", line).fluentPut("status", "OPEN").fluentPut("type", "PICK"));
        }
        // One run moves four of the five OPEN tasks on the line to ATCALL and leaves the fifth.
        pickTask.pickTask();
        assertEquals(4, jdbc.queryForObject("select count(*) from data_agv_task where line_slot_code = ? and status = 'ATCALL'", Integer.class, line));
    }
}
