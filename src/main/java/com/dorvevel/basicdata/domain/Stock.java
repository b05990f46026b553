/*
 * JPA entity for a base_stock container row. Each container has a required code and a validated
 * name, a status, and weight and volume figures. It links to a Dept, a Point and a StockType
 * through the dept_id, point_id and type_id foreign keys. pid and topId hold ids of other
 * containers as plain numbers rather than mapped relations. copy merges non-null values from
 * another Stock into this one.
 */
package com.dorvevel.basicdata.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.dorvevel.base.BaseEntity;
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
import javax.validation.constraints.NotBlank;

import lombok.Data;

@Entity
@Data
@Table(name="base_stock")
public class Stock extends BaseEntity implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "容器ID")
    private Long id;

    @Column(name = "`code`",nullable = false)
    @ApiModelProperty(value = "容器代码")
    private String code;


    @Column(name = "`status`")
    @ApiModelProperty(value = "容器状态")
    private String status;

    @Column(name = "`pid`")
    @ApiModelProperty(value = "上级容器ID")
    private Long pid;

    @OneToOne
    @JoinColumn(name = "dept_id")
    @ApiModelProperty(value = "仓库")
    private Dept dept;

    @OneToOne
    @JoinColumn(name = "point_id")
    @ApiModelProperty(value = "点位")
    private Point point;

    /**
     * subCount is a stored value that nothing in this class computes from child rows.
     */
    @Column(name = "`sub_count`")
    @ApiModelProperty(value = "子容器数量")
    private Integer subCount;


    @Column(name = "`name`")
    @NotBlank
    @ApiModelProperty(value = "容器名称")
    private String name;

    @OneToOne
    @JoinColumn(name = "type_id")
    @ApiModelProperty(value = "容器类型")
    private StockType stockType;

    @Column(name = "`use_weight`")
    @ApiModelProperty(value = "容器使用重量")
    private Double useWeight;

    @Column(name = "`use_size`")
    @ApiModelProperty(value = "容器使用体积")
    private Double useSize;

    /**
     * The usage rates are stored independently of useWeight and useSize, and nothing here derives
     * one from the other.
     */
    @Column(name = "`usage_weight`")
    @ApiModelProperty(value = "容器重量占用率")
    private Double usageWeight;

    @Column(name = "`usage_size`")
    @ApiModelProperty(value = "容器体积占用率")
    private Double usageSize;


    @ApiModelProperty(value = "是否启用")
    private Boolean enabled;

    @Column(name = "`top_id`")
    @ApiModelProperty(value = "顶级容器ID")
    private Long topId;

    @Column(name = "`line_slot_code`")
    @ApiModelProperty(value = "小件线边点位")
    private String lineSlotCode;

    /**
     * As in LampLog, non-null source values overwrite, including the related entities, while null
     * ones leave this object's value unchanged.
     */
    public void copy(Stock source){
        BeanUtil.copyProperties(source,this,CopyOptions.create().setIgnoreNullValue(true));
    }
}
