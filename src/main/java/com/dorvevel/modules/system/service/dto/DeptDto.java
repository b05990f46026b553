/*
 * Serializable view of a dept with id, name, enabled flag, pid, subCount, deptSort and the
 * creator, updater and time stamps.
 */
package com.dorvevel.modules.system.service.dto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class DeptDto implements Serializable {

    private Long id;

    private String name;

    private Boolean enabled;

    private Long pid;

    private Integer subCount;

    private Integer deptSort;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
