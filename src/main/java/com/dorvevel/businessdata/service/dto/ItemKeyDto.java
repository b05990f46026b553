/*
 * Serializable item key: an Item entity with six text and two timestamp properties, an owning
 * Dept, an order number and audit fields. TaskDto nests this DTO, while InventoryDto uses the
 * ItemKey domain class.
 */
package com.dorvevel.businessdata.service.dto;

import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.modules.system.domain.Dept;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class ItemKeyDto implements Serializable {

    private Long id;

    private Item item;

    private String propC1;

    private String propC2;

    private String propC3;

    private String propC4;

    private String propC5;

    private String propC6;

    private Timestamp propD1;

    private Timestamp propD2;

    private Dept dept;

    private String orderNumber;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
