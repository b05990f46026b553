/*
 * Transfer object for a stock record with nested point, stock type and department summaries. It
 * carries pid and topId references, a child count, weight and size figures for use and usage, an
 * enabled flag, a line slot code and the audit values.
 */
package com.dorvevel.basicdata.service.dto;

import com.dorvevel.modules.system.service.dto.DeptSmallDto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class StockDto implements Serializable {

    private Long id;

    private String code;

    private String status;

    private Long pid;

    private DeptSmallDto dept;

    private PointSmallDto point;

    private Integer subCount;

    private String name;

    private StockTypeSmallDto stockType;

    private Double useWeight;

    private Double useSize;

    private Double usageWeight;

    private Double usageSize;

    private Boolean enabled;

    private Long topId;

    private String lineSlotCode;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
