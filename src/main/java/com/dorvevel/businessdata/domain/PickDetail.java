/*
 * JPA entity for one line of a pick order, stored in table data_pick_detail. Each line requires an
 * Item, may name a Dept, and carries ordered, allocated, picked and shipped quantities, weight and
 * volume, batch attributes and a reference to its source record. copy merges the non-null fields
 * of another instance into this one.
 */
package com.dorvevel.businessdata.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.dorvevel.base.BaseEntity;
import com.dorvevel.basicdata.domain.Item;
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
 * Lombok generates getters, setters, equals, hashCode and toString from every field declared here.
 */
@Data
@Entity
@Table(name = "data_pick_detail")
public class PickDetail extends BaseEntity implements Serializable {
		
    /**
     * The database identity column assigns the id, so it stays null until the entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
	@ApiModelProperty(value = "ID")  
	private Long id;

    /**
     * Holds the parent pick's key as a plain number, with no mapped association or join.
     */
    @Column(name = "`pick_id`")
	@ApiModelProperty(value = "订单序号")  
	private Long pickId;

	@OneToOne
	@JoinColumn(name = "`item_id`", nullable = false)
	@NotNull
	@ApiModelProperty(value = "物料")
	private Item item;

	@Column(name = "`line_no`")
	@ApiModelProperty(value = "行号")  
	private Long lineNo;
	
    @Column(name = "`po`")
	@ApiModelProperty(value = "po订单号")  
	private String po;

	@Column(name = "`status`") 	
	@ApiModelProperty(value = "状态")
	private String status;

	/**
	 * The numeric fields start at 0.0 rather than null, so a new line reads as zero quantity until
	 * it is set.
	 */
	@Column(name = "`order_qty`")
	@ApiModelProperty(value = "订单数量")  
	private Double orderQty = 0.0;

	@Column(name = "`allocated_qty`")
	@ApiModelProperty(value = "分配数量")
	private Double allocatedQty = 0.0;
	
	@Column(name = "`picked_qty`")
	@ApiModelProperty(value = "拣货数量")
	private Double pickedQty = 0.0;
	
	@Column(name = "`shipped_qty`")
	@ApiModelProperty(value = "发运数量")
	private Double shippedQty = 0.0;
	
	@Column(name = "`weight`")
	@ApiModelProperty(value = "重量")
	private Double weight = 0.0;
	
	@Column(name = "`volume`")
	@ApiModelProperty(value = "体积")
	private Double volume = 0.0;

    @Column(name = "`remark`")
	@ApiModelProperty(value = "备注")
	private String remark;
	
    @Column(name = "`prop_c1`")
	@ApiModelProperty(value = "批次号")  
	private String propC1;
	
    @Column(name = "`prop_c2`")
	@ApiModelProperty(value = "序列号")  
	private String propC2;
	
    @Column(name = "`prop_c3`")
	@ApiModelProperty(value = "属性3")  
	private String propC3;

    @Column(name = "`prop_c4`")
	@ApiModelProperty(value = "属性4")  
	private String propC4;

    @Column(name = "`prop_c5`")
	@ApiModelProperty(value = "属性5")  
	private String propC5;

    @Column(name = "`prop_c6`")
	@ApiModelProperty(value = "属性6")  
	private String propC6;

    @Column(name = "`prop_d1`")
	@ApiModelProperty(value = "生产日期")  
	private Timestamp propD1;

    @Column(name = "`prop_d2`")
	@ApiModelProperty(value = "到期日期")  
	private Timestamp propD2;

    @OneToOne
	@JoinColumn(name = "dept_id")
	@ApiModelProperty(value = "仓库")
    private Dept dept;

	/**
	 * sourceName and sourceId together identify the originating record as plain values.
	 */
	@Column(name = "`source_name`")
	@ApiModelProperty(value = "来源名称")
	private String sourceName;

	@Column(name = "`source_id`")
	@ApiModelProperty(value = "来源序号")
	private Long sourceId;

	/**
	 * Only nulls are skipped, so a source made with new PickDetail() and just remark set still
	 * overwrites orderQty with its default 0.0.
	 */
	public void copy(PickDetail source) {
		BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
	}
}
