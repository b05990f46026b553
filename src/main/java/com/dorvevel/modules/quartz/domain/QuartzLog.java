/*
 * Row of sys_quartz_log written by JobRunner after each run. It copies the job's name, bean,
 * method and cron, so the log still shows them if the job row later changes.
 */
package com.dorvevel.modules.quartz.domain;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import org.hibernate.annotations.CreationTimestamp;

/**
 * 定时任务的一次执行
 */
@Entity
@Data
@Table(name = "sys_quartz_log")
public class QuartzLog implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "log_id")
    @ApiModelProperty(value = "ID")
    private Long id;

    @ApiModelProperty(value = "任务名称")
    private String jobName;

    @ApiModelProperty(value = "Bean名称")
    private String beanName;

    @ApiModelProperty(value = "方法名称")
    private String methodName;

    @ApiModelProperty(value = "cron 表达式")
    private String cronExpression;

    /**
     * True when the method returned normally; false when the lookup or the call threw.
     */
    @ApiModelProperty(value = "是否成功")
    private Boolean isSuccess;

    /**
     * The full stack trace, set only on failure and left null on success.
     */
    @Column(columnDefinition = "text")
    @ApiModelProperty(value = "异常详情")
    private String exceptionDetail;

    /**
     * Elapsed milliseconds from the bean lookup to the end of the call.
     */
    @ApiModelProperty(value = "执行耗时（毫秒）")
    private Long time;

    /**
     * Filled by Hibernate at insert, so it marks when the run finished and was saved, not when it
     * started.
     */
    @CreationTimestamp
    @ApiModelProperty(value = "创建时间")
    private Timestamp createTime;
}
