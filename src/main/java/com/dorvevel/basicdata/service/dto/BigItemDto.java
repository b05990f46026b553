/*
 * Serializable transfer object with id, code, name, type, remark, a Long department id, and the
 * creator, modifier and audit timestamps.
 */
package com.dorvevel.basicdata.service.dto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class BigItemDto implements Serializable {

    private Long id;

    private String code;

    private String name;

    private String type;

    private String remark;

    private Long deptId;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
