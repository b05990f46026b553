/*
 * Serializable record of one counting move. It holds domain entities directly (Item, ItemKey,
 * CountDetail, Stock, Point, Dept) beside plain code strings for the source and destination stock
 * and point, plus inventory and task status, skip and back flags, planned and counted quantities
 * and an inventory id.
 */
package com.dorvevel.businessdata.service.dto;

import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.businessdata.domain.CountDetail;
import com.dorvevel.businessdata.domain.ItemKey;
import com.dorvevel.modules.system.domain.Dept;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class CountRecordDto implements Serializable {

    private Long id;

    private Item item;

    private ItemKey itemKey;

    private String billCode;

    private CountDetail countDetail;

    private Stock srcStock;

    private Stock dstStock;

    private Point srcPoint;

    private Point dstPoint;

    private String srcStockCode;

    private String dstStockCode;

    private String srcPointCode;

    private String dstPointCode;

    private String invStatus;

    private String taskStatus;

    /**
     * beSkip is a Boolean here, whereas TaskDto declares it as an Integer.
     */
    private Boolean beSkip;

    private Boolean beBack;

    private Double planQty;

    private Double countQty;

    private Long invId;

    private Dept dept;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
