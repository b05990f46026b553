/*
 * Filter fields for table config lookups, each tagged with the Query annotation.
 */
package com.dorvevel.basicdata.service.dto;

import com.dorvevel.annotation.Query;

import lombok.Data;

@Data
public class TableConfigQueryCriteria {

    @Query
    private String createBy;

    @Query
    private String tableType;
}
