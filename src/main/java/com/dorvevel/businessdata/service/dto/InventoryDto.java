/*
 * Serializable view of one inventory row. It holds a bill code, an item key, the point and stock
 * both as nested DTOs and as code strings, and a second StockDto named bigStock. It also carries
 * quantity and queued quantity, weight and volume, lock and reject flags, status, storage date,
 * department and audit fields.
 */
package com.dorvevel.businessdata.service.dto;

import com.dorvevel.basicdata.service.dto.PointDto;
import com.dorvevel.basicdata.service.dto.StockDto;
import com.dorvevel.businessdata.domain.ItemKey;
import com.dorvevel.modules.system.service.dto.DeptDto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class InventoryDto implements Serializable {

    private Long id;

    private String billCode;

    private ItemKey itemKey;

    private PointDto point;

    private String pointCode;

    private StockDto stock;

    private String stockCode;

    private StockDto bigStock;

    private Double quantity;

    private Double queuedQty;

    private Double weight;

    private Double volume;

    private String description;

    private Boolean beLock;

    private Boolean beReject;

    private String status;

    private Timestamp storageDate;

    private DeptDto dept;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
