/*
 * Serializable layout row holding an id, a code, x and y coordinates, a numeric type, and an item
 * name and type.
 */
package com.dorvevel.appupdate.ReturnJson;

import java.io.Serializable;

import lombok.Data;

/**
 * 点位布局：一行点位及其库存状态
 */
@Data
public class RLocLayout implements Serializable {

    private String id;

    private String code;

    private Double x;

    private Double y;

    // 0空 1用 2封 3空车
    private Integer type;

    private String itemName;

    private String itemType;
}
