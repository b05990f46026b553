/*
 * Filters item keys by EQUAL on propC1, propC2 and propC3, and on the ids of the joined item and
 * dept.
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
public class ItemKeyQueryCriteria {

    @Query(type = Query.Type.EQUAL)
    private String propC1;

    @Query(type = Query.Type.EQUAL)
    private String propC2;

    @Query(type = Query.Type.EQUAL)
    private String propC3;

    /**
     * itemId and deptId are primitive long, so when not set they hold 0 rather than null.
     */
    @Query(type = Query.Type.EQUAL,joinName = "item",propName = "id")
    private long itemId;

    @Query(joinName = "dept",propName = "id", type = Query.Type.EQUAL)
    private long deptId;
}
