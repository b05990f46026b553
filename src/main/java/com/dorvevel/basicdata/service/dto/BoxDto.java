/*
 * Transfer form of Box that nests ItemDto and PointDto but keeps the Dept entity object itself,
 * along with the lamp and IP fields.
 */
package com.dorvevel.basicdata.service.dto;

import com.dorvevel.modules.system.domain.Dept;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class BoxDto implements Serializable {

    private Long id;

    private String code;

    private String name;

    private ItemDto item;

    private PointDto point;

    private Boolean enabled;

    private String orderNumber;

    /**
     * A String here, while Box.sort is an Integer, so any converter between the two has to change
     * the type.
     */
    private String sort;

    private Dept dept;

    private String iP;

    private String lampStatus;

    private String lampCode;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
