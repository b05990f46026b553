/*
 * Mirrors CarReg field for field and adds the creator, modifier and audit timestamps that the
 * entity inherits from BaseEntity.
 */
package com.dorvevel.basicdata.service.dto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class CarRegDto implements Serializable {

    private Long id;

    private String supplier;

    private String carNo;

    private String carType;

    private Integer number;

    private Timestamp appointmentTime;

    private Timestamp arrivalTime;

    private String itemUnit;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
