/*
 * JPA entity for base_big_bom with an identity-generated id. Its two item references are stored as
 * raw Long values, not as associations, next to a quantity and a department id.
 */
package com.dorvevel.basicdata.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.dorvevel.base.BaseEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Data
@Table(name = "base_big_bom")
public class BigBom extends BaseEntity implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "ID")
    private Long id;

    private Long bigItem;

    private Long item;

    private Double quantity;

    private Long deptId;

    /**
     * Copies the non-null properties of source onto this row and keeps the current values wherever
     * source is null.
     */
    public void copy(BigBom source) {
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
