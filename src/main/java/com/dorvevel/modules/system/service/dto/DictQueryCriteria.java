/*
 * Criteria with one free-text field, blurry, carrying no Query annotation.
 */
package com.dorvevel.modules.system.service.dto;

import lombok.Data;

/**
 * 字典查询条件
 */
@Data
public class DictQueryCriteria {

    private String blurry;
}
