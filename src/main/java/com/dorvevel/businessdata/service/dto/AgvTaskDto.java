/*
 * Serializable transfer object for one AGV task. It holds the stock and slot codes, status and
 * type, job identity, priority and force settings, the request and job messages, a scan flag, and
 * timing and audit fields; Lombok generates accessors, equals and hashCode over all of them.
 */
package com.dorvevel.businessdata.service.dto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class AgvTaskDto implements Serializable {

    private Integer id;

    private String stockCode;

    private String stockTypeCode;

    private String startSlotCode;

    private String endSlotCode;

    private String slotCode;

    private String status;

    private String type;

    private String jobId;

    private String jobType;

    private Integer jobPriority;

    private Integer jobPriorityType;

    private String jobForce;

    private Integer jobForceAsc;

    private String jobMessage;

    private String reqMessage;

    private Integer beScan;

    private Timestamp jobMessageTime;

    private Timestamp startTime;

    private Timestamp endTime;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
