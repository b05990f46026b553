/*
 * Serializable transfer object for one line of an ASN order. It holds the parent order id, nested
 * item, stock, point and department summaries, quantity, weight and volume figures, six text and
 * two timestamp properties, and the source record by name and id.
 */
package com.dorvevel.businessdata.service.dto;

import com.dorvevel.basicdata.service.dto.ItemSmallDto;
import com.dorvevel.basicdata.service.dto.PointDto;
import com.dorvevel.basicdata.service.dto.StockDto;
import com.dorvevel.modules.system.service.dto.DeptSmallDto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class AsnDetailDto implements Serializable {

    private Long id;

    /**
     * The parent order is held as a bare id, so a detail carries no copy of its order.
     */
    private Long asnId;

    private ItemSmallDto item;

    private StockDto stock;

    private PointDto point;

    private Long lineNo;

    private String po;

    private String status;

    /**
     * Quantities are Double wrappers, so any of them may be null and must be checked before
     * arithmetic.
     */
    private Double orderQty;

    private Double receivedQty;

    private Double moveQty;

    private Double putQty;

    private Double weight;

    private Double volume;

    private String remark;

    private String propC1;

    private String propC2;

    private String propC3;

    private String propC4;

    private String propC5;

    private String propC6;

    private Timestamp propD1;

    private Timestamp propD2;

    private DeptSmallDto dept;

    private String sourceName;

    private Long sourceId;

    private String orderNumber;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
