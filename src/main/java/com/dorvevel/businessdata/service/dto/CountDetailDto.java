/*
 * Serializable transfer object for one count line. It holds its plan as a nested CountPlanDto, an
 * item, an area, an inventory id, planned and counted quantities, and audit fields.
 */
package com.dorvevel.businessdata.service.dto;

import com.dorvevel.basicdata.service.dto.AreaDto;
import com.dorvevel.basicdata.service.dto.ItemDto;
import com.dorvevel.modules.system.domain.Dept;
import com.dorvevel.modules.system.service.dto.DeptDto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class CountDetailDto implements Serializable {

    private Long id;

    private CountPlanDto plan;

    private ItemDto item;

    private AreaDto area;

    /**
     * The warehouse is a DeptDto while dept below is the Dept entity itself, so the two serialize
     * in different shapes.
     */
    private DeptDto warehouse;

    private Long invId;

    private Double planQty;

    private Double countQty;

    private String remark;

    private Dept dept;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
