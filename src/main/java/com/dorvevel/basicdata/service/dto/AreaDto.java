/*
 * Transfer form of Area. It mirrors the entity's plain columns, carries the AgvScene entity object
 * itself, and reduces the department to a deptId value; the audit fields travel as plain values.
 */
package com.dorvevel.basicdata.service.dto;

import com.dorvevel.basicdata.domain.AgvScene;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class AreaDto implements Serializable {

    private Long id;

    private String code;

    private String name;

    private String description;

    private Boolean enabled;

    private Integer heat;

    private Double posX;

    private Double posY;

    private Integer sequenceNo;

    private String orgCode;

    private AgvScene agvScene;

    private Long deptId;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
