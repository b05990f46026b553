/*
 * JPA entity that stores one inventory movement record in the data_inventory_log table, with
 * Lombok generating its accessors, equals, hashCode and toString. Each record carries an operation
 * type, an increase/decrease flag, the quantity and time of the movement, and source and
 * destination points and stocks, each held both as a joined entity and as a separate code column.
 * The copy method merges another record's non-null values into this one.
 */
package com.dorvevel.businessdata.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.dorvevel.base.BaseEntity;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.modules.system.domain.Dept;

import io.swagger.annotations.ApiModelProperty;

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
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Entity
@Data
@Table(name = "data_inventory_log")
public class InventoryLog extends BaseEntity implements Serializable {

    /**
     * The database assigns the value through an identity column, so it stays null until the entity
     * is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "ID")
    private Long id;

    /**
     * Required twice: the column is not nullable and bean validation rejects a null or
     * whitespace-only value.
     */
    @Column(name = "`log_type`", nullable = false)
    @NotBlank
    @ApiModelProperty(value = "操作类型")
    private String logType;

    /**
     * Required, but this class fixes no allowed values; callers decide how the number encodes
     * increase versus decrease.
     */
    @Column(name = "`inc_dec`", nullable = false)
    @NotNull
    @ApiModelProperty(value = "增加/减少")
    private Integer incDec;

    @Column(name = "`related_bill`")
    @ApiModelProperty(value = "单据号")
    private String relatedBill;

    /**
     * Nullable join through item_key_id; only this side holds the foreign key.
     */
    @OneToOne
    @JoinColumn(name = "`item_key_id`")
    @ApiModelProperty(value = "点位")
    private ItemKey itemKey;

    @Column(name = "`storage_date`")
    @ApiModelProperty(value = "存货日期")
    private Timestamp storageDate;

    @Column(name = "`soi`")
    @ApiModelProperty(value = "入库单号")
    private String soi;

    @Column(name = "`occur_quantity`")
    @ApiModelProperty(value = "发生数量")
    private Double occurQuantity;

   @Column(name = "`occur_time`")
    @ApiModelProperty(value = "发生时间")
    private Timestamp occurTime;

    @Column(name = "`status`")
    @ApiModelProperty(value = "状态")
    private String status;
    
    @Column(name = "`ref_obj`")
    @ApiModelProperty(value = "引用对象")
    private String refObj;
    
    @Column(name = "`ref_obj_id`")
    @ApiModelProperty(value = "引用ID")
    private Long refObjId;
    
    @Column(name = "`inv_id`")
    @ApiModelProperty(value = "发生库存ID")
    private Long invId;

    @Column(name = "`description`")
    @ApiModelProperty(value = "描述")
    private String description;

    @OneToOne
    @JoinColumn(name = "`dept_id`")
    @ApiModelProperty(value = "仓库ID")
    private Dept dept;
    
    /**
     * The code column is written separately from the joined point, and this class never derives it
     * from srcPoint.
     */
    @OneToOne
    @JoinColumn(name = "`src_point_id`")
    @ApiModelProperty(value = "源点位")
    private Point srcPoint;
    
    @Column(name = "`src_point_code`")
    @ApiModelProperty(value = "源点位号")
    private String srcPointCode;
    
    @OneToOne
    @JoinColumn(name = "`src_stock_id`")
    @ApiModelProperty(value = "源容器")
    private Stock srcStock;
    
    @Column(name = "`src_stock_code`")
    @ApiModelProperty(value = "源容器号")
    private String srcStockCode;

    @OneToOne
    @JoinColumn(name = "`dst_point_id`")
    @ApiModelProperty(value = "点位")
    private Point dstPoint;
    
    @Column(name = "`dst_point_code`")
    @ApiModelProperty(value = "目标点位号")
    private String dstPointCode;
    
    @OneToOne
    @JoinColumn(name = "`dst_stock_id`")
    @ApiModelProperty(value = "目标容器")
    private Stock dstStock;
    
    @Column(name = "`dst_stock_code`")
    @ApiModelProperty(value = "目标容器号")
    private String dstStockCode;

    /**
     * srcQty and dstQty start at zero rather than null, so a newly built log always has both
     * quantities.
     */
    @Column(name = "`src_qty`")
    @ApiModelProperty(value = "源数量")
    private Double srcQty = 0d;
    
    @Column(name = "`dst_qty`")
    @ApiModelProperty(value = "目标数量")
    private Double dstQty = 0d;
    
    /**
     * Hutool copies each source property that is not null onto this object and leaves the others
     * unchanged. Because srcQty and dstQty default to 0, a source that never set them still
     * overwrites this object's quantities with 0. For example, if the source has status "A",
     * srcQty 0 and a null description, this object gets status "A" and srcQty 0 and keeps its own
     * description.
     */
    public void copy(InventoryLog source){
        BeanUtil.copyProperties(source,this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
