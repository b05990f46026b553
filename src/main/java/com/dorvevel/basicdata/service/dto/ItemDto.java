/*
 * Transfer form of an item, which ItemMapperImpl converts to and from the Item entity one field at
 * a time. The department is reduced to a DeptSmallDto with id and name, while stockType and
 * agvScene hold entity objects directly.
 */
package com.dorvevel.basicdata.service.dto;

import com.dorvevel.basicdata.domain.AgvScene;
import com.dorvevel.basicdata.domain.StockType;
import com.dorvevel.modules.system.service.dto.DeptSmallDto;

import java.io.Serializable;
import java.sql.Timestamp;

import lombok.Data;

@Data
public class ItemDto implements Serializable {

    private Long id;

    private String code;

    private String name;

    private String specs;

    private Long structureId;

    private String description;

    private Boolean enabled;

    private Integer validPeriod;

    private Integer alertLeadingDays;

    private String largeClass;

    private String centerClass;

    private String smallClass;

    private String goodType;

    private Double length;

    private Double width;

    private Double height;

    private Double weight;

    private Double volume;

    private String unit;

    private String masterUnit;

    private Integer packNumber;

    private String barCode;

    /**
     * Only id and name survive conversion; mapping back to an entity builds a new Dept that holds
     * just those two values.
     */
    private DeptSmallDto dept;

    private String sourceName;

    private Long sourceId;

    private StockType stockType;

    /**
     * Five Long, five Double and five String extension slots, each copied one to one with the Item
     * property of the same name.
     */
    private Long extendNum1;

    private Long extendNum2;

    private Long extendNum3;

    private Long extendNum4;

    private Long extendNum5;

    private Double extendD1;

    private Double extendD2;

    private Double extendD3;

    private Double extendD4;

    private Double extendD5;

    private String extendStr1;

    private String extendStr2;

    private String extendStr3;

    private String extendStr4;

    private String extendStr5;

    /**
     * Shares the same object with the entity during mapping; it is not copied.
     */
    private AgvScene agvScene;

    private String createBy;

    private String updateBy;

    private Timestamp createTime;

    private Timestamp updateTime;
}
