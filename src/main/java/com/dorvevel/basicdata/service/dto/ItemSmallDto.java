/*
 * Compact item view: id, code, name, goods type, specification and unit only.
 */
package com.dorvevel.basicdata.service.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class ItemSmallDto implements Serializable {

    private Long id;

    private String code;

    private String name;

    private String goodType;

    private String specs;

    private String unit;
}
