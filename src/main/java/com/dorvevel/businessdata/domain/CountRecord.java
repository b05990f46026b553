/*
 * JPA entity for table data_count_record. Each row belongs to a CountDetail through
 * count_detail_id and describes one movement of an item (and item key) from a source stock and
 * point to a destination stock and point. Each stock and point is stored twice, as a joined entity
 * and as a separate code string. Nothing here keeps each pair in step, so callers must set both.
 * Lombok's @Data supplies the accessors. copy merges a source record's non-null fields into this
 * one.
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

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Data
@Table(name = "data_count_record")
public class CountRecord extends BaseEntity implements Serializable {
    /**
     * Generated by the database identity column, so it is null before the first persist.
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

    /**
     * Separate foreign key from item_id, so item and itemKey are loaded independently and are not
     * checked against each other.
     */
    @OneToOne
    @JoinColumn(name = "`item_key_id`")
    @ApiModelProperty(value = "物料序号")
    private ItemKey itemKey;

    @Column(name = "`bill_code`")
    @ApiModelProperty(value = "单据号")
    private String billCode;

    /**
     * Each record points back to its CountDetail, so many records can share one count line even
     * though the mapping is declared one-to-one.
     */
    @OneToOne
    @JoinColumn(name = "`count_detail_id`")
    @ApiModelProperty(value = "盘点明细ID")
    private CountDetail countDetail;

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
     * Plain string copies of the codes, kept apart from the srcStock, dstStock, srcPoint and
     * dstPoint associations. They remain readable when a relation is null.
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
    @ApiModelProperty(value = "属性6")
    private String invStatus;

    @Column(name = "`task_status`")
    @ApiModelProperty(value = "属性6")
    private String taskStatus;

    /**
     * Both flags default to false, so they are never null on a newly built record.
     */
    @Column(name = "`be_skip`")
    @ApiModelProperty(value = "跳过")
    private Boolean beSkip = false;

    @Column(name = "`be_back`")
    @ApiModelProperty(value = "退回")
    private Boolean beBack = false;

    /**
     * Zero defaults mean copy always overwrites the target's quantities, even when the source
     * never set them.
     */
    @Column(name = "`plan_qty`")
    @ApiModelProperty(value = "计划数量")
    private Double planQty = 0D;

    @Column(name = "`count_qty`")
    @ApiModelProperty(value = "移位数量")
    private Double countQty = 0D;

    /**
     * Stored as a bare id with no association, so reading it triggers no extra query.
     */
    @Column(name = "`inv_id`")
    @ApiModelProperty(value = "库存ID")
    private Long invId;

    @OneToOne
    @JoinColumn(name = "`dept_id`")
    @ApiModelProperty(value = "仓库ID")
    private Dept dept;

    /**
     * Hutool skips only null source values. A source with just billCode set still writes billCode,
     * beSkip=false, beBack=false, planQty=0 and countQty=0 into this record. Its null associations
     * leave the existing ones untouched.
     */
    public void copy(CountRecord source) {
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
