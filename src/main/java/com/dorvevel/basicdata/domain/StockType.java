/*
 * JPA entity for base_stock_type whose id has no generation strategy, so the id must be set before
 * the entity is saved. It holds length, width, height, weight, size, an enabled flag and a
 * many-to-one Dept link.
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
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Data
@Table(name = "base_stock_type")
public class StockType extends BaseEntity implements Serializable {

    // 由服务以雪花算法赋值
    @Id
    @Column(name = "`id`")
    @ApiModelProperty(value = "ID")
    private Long id;

    private String name;

    private String code;

    private Boolean enabled;

    private Double length;

    private Double width;

    private Double height;

    private Double weight;

    private Double size;

    @ManyToOne
    @JoinColumn(name = "dept_id")
    private Dept dept;

    /**
     * Merges the non-null properties of source; a null id in source leaves this row's id in place,
     * which matters because ids here are assigned and not generated.
     */
    public void copy(StockType source) {
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
