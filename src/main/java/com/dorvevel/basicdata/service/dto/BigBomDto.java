/*
 * Transfer form of BigBom, keeping the item references and department id as Long values and adding
 * the audit fields.
 */
package com.dorvevel.basicdata.service.dto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class BigBomDto implements Serializable {

    private Long id;

    private Long bigItem;

    private Long item;

    private Double quantity;

    private Long deptId;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
