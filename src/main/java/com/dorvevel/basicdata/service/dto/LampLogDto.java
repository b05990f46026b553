/*
 * Transfer record with source IP, button box and button codes, operation type, request and return
 * content, return state and the audit values.
 */
package com.dorvevel.basicdata.service.dto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class LampLogDto implements Serializable {

    private Long id;

    private String ip;

    private String buttonBox;

    private String buttonCode;

    private String operationType;

    private String requestContent;

    private String returnContent;

    private String returnState;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
