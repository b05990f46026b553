/*
 * JPA entity for one row of table data_task, recording a task that links an item and item key,
 * receiving or picking details, source and destination stock and point, a department and an AGV
 * task, along with quantities and status strings. A Task is built either through the full
 * constructor or through the empty one, which JPA also uses to load rows. The copy method merges
 * another Task's non-null values into this one.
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

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Data
@Table(name = "data_task")
public class Task extends BaseEntity implements Serializable {

    /**
     * IDENTITY leaves key generation to the database's auto-increment column, so id stays null
     * until the row is inserted.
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

    @Column(name = "`bill_code`")
    @ApiModelProperty(value = "单据号")
    private String billCode;

    @Column(name = "`task_type`")
    @ApiModelProperty(value = "任务类型")
    private String taskType;

    @OneToOne
    @JoinColumn(name = "asn_detail_id")
    @ApiModelProperty(value = "收货明细序号")
    private AsnDetail asnDetail;

    /**
     * moveDetailId and waveDetailId are plain ids, not associations, so loading a task never
     * fetches those rows and nothing here checks that they exist.
     */
    @Column(name = "`move_detail_id`")
    @ApiModelProperty(value = "移位明细序号")
    private Long moveDetailId;

    @Column(name = "`wave_detail_id`")
    @ApiModelProperty(value = "波次明细序号")
    private Long waveDetailId;

    @OneToOne
    @JoinColumn(name = "pick_detail_id")
    @ApiModelProperty(value = "发货明细序号")
    private PickDetail pickDetail;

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
     * These code strings are columns separate from srcStock, dstStock, srcPoint and dstPoint, and
     * nothing in this class keeps them in sync. A caller that changes a linked entity must also
     * set the matching code.
     */
    @Column(name = "`src_stock_code`")
    @ApiModelProperty(value = "源容器编码")
    private String srcStockCode;

    @Column(name = "`dst_stock_code`")
    @ApiModelProperty(value = "目标容器编码")
    private String dstStockCode;

    @Column(name = "`src_point_code`")
    @ApiModelProperty(value = "源点位编码")
    private String srcPointCode;

    @Column(name = "`dst_point_code`")
    @ApiModelProperty(value = "目标点位编码")
    private String dstPointCode;

    @Column(name = "`inv_status`")
    @ApiModelProperty(value = "库存状态")
    private String invStatus;

    @Column(name = "`task_status`")
    @ApiModelProperty(value = "任务状态")
    private String taskStatus;

    /**
     * These initializers are defaults for new objects. The full constructor replaces planQty,
     * possibly with null, but leaves moveQty, beSkip and beBack at 0, false and 0.0.
     */
    @Column(name = "`be_skip`")
    @ApiModelProperty(value = "跳过")
    private Integer beSkip = 0;

    @Column(name = "`be_back`")
    @ApiModelProperty(value = "退回")
    private Boolean beBack = false;

    @Column(name = "`plan_qty`")
    @ApiModelProperty(value = "计划数量")
    private Double planQty = 0d;

    @Column(name = "`move_qty`")
    @ApiModelProperty(value = "移位数量")
    private Double moveQty = 0d;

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

    @OneToOne
    @JoinColumn(name = "agv_task_id")
    @ApiModelProperty(value = "AGVID")
    private AgvTask agvTask;

    /**
     * Hutool copies each same-named property from source and skips nulls, so a partial Task only
     * overwrites the fields it has set. beSkip, beBack, planQty and moveQty default to non-null
     * values, so they are always copied. For example, a source from new Task() resets this.moveQty
     * to 0.0.
     */
    public void copy(Task source){
        BeanUtil.copyProperties(source,this, CopyOptions.create().setIgnoreNullValue(true));
    }

    /**
     * Sets every declared field except id, moveQty, beSkip and beBack, so the result is an unsaved
     * task with those defaults.
     */
    public Task(Item item, ItemKey itemKey, String billCode, String taskType, AsnDetail asnDetail,
                Long moveDetailId,
                Long waveDetailId,
                PickDetail pickDetail, Stock srcStock, Stock dstStock, Point srcPoint, Point dstPoint,
                String srcStockCode, String dstStockCode, String srcPointCode, String dstPointCode,
                String invStatus, String taskStatus,
                Double planQty, String putCode, Long invId, Dept dept, AgvTask agvTask) {

        this.item= item;
        this.itemKey = itemKey;
        this.billCode = billCode;
        this.taskType= taskType;
        this.asnDetail = asnDetail;
        this.moveDetailId = moveDetailId;
        this.waveDetailId = waveDetailId;
        this.pickDetail = pickDetail;
        this.srcStock = srcStock;
        this.dstStock = dstStock;
        this.srcPoint = srcPoint;
        this.dstPoint = dstPoint;
        this.srcStockCode = srcStockCode;
        this.dstStockCode = dstStockCode;
        this.srcPointCode = srcPointCode;
        this.dstPointCode = dstPointCode;
        this.invStatus = invStatus;
        this.taskStatus = taskStatus;
        this.planQty = planQty;
        this.putCode = putCode;
        this.invId = invId;
        this.dept = dept;
        this.agvTask = agvTask;
    }

    public Task() {

    }
}
