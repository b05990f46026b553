/*
 * JPA entity for table data_count_detail. Each row ties a CountPlan to an item, a storage area and
 * two Dept references, and holds a planned quantity and a counted quantity. Lombok's @Data
 * generates the accessors, equals, hashCode and toString. copy merges another instance's non-null
 * fields into this one.
 */
package com.dorvevel.businessdata.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.dorvevel.base.BaseEntity;
import com.dorvevel.basicdata.domain.Area;
import com.dorvevel.basicdata.domain.Item;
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
@Table(name = "data_count_detail")
public class CountDetail extends BaseEntity implements Serializable {

    /**
     * The database identity column assigns the id, so it stays null until the entity is persisted
     * and flushed.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "ID")
    private Long id;

    @OneToOne
    @JoinColumn(name = "`plan_id`")
    @ApiModelProperty(value = "计划")
    private CountPlan plan;

    @OneToOne
    @JoinColumn(name = "`item_id`")
    @ApiModelProperty(value = "物料")
    private Item item;

    @OneToOne
    @JoinColumn(name = "`area_id`")
    @ApiModelProperty(value = "库区")
    private Area area;

    @OneToOne
    @JoinColumn(name = "`warehouse_id`")
    @ApiModelProperty(value = "仓库")
    private Dept warehouse;

    /**
     * The inventory is held as a raw id rather than a mapped association, so no join or entity
     * load comes with it.
     */
    @Column(name = "`inv_id`")
    @ApiModelProperty(value = "库存")
    private Long invId;

    /**
     * Both quantities default to 0 instead of null, so a fresh instance always carries a value for
     * them.
     */
    @Column(name = "`plan_qty`")
    @ApiModelProperty(value = "计划数量")
    private Double planQty = 0D;

    @Column(name = "`count_qty`")
    @ApiModelProperty(value = "盘点数量")
    private Double countQty = 0D;

    @Column(name = "`remark`")
    @ApiModelProperty(value = "备注")
    private String remark;

    @OneToOne
    @JoinColumn(name = "`dept_id`")
    @ApiModelProperty(value = "仓库ID")
    private Dept dept;

    /**
     * Hutool copies every readable property whose source value is not null. Fields left unset in
     * the source therefore keep this object's values. Quantities defaulted to 0 are copied,
     * though: a source built with only remark set still resets planQty and countQty here to 0.
     */
    public void copy(CountDetail source) {
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
