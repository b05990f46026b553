/*
 * Serializable transfer object for an AGV scene: code, name, remark, the department as a bare
 * Long, and the audit values.
 */
package com.dorvevel.basicdata.service.dto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class AgvSceneDto implements Serializable {

    private Long id;

    private Long dept;

    private String code;

    private String name;

    private String remark;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
