/*
 * Transfer form of StockType with id, name, code, dimensions, weight, size and enabled flag, but
 * no department or audit fields.
 */
package com.dorvevel.basicdata.service.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class StockTypeDto implements Serializable {

    private Long id;

    private String name;

    private String code;

    private Double length;

    private Double width;

    private Double height;

    private Double weight;

    private Double size;

    private Boolean enabled;
}
