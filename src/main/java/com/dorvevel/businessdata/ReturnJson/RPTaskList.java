/*
 * Lombok @Data generates accessors, equals, hashCode and toString for these eight package-private
 * task fields.
 */
package com.dorvevel.businessdata.ReturnJson;

import lombok.Data;

/**
 * 任务包含信息
 */
@Data
public class RPTaskList {
    Long pickDetailId;
    String itemCode;
    String itemName;
    /**
     * This is a primitive double, so an unset quantity reads as 0.0 rather than null.
     */
    double qty;
    String pch;
    String stockCode;
    String srcPointCode;
    String dstPointCode;
}
