/*
 * Serializable report view: id, name, thumbnail, content text, dept id and the creator, updater
 * and time stamps.
 */
package com.dorvevel.report_data.service.dto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class ReportDto implements Serializable {

    private Integer id;

    private String name;

    private String thumbnail;

    private String content;

    private Long deptId;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
