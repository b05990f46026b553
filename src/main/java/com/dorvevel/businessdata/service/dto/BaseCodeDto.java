/*
 * Serializable carrier of a BaseCode's id, code, key and value, mirroring the entity's fields.
 */
package com.dorvevel.businessdata.service.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaseCodeDto implements Serializable {

    private Integer id;

    private String code;

    private String key;

    private String value;
}
