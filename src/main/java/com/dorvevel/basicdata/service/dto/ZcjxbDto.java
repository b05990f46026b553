/*
 * Transfer object for a networked device: IP, port, communication type, slave id, address and data
 * length. It also holds paired A/B offsets, points and items, task on/off flags, a finish flag,
 * the last read value, error text and the audit values.
 */
package com.dorvevel.basicdata.service.dto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class ZcjxbDto implements Serializable {

    private Long id;

    private Integer code;

    private String ip;

    private Integer port;

    private String communicationType;

    private Integer address;

    private Integer dataLength;

    private Integer offsetA1;

    private Integer offsetB1;

    private Integer offsetA2;

    private Integer offsetB2;

    private Integer offsetA3;

    private Integer offsetB3;

    private String pointA1;

    private String pointB1;

    private String itemA1;

    private String itemB1;

    private Boolean enabled;

    private Boolean modbusTcpTaskFinish;

    private String modbusTcpPoint;

    private String modbusTcpItem;

    private Boolean taskOffOnA;

    private Boolean taskOffOnB;

    private Integer modbusTcpSlaveid;

    private String taskName;

    private Integer readValue;

    private String errorTxt;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
