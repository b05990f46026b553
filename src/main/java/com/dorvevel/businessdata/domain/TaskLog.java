/*
 * JPA entity for the data_task_log table that records one movement of an item under a task, with
 * its source and destination containers and points, its quantities, the inventory row and the
 * warehouse department it concerns. The containers and points are held both as joined entities and
 * as separate plain code columns. Lombok @Data generates the accessors. The full constructor sets
 * the movement fields, and copy merges another instance's non-null values into this one.
 */
package com.dorvevel.businessdata.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.dorvevel.base.BaseEntity;
import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.modules.system.domain.Dept;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "data_task_log")
@Data
public class TaskLog extends BaseEntity implements Serializable {

    /**
     * Filled by the database identity column, so it stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "ID")
    private Long id;

    @OneToOne
    @JoinColumn(name = "`item_id`")
    @ApiModelProperty(value = "物料序号")
    private Item item;

    @OneToOne
    @JoinColumn(name = "`item_key_id`")
    @ApiModelProperty(value = "物料属性")
    private ItemKey itemKey;

    @OneToOne
    @JoinColumn(name = "`task_id`")
    @ApiModelProperty(value = "任务序号")
    private Task task;

    @OneToOne
    @JoinColumn(name = "`src_stock_id`")
    @ApiModelProperty(value = "源容器")
    private Stock srcStock;

    @OneToOne
    @JoinColumn(name = "`dst_stock_id`")
    @ApiModelProperty(value = "目标容器")
    private Stock dstStock;

    @OneToOne
    @JoinColumn(name = "`src_point_id`")
    @ApiModelProperty(value = "源点位")
    private Point srcPoint;

    @OneToOne
    @JoinColumn(name = "`dst_point_id`")
    @ApiModelProperty(value = "目标点位")
    private Point dstPoint;

    /**
     * Plain string column stored independently of srcStock: nothing in this class keeps it equal
     * to that container's own code, and the constructor takes both separately.
     */
    @Column(name = "`src_stock_code`")
    @ApiModelProperty(value = "源容器编码")
    private String srcStockCode;

    @Column(name = "`dst_stock_code`")
    @ApiModelProperty(value = "目标容器编码")
    private String dstStockCode;

    @Column(name = "`src_loc_code`")
    @ApiModelProperty(value = "源点位编码")
    private String srcLocCode;

    @Column(name = "`dst_loc_code`")
    @ApiModelProperty(value = "目标点位编码")
    private String dstLocCode;

    @Column(name = "`inv_status`")
    @ApiModelProperty(value = "属性6")
    private String invStatus;

    /**
     * Boxed Boolean, so a row can hold null as well as true or false.
     */
    @Column(name = "`be_back`")
    @ApiModelProperty(value = "退回")
    private Boolean beBack;

    /**
     * Boxed Double, so null is possible and distinct from 0.0; copy treats a null here as "leave
     * unchanged".
     */
    @Column(name = "`move_qty`")
    @ApiModelProperty(value = "拣货数量")
    private Double moveQty;

    @Column(name = "`ship_qty`")
    @ApiModelProperty(value = "发运数量")
    private Double shipQty;

    @Column(name = "`put_code`")
    @ApiModelProperty(value = "上架号")
    private String putCode;

    @Column(name = "`inv_id`")
    @ApiModelProperty(value = "库存ID")
    private Long invId;

    @OneToOne
    @JoinColumn(name = "dept_id")
    @ApiModelProperty(value = "仓库ID")
    private Dept dept;

    @Column(name = "`create_by`")
    @ApiModelProperty(value = "创建人")
    private String createBy;

    @Column(name = "`update_by`")
    @ApiModelProperty(value = "修改人")
    private String updateBy;

    /**
     * Neither constructor sets shipBy, shipTime or the create and update fields, so they are set
     * through the generated setters or left null.
     */
    @Column(name = "`ship_by`")
    @ApiModelProperty(value = "发运人")
    private String shipBy;

    @Column(name = "`ship_time`")
    @ApiModelProperty(value = "发运时间")
    private Timestamp shipTime;

    @Column(name = "`create_time`")
    @ApiModelProperty(value = "创建时间")
    private Timestamp createTime;

    @Column(name = "`update_time`")
    @ApiModelProperty(value = "修改时间")
    private Timestamp updateTime;

    /**
     * Sets every movement field from its arguments; id, the audit fields and the ship fields
     * remain null.
     */
    public TaskLog(Item item, ItemKey itemKey, Task task, Stock srcStock, Stock dstStock, Point srcPoint, Point dstPoint, String srcStockCode, String dstStockCode, String srcLocCode, String dstLocCode, String invStatus, Boolean beBack, Double moveQty, Double shipQty, String putCode, Long invId, Dept dept) {
        this.item = item;
        this.itemKey = itemKey;
        this.task = task;
        this.srcStock = srcStock;
        this.dstStock = dstStock;
        this.srcPoint = srcPoint;
        this.dstPoint = dstPoint;
        this.srcStockCode = srcStockCode;
        this.dstStockCode = dstStockCode;
        this.srcLocCode = srcLocCode;
        this.dstLocCode = dstLocCode;
        this.invStatus = invStatus;
        this.beBack = beBack;
        this.moveQty = moveQty;
        this.shipQty = shipQty;
        this.putCode = putCode;
        this.invId = invId;
        this.dept = dept;
    }

    /**
     * No-argument constructor that JPA needs to instantiate rows loaded from the table.
     */
    public TaskLog() {

    }

    /**
     * Uses Hutool's copyProperties with ignoreNullValue, so only non-null properties of source
     * overwrite this object, id included. For example, a source with moveQty 5.0 and shipQty null
     * sets this.moveQty to 5.0 and keeps the current shipQty.
     */
    public void copy(TaskLog source) {
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
