/*
 * Reduced area view with id, code, name and audit values; its id is an Integer, whereas Area uses
 * Long.
 */
package com.dorvevel.basicdata.service.dto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class AreaSmallDto implements Serializable {

    private Integer id;

    private String code;

    private String name;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
