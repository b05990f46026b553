/*
 * Serializable entry of an inventory change. It holds the log type, an incDec integer, the related
 * bill, item key, occurred quantity and time, status, and a referenced object by name and id. The
 * source and destination points and stocks appear both as entities and as codes, with their
 * quantities.
 */
package com.dorvevel.businessdata.service.dto;

import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.businessdata.domain.ItemKey;
import com.dorvevel.modules.system.domain.Dept;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class InventoryLogDto implements Serializable {

    private Long id;

    private String logType;

    private Integer incDec;

    private String relatedBill;

    private ItemKey itemKey;

    private String soi;

    private Double occurQuantity;

    private Timestamp occurTime;

    private String status;

    private String refObj;

    private Long refObjId;

    private String description;

    private Dept dept;

    private Point srcPoint;

    private String srcPointCode;

    private Stock srcStock;

    private String srcStockCode;

    private Point dstPoint;

    private String dstPointCode;

    private Stock dstStock;

    private String dstStockCode;

    private Double srcQty;

    private Double dstQty;

    /**
     * Spelled storagedate with a lower-case d, unlike storageDate in InventoryDto; the property
     * names differ, so copying by name does not pair them.
     */
    private Timestamp storagedate;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
