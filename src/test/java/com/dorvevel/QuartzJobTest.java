package com.dorvevel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvevel.modules.quartz.config.JobRunner;

import java.time.LocalTime;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Job 32: each row of sys_quartz_job that is not paused runs its bean's method on its cron and leaves a QuartzLog.
 */
class QuartzJobTest extends ApiTest {

    @Autowired
    private JobRunner jobRunner;

    @Test
    void unpausedJobsRunOnTheirCronAndAreLogged() throws Exception {
        assertEquals(5, jdbc.queryForObject("select count(*) from sys_quartz_job where is_pause = 1", Integer.class));
        // once a minute, two seconds from now
        String cron = (LocalTime.now().getSecond() + 2) % 60 + " * * * * ?";
        jdbc.update("INSERT INTO sys_quartz_job (job_name, bean_name, method_name, cron_expression, is_pause) VALUES "
                + "('每分测试', 'testTask', 'TestTask2', ?, 0), ('无此方法', 'testTask', 'noSuchMethod', ?, 0)", cron, cron);
        jobRunner.run(null);
        List<Map<String, Object>> logs = List.of();
        for (int i = 0; i < 60 && logs.size() < 2; i++) {
            Thread.sleep(100);
            logs = jdbc.queryForList("select job_name, is_success, exception_detail from sys_quartz_log where job_name in ('每分测试', '无此方法') "
                    + "group by job_name order by job_name");
        }
        assertEquals(2, logs.size());
        Map<String, Object> ok = logs.stream().filter(l -> "每分测试".equals(l.get("job_name"))).findFirst().get();
        Map<String, Object> failed = logs.stream().filter(l -> "无此方法".equals(l.get("job_name"))).findFirst().get();
        assertEquals(true, ok.get("is_success"));
        assertEquals(false, failed.get("is_success"));
        assertTrue(failed.get("exception_detail").toString().contains("noSuchMethod"));
        jdbc.update("UPDATE sys_quartz_job SET is_pause = 1");
    }
}
