/*
 * Filters count records by plan id, compared by EQUAL with the id reached through the
 * countDetail>plan> join chain.
 */
package com.dorvevel.businessdata.service.dto;

import com.dorvevel.annotation.Query;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class CountRecordQueryCriteria {

    @Query(propName = "id",type = Query.Type.EQUAL,joinName = "countDetail>plan>")
    private String planId;
}
