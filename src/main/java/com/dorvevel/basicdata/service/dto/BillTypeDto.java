/*
 * Transfer object with code, name, type and enabled flag. It also holds a DeptSmallDto for the
 * department, a source name and id pair, and the audit values.
 */
package com.dorvevel.basicdata.service.dto;

import com.dorvevel.modules.system.service.dto.DeptSmallDto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class BillTypeDto implements Serializable {

    private Long id;

    private String code;

    private String name;

    private DeptSmallDto dept;

    private String type;

    private Boolean enabled;

    private String sourceName;

    private Long sourceId;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
