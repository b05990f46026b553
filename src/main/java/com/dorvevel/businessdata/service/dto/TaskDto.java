/*
 * Serializable warehouse task tied to an item and item key. It links to order lines either nested
 * in full (an ASN detail or a pick detail) or by id alone (a move or wave detail). It records the
 * source and destination stock and point as DTOs and as codes, inventory and task status, planned
 * and moved quantities, a put code, the inventory id and a nested AgvTaskDto.
 */
package com.dorvevel.businessdata.service.dto;

import com.dorvevel.basicdata.service.dto.ItemSmallDto;
import com.dorvevel.basicdata.service.dto.PointDto;
import com.dorvevel.basicdata.service.dto.StockDto;
import com.dorvevel.modules.system.service.dto.DeptDto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class TaskDto implements Serializable {

    private Long id;

    private ItemSmallDto item;

    private ItemKeyDto itemKey;

    private String billCode;

    private String taskType;

    private AsnDetailDto asnDetail;

    private Long moveDetailId;

    private Long waveDetailId;

    private PickDetailDto pickDetail;

    private StockDto srcStock;

    private StockDto dstStock;

    private PointDto srcPoint;

    private PointDto dstPoint;

    private String srcStockCode;

    private String dstStockCode;

    private String srcPointCode;

    private String dstPointCode;

    private String invStatus;

    private String taskStatus;

    private Integer beSkip;

    private Boolean beBack;

    private Double planQty;

    private Double moveQty;

    private String putCode;

    private Long invId;

    private DeptDto dept;

    private AgvTaskDto agvTask;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
