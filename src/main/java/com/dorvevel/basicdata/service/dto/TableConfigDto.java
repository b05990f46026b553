/*
 * Transfer form of TableConfig: Integer id, table type, text value and the four audit values.
 */
package com.dorvevel.basicdata.service.dto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class TableConfigDto implements Serializable {

    private Integer id;

    private String tableType;

    private String value;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
