/*
 * JPA entity for base_car_reg with a database-generated id, supplier and car identifiers, a count,
 * appointment and arrival timestamps, and an item unit. The audit columns come from BaseEntity.
 */
package com.dorvevel.basicdata.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.dorvevel.base.BaseEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Data
@Table(name = "base_car_reg")
public class CarReg extends BaseEntity implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "ID")
    private Long id;

    private String supplier;

    private String carNo;

    private String carType;

    private Integer number;

    private Timestamp appointmentTime;

    private Timestamp arrivalTime;

    private String itemUnit;

    /**
     * Applies only the non-null values of source, so a null arrivalTime in source cannot clear one
     * that is already stored.
     */
    public void copy(CarReg source) {
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
