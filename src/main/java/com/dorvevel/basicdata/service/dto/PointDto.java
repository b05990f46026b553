/*
 * Transfer form of Point. The area becomes an AreaSmallDto and the department a DeptSmallDto,
 * while coordinates, grid position, status and codes stay plain values.
 */
package com.dorvevel.basicdata.service.dto;

import com.dorvevel.modules.system.service.dto.DeptSmallDto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class PointDto implements Serializable {

    private Long id;

    private String code;

    private String name;

    private String status;

    private String description;

    private String beatCode;

    private String itemCode;

    /**
     * AreaSmallDto.id is an Integer while Area.id is a Long, so any conversion between them has to
     * narrow the value.
     */
    private AreaSmallDto area;

    private Boolean enabled;

    private DeptSmallDto dept;

    private Double posX;

    private Double posY;

    private Double posZ;

    private String type;

    private Integer heat;

    private Integer col;

    private Integer line;

    private Integer rows;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
