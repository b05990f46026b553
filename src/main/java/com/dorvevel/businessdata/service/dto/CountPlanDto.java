/*
 * Serializable header of a count plan: code, name, owning Dept entity, status and type, ordered
 * and counted totals, a remark, the source record by name and id, and audit fields.
 */
package com.dorvevel.businessdata.service.dto;

import com.dorvevel.modules.system.domain.Dept;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class CountPlanDto implements Serializable {

    private Long id;

    private String code;

    private String name;

    private Dept dept;

    private String status;

    private String type;

    private Double orderQty;

    private Double countQty;

    private String remark;

    private String sourceName;

    private Long sourceId;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
