/*
 * Carries one task log record: the item and batch, its task, the source and destination stock
 * areas and points (both as nested objects and as plain code strings), quantities, inventory
 * status and audit fields. Lombok generates the accessors, equality and string form, and the class
 * has no logic of its own.
 */
package com.dorvevel.businessdata.service.dto;

import com.dorvevel.basicdata.service.dto.ItemSmallDto;
import com.dorvevel.basicdata.service.dto.PointDto;
import com.dorvevel.basicdata.service.dto.StockDto;
import com.dorvevel.modules.system.service.dto.DeptDto;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * Generated equals and hashCode compare every field, nested objects included, so they rely on
 * those types' own equality. Java serialization also needs each nested type to be serializable.
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class TaskLogDto implements Serializable {
    /** ID */
    private Long id;

    private ItemSmallDto item;

    /** 物料批次 */
    private ItemKeyDto itemKey;

    /** 任务 */
    private TaskDto task;

    /** 出库库区 */
    private StockDto srcStock;

    /** 目标库区 */
    private StockDto dstStock;

    /** 出库点位 */
    private PointDto srcPoint;

    /** 目标点位 */
    private PointDto dstPoint;

    /** 出库库区编号 */
    private String srcStockCode;

    /** 目标库区编号 */
    private String dstStockCode;

    /** 出库库位编号 */
    private String srcLocCode;

    /** 目标库位编号 */
    private String dstLocCode;

    /** 库存状态 */
    private String invStatus;

    /** 是否回退 */
    private Boolean beBack;

    /** 移动数量 */
    private Double moveQty;

    /** 已发数量 */
    private Double shipQty;

    /** 放货牌号 */
    private String putCode;

    /** 库存 */
    private Long invId;

    /** 货主 */
    private DeptDto dept;

    /** 创建者 */
    private String createBy;

    /** 更新者 */
    private String updateBy;

    /**
     * A plain string, unlike dept, which holds a full object.
     */
    private String shipBy;

    /**
     * Kept as Timestamp like the audit times below, and null until set.
     */
    private Timestamp shipTime;

    /** 创建时间 */
    private Timestamp createTime;

    /** 更新时间 */
    private Timestamp updateTime;
}
