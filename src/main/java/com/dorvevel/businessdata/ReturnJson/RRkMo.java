/*
 * Serializable result carrier with a msg field beside the parsed values and the resolved item's id
 * and name.
 */
package com.dorvevel.businessdata.ReturnJson;

import java.io.Serializable;

import lombok.Data;

/**
 * MO 票解析结果：物料、数量、批次号、采集编号
 */
@Data
public class RRkMo implements Serializable {

    private String msg;

    private String cjbh;

    private Double qty;

    private String pch;

    private String itemCode;

    private Long itemId;

    private String itemName;
}
