/*
 * Row of sys_quartz_job naming a Spring bean, a public no-argument method on it, and the cron
 * expression JobRunner schedules it by.
 */
package com.dorvevel.modules.quartz.domain;

import com.dorvevel.base.BaseEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 定时任务：按 cron 调用 Bean 的方法
 */
@Entity
@Data
@Table(name = "sys_quartz_job")
public class QuartzJob extends BaseEntity implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "job_id")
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
     * New jobs default to running, and JobRunner schedules only rows where this is false.
     */
    @ApiModelProperty(value = "状态，暂停或启动")
    private Boolean isPause = false;
}
