/*
 * JPA entity for base_table_config that pairs a table type with a stored text value under an
 * identity-generated Integer id.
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
@Table(name = "base_table_config")
public class TableConfig extends BaseEntity implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "ID")
    private Integer id;

    private String tableType;

    /**
     * With columnDefinition text, the value can go beyond the default varchar length; the column
     * name is quoted with backticks in SQL.
     */
    @Column(name = "`value`", columnDefinition = "text")
    private String value;

    /**
     * Copies only the non-null properties of source onto this row.
     */
    public void copy(TableConfig source) {
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
