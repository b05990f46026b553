/*
 * Query criteria with one field, key, marked with the project's @Query annotation.
 */
package com.dorvevel.businessdata.service.dto;

import com.dorvevel.annotation.Query;

import lombok.Data;

@Data
public class BaseCodeQueryCriteria {

    @Query
    private String key;
}
