/*
 * JPA entity for the data_inventory table, recording a stock line: the item attributes, the point,
 * the container and optional larger container, and the warehouse dept, each with quantity, queued,
 * weight and volume figures plus lock and reject flags. Lombok generates the accessors that both
 * helper methods rely on. copy merges another record's non-null values into this one, and addQty
 * adjusts the quantity of the record it is given.
 */
package com.dorvevel.businessdata.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.dorvevel.base.BaseEntity;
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
import javax.validation.constraints.NotNull;

/**
 * Numeric fields start at 0.0 and the flags start at false, so a freshly built instance can be
 * used in arithmetic without null checks.
 */
@Data
@Entity
@Table(name = "data_inventory")
public class Inventory extends BaseEntity implements Serializable {
    /**
     * Assigned by the database identity column, so it stays null until the entity is persisted.
     */
    @Id
    @Column(name = "`id`")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @ApiModelProperty(value = "ID")
    private Long id;

    /**单据号
	 */
    @Column(name="`bill_code`")
    @ApiModelProperty(value = "单据号")
    private String billCode;

    /**物料属性
	 */
    @OneToOne
    @JoinColumn(name="`item_key_id`",nullable = false)
    @NotNull
    @ApiModelProperty(value = "物料属性")
    private ItemKey itemKey;

    /**点位
	 */
    @OneToOne
    @JoinColumn(name="`point_id`",nullable = false)
    @NotNull
    @ApiModelProperty(value = "点位")
    private Point point;

    /**点位号
	 */
    @Column(name="`point_code`")
    @ApiModelProperty(value = "点位号")
    private String pointCode;

    /**容器
	 */
    @OneToOne
    @JoinColumn(name="`stock_id`",nullable = false)
    @NotNull
    @ApiModelProperty(value = "容器")
    private Stock stock;

    /**容器号
	 */
    @Column(name="`stock_code`")
    @ApiModelProperty(value = "容器号")
    private String stockCode;

    /**大容器
     */
    @OneToOne
    @JoinColumn(name="`big_stock_id`",nullable = true)
    @ApiModelProperty(value = "大容器")
    private Stock bigStock;

    /**数量
	 */
    @Column(name="`quantity`")
    @ApiModelProperty(value = "数量")
    private Double quantity = 0.0D;

    /**分配数
     */
    @Column(name="`queued_qty`")
    @ApiModelProperty(value = "分配数")
    private Double queuedQty = 0.0D;

    /**重量
	 */
    @Column(name="`weight`")
    @ApiModelProperty(value = "重量")
    private Double weight = 0.0D;

    /**体积
	 */
    @Column(name="`volume`")
    @ApiModelProperty(value = "体积")
    private Double volume = 0.0D;

    /**描述
	 */
    @Column(name="`description`")
    @ApiModelProperty(value = "描述")
    private String description;

    /**是否锁定
	 */
    @Column(name="`be_lock`")
    @ApiModelProperty(value = "是否锁定")
    private Boolean beLock = false;

    /**是否不良品
	 */
    @Column(name="`be_reject`")
    @ApiModelProperty(value = "是否不良品")
    private Boolean beReject = false;

    /**状态
	 */
    @Column(name="`status`")
    @ApiModelProperty(value = "状态")
    private String status;

    /**存货日期
	 */
    @Column(name="`storage_date`")
    @ApiModelProperty(value = "存货日期")
    private Timestamp storageDate;

    /**仓库
     */
    @OneToOne
    @JoinColumn(name="`dept_id`",nullable = false)
    @NotNull
    @ApiModelProperty(value = "仓库")
    private Dept dept;

    /**
     * Only non-null source properties overwrite this instance, id included. Defaults count as
     * non-null, so a source built with new Inventory() overwrites quantity 5.0 with 0.0.
     */
    public void copy(Inventory source){
        BeanUtil.copyProperties(source,this, CopyOptions.create()
            .setIgnoreNullValue(true));
    }

    //库存运算:增加指定库存的数量
    public void addQty(Inventory inv, double qty){
        // Changes the passed record, not this one. A negative qty reduces stock, so 10.0 plus -3.0
        // gives 7.0. A null quantity on inv throws NullPointerException when it is unboxed.
        inv.setQuantity(inv.getQuantity()+qty);
    }

}
