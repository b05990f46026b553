/*
 * Groups inventory search filters: INNER_LIKE text matches through itemKey, stock and point>area
 * joins, item code given as a list or as one string, and a NOT_EQUAL condition on quantity.
 */
package com.dorvevel.businessdata.service.dto;

import com.dorvevel.annotation.Query;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.util.List;

/**
 * description : 条件参数
 */

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class InventoryQueryCriteria {

    @Query(type = Query.Type.INNER_LIKE,joinName = "itemKey>item>", propName = "name")
    private String itemName;

    @Query(type = Query.Type.INNER_LIKE,joinName = "itemKey>",propName = "propC1")
    private String propC1;

    /**
     * itemCode and itemCodeOne both target item code: the list form uses IN, the single string
     * uses INNER_LIKE.
     */
    @Query(type = Query.Type.IN,joinName = "itemKey>item>", propName = "code")
    private List<String> itemCode;

    @Query(type = Query.Type.INNER_LIKE,joinName = "itemKey>item>", propName = "code")
    private String itemCodeOne;

    /**
     * quantity is the only filter here that uses NOT_EQUAL.
     */
    @Query(type = Query.Type.NOT_EQUAL)
    private Double quantity;

    @Query(type = Query.Type.INNER_LIKE,joinName = "stock",propName = "name")
    private String stockName;

    @Query(type = Query.Type.INNER_LIKE,joinName = "point>area>",propName = "name")
    private String areaName;
}
