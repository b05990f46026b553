/*
 * JPA entity for the data_agv_task table, one row per task, holding the container, start and end
 * slots, status, job settings, request and response message text and timing stamps. Lombok
 * generates accessors, toString, equals and hashCode. The six-argument constructor fills the core
 * routing fields, and copy merges the non-null fields of another instance into this one.
 */
package com.dorvevel.businessdata.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.dorvevel.base.BaseEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * callSuper = false means equals and hashCode compare only the fields declared here and ignore any
 * state inherited from BaseEntity.
 */
@Getter
@Setter
@ToString
@Entity
@Table(name = "data_agv_task")
@EqualsAndHashCode(callSuper = false)
public class AgvTask extends BaseEntity implements Serializable {

    /**
     * The database assigns the id through an identity column on insert, so it stays null until the
     * row is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "任务ID")
    private Integer id;

    @Column(name = "`stock_code`",nullable = true)
    @NotBlank
    @ApiModelProperty(value = "容器号")
    private String stockCode;

    @Column(name = "`stock_type_code`",nullable = true)
    @NotBlank
    @ApiModelProperty(value = "")
    private String stockTypeCode;

    @Column(name = "`start_slot_code`",nullable = false)
    @NotBlank
    @ApiModelProperty(value = "起点位置")
    private String startSlotCode;

    @Column(name = "`end_slot_code`",nullable = true)
    @ApiModelProperty(value = "终点位置")
    private String endSlotCode;

    @Column(name = "`slot_code`",nullable = true)
    @ApiModelProperty(value = "")
    private String slotCode;

    @Column(name = "`status`",nullable = false)
    @NotBlank
    @ApiModelProperty(value = "任务状态")
    private String status;

    @Column(name = "`type`")
    @ApiModelProperty(value = "任务类型")
    private String type;

    @Column(name = "`job_id`")
    @ApiModelProperty(value = "")
    private String jobId;

    /**
     * This "01" default applies only to the no-argument constructor; the six-argument constructor
     * overwrites it with its jobType argument, even if that argument is null.
     */
    @Column(name = "`job_type`",nullable = false)
    @NotBlank
    @ApiModelProperty(value = "工作类型")
    private String jobType = "01";

    @Column(name = "`job_priority`")
    @ApiModelProperty(value = "优先级")
    private Integer jobPriority = 1;

    @Column(name = "`job_priority_type`")
    @ApiModelProperty(value = "强制优先级")
    private Integer jobPriorityType;

    @Column(name = "`job_force`")
    @ApiModelProperty(value = "任务组")
    private String jobForce;

    @Column(name = "`job_force_asc`")
    @ApiModelProperty(value = "任务组执行顺序")
    private Integer jobForceAsc;

    /**
     * The text column type lets message bodies exceed the default varchar length.
     */
    @Column(name = "`job_message`", columnDefinition = "text")
    @ApiModelProperty(value = "返回报文")
    private String jobMessage;

    @Column(name = "`req_message`", columnDefinition = "text")
    @ApiModelProperty(value = "请求报文")
    private String reqMessage;

    @Column(name = "`be_scan`")
    @ApiModelProperty(value = "是否扫描")
    private Integer beScan = 0;

    @Column(name = "`line_slot_code`")
    @ApiModelProperty(value = "小件线边点位")
    private String lineSlotCode;

    @Column(name = "`job_message_time`")
    @ApiModelProperty(value = "变动时间")
    private Timestamp jobMessageTime;

    @Column(name = "`start_time`")
    @ApiModelProperty(value = "开始时间")
    private Timestamp startTime;

    @Column(name = "`end_time`")
    @ApiModelProperty(value = "完成时间")
    private Timestamp endTime;

    public AgvTask() {
    }

    /**
     * Fields not passed here keep their initializers: jobPriority 1, beScan 0, jobType replaced,
     * and all others null.
     */
    public AgvTask(String type,String stockCode,String startSlotCode,String endSlotCode,String status,String jobType) {
        this.type = type;
        this.stockCode = stockCode;
        this.startSlotCode = startSlotCode;
        this.endSlotCode = endSlotCode;
        this.status = status;
        this.jobType = jobType;
    }

    public void copy(AgvTask source){
        // Only non-null source properties overwrite this object, including id. For example, if the
        // source has status set and endSlotCode null, status is replaced and endSlotCode keeps its
        // current value.
        BeanUtil.copyProperties(source,this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
