/*
 * JPA entity for table data_item_key that extends BaseEntity and ties an Item and a Dept to
 * character and timestamp attributes plus an order number. copy merges another instance into this
 * one in place.
 */
package com.dorvevel.businessdata.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.dorvevel.base.BaseEntity;
import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.modules.system.domain.Dept;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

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
@Getter
@Setter
@Data
@Table(name = "data_item_key")
public class ItemKey extends BaseEntity implements Serializable {

    /**
     * Null until the row is inserted, because the database identity column assigns the value.
     */
    @Id
    @Column(name = "`id`")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @ApiModelProperty(value = "ID")
    private Long id;

    /**
     * item_id holds the foreign key to the Item row; dept_id joins Dept the same way.
     */
    @OneToOne
    @JoinColumn(name = "`item_id`")
    @ApiModelProperty(value = "物料序号")
    private Item item;

    @Column(name = "`prop_c1`")
    @ApiModelProperty(value = "批次号")
    private String propC1;

    @Column(name = "`prop_c2`")
    @ApiModelProperty(value = "序列号")
    private String propC2;

    @Column(name = "`prop_c3`")
    @ApiModelProperty(value = "属性4")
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
    @JoinColumn(name = "`dept_id`")
    @ApiModelProperty(value = "仓库ID")
    private Dept dept;

    @Column(name = "`order_number`")
    @ApiModelProperty(value = "工单号")
    private String orderNumber;

    /**
     * Overwrites each property only when the source value is non-null, including id and inherited
     * fields. For example, a source with propC1 "B1" and a null propC2 sets propC1 to "B1" and
     * leaves propC2 unchanged.
     */
    public void copy(ItemKey source) {
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
