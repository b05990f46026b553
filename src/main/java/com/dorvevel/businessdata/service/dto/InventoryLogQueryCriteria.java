/*
 * Criteria for inventory log searches: EQUAL on logType and incDec, INNER_LIKE on item code, item
 * name and propC1 through itemKey joins, and a createTime range.
 */
package com.dorvevel.businessdata.service.dto;

import com.dorvevel.annotation.Query;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.sql.Timestamp;
import java.util.List;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class InventoryLogQueryCriteria {

    @Query(type = Query.Type.EQUAL)
    private String logType;

    @Query(type = Query.Type.EQUAL)
    private Integer incDec;

    /**
     * itemCode and itemName share the itemKey>item> path and differ only in the property matched,
     * code or name.
     */
    @Query(type = Query.Type.INNER_LIKE,joinName = "itemKey>item>", propName = "code")
    private String itemCode;

    @Query(type = Query.Type.INNER_LIKE,joinName = "itemKey>item>",propName = "name")
    private  String itemName;

    /**
     * createTime is a list of timestamps given to a BETWEEN match.
     */
    @Query(type = Query.Type.BETWEEN)
    private List<Timestamp> createTime;

    @Query(type = Query.Type.INNER_LIKE,joinName = "itemKey>",propName = "propC1")
    private String propC1;
}
