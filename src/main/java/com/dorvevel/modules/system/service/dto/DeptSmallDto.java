/*
 * Serializable minimal dept view with only id and name, nested in PointSmallDto.
 */
package com.dorvevel.modules.system.service.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class DeptSmallDto implements Serializable {

    private Long id;

    private String name;
}
