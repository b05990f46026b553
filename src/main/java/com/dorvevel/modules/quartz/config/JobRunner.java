/*
 * After the application starts, reads every job that is not paused and schedules each on a shared
 * two-thread scheduler by its cron expression. On each firing it looks up the named Spring bean,
 * calls its method reflectively and saves a QuartzLog with the outcome and duration. Jobs are read
 * once, so pausing, adding or editing a job takes effect only at the next start. The scheduler
 * stops when this bean is destroyed.
 */
package com.dorvevel.modules.quartz.config;

import cn.hutool.core.exceptions.ExceptionUtil;

import com.dorvevel.modules.quartz.domain.QuartzJob;
import com.dorvevel.modules.quartz.domain.QuartzLog;
import com.dorvevel.modules.quartz.repository.QuartzJobRepository;
import com.dorvevel.modules.quartz.repository.QuartzLogRepository;

import java.lang.reflect.Method;

import javax.annotation.PreDestroy;

import lombok.extern.slf4j.Slf4j;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.context.ApplicationContext;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;
import org.springframework.scheduling.support.CronTrigger;
import org.springframework.stereotype.Component;

/**
 * 程序启动时，按 cron 调度每个未暂停的定时任务，每次执行记录一条 QuartzLog
 */
@Slf4j
@Component
public class JobRunner implements ApplicationRunner {

    private final QuartzJobRepository quartzJobRepository;
    private final QuartzLogRepository quartzLogRepository;
    private final ApplicationContext applicationContext;
    /**
     * Created here with new rather than as a Spring bean, so it is started in the constructor and
     * stopped in destroy.
     */
    private final ThreadPoolTaskScheduler scheduler = new ThreadPoolTaskScheduler();

    public JobRunner(QuartzJobRepository quartzJobRepository, QuartzLogRepository quartzLogRepository,
                     ApplicationContext applicationContext) {
        this.quartzJobRepository = quartzJobRepository;
        this.quartzLogRepository = quartzLogRepository;
        this.applicationContext = applicationContext;
        // With two threads, at most two job runs proceed at once; further firings wait for a free
        // thread.
        scheduler.setPoolSize(2);
        scheduler.setThreadNamePrefix("quartz-job-");
        scheduler.initialize();
    }

    @Override
    public void run(ApplicationArguments args) {
        for (QuartzJob job : quartzJobRepository.findByIsPauseIsFalse()) {
            // The job object is captured in the closure, so later changes to its row are not seen.
            // A cron string that CronTrigger cannot parse throws here and aborts startup.
            scheduler.schedule(() -> execute(job), new CronTrigger(job.getCronExpression()));
            log.info("定时任务已启动：{}", job.getJobName());
        }
    }

    private void execute(QuartzJob job) {
        QuartzLog quartzLog = new QuartzLog();
        quartzLog.setJobName(job.getJobName());
        quartzLog.setBeanName(job.getBeanName());
        quartzLog.setMethodName(job.getMethodName());
        quartzLog.setCronExpression(job.getCronExpression());
        long start = System.currentTimeMillis();
        try {
            Object bean = applicationContext.getBean(job.getBeanName());
            // Only a public method with no parameters, declared or inherited, is found; otherwise
            // NoSuchMethodException is caught and logged as a failure.
            Method method = bean.getClass().getMethod(job.getMethodName());
            method.invoke(bean);
            quartzLog.setIsSuccess(true);
        } catch (Exception e) {
            log.error("定时任务执行失败：{}", job.getJobName(), e);
            quartzLog.setIsSuccess(false);
            // Anything the job method throws arrives wrapped in InvocationTargetException, so the
            // stored trace starts with that wrapper.
            quartzLog.setExceptionDetail(ExceptionUtil.stacktraceToString(e));
        }
        // Duration in milliseconds covers the bean lookup, the reflection and the call, for both
        // outcomes.
        quartzLog.setTime(System.currentTimeMillis() - start);
        quartzLogRepository.save(quartzLog);
    }

    @PreDestroy
    public void destroy() {
        scheduler.shutdown();
    }
}
