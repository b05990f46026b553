/*
 * Serializable line of a pick order. It holds the parent pick id, a full ItemDto, line number and
 * po, status, and ordered, allocated, picked and shipped quantities. It also carries weight and
 * volume, the same six text and two timestamp properties as ItemKeyDto, the department, the source
 * record and audit fields.
 */
package com.dorvevel.businessdata.service.dto;

import com.dorvevel.basicdata.service.dto.ItemDto;
import com.dorvevel.modules.system.domain.Dept;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class PickDetailDto implements Serializable {

    private Long id;

    private Long pickId;

    private ItemDto item;

    private Long lineNo;

    private String po;

    private String status;

    private Double orderQty;

    private Double allocatedQty;

    private Double pickedQty;

    private Double shippedQty;

    private Double weight;

    private Double volume;

    private String remark;

    private String propC1;

    private String propC2;

    private String propC3;

    private String propC4;

    private String propC5;

    private String propC6;

    private Timestamp propD1;

    private Timestamp propD2;

    private Dept dept;

    private String sourceName;

    private Long sourceId;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
