/*
 * Filter for stock location queries: each annotated field names its property, optional join path
 * and match type, and DataPermission names a dept join on id.
 */
package com.dorvevel.basicdata.service.dto;

import com.dorvevel.annotation.DataPermission;
import com.dorvevel.annotation.Query;
import lombok.Data;

/**
* 库位信息表 查询对象
*/
@Data
@DataPermission(joinName = "dept", fieldName = "id")
public class StockQueryCriteria{
    @Query(type = Query.Type.INNER_LIKE)
    private String code;

    /**
     * Targets the same code property as the field above, but matched with EQUAL instead of
     * INNER_LIKE.
     */
    @Query(propName = "code", type = Query.Type.EQUAL)
    private String eq_code;

    @Query(type = Query.Type.EQUAL)
    private String status;

    @Query(joinName = "stockType", propName="code", type = Query.Type.EQUAL)
    private String stockTypeCode;

    @Query(joinName = "stockType", propName="name", type = Query.Type.EQUAL)
    private String stockTypeName;

    @Query(joinName = "point", propName="code", type = Query.Type.EQUAL)
    private String pointCode;

    @Query(joinName = "point>area>", propName="name", type = Query.Type.EQUAL)
    private String areaName;

}
