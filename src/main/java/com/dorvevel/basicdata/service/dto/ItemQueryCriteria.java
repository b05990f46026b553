/*
 * Query criteria with one field, code, compared by equality as the default type.
 */
package com.dorvevel.basicdata.service.dto;

import com.dorvevel.annotation.Query;

import lombok.Data;

@Data
public class ItemQueryCriteria {

    @Query
    private String code;
}
