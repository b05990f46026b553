/*
 * Holds optional filter values for task searches. Each @Query annotation tells the query builder
 * which property to match and how. joinName reaches into a related entity, and propName names the
 * target property when it differs from the field name.
 */
package com.dorvevel.businessdata.service.dto;

import com.dorvevel.annotation.Query;
import lombok.Data;

import java.sql.Timestamp;
import java.util.List;

@Data
public class TaskQueryCriteria {

    @Query(type = Query.Type.INNER_LIKE)
    private String srcPointCode;

    @Query(type = Query.Type.INNER_LIKE)
    private String dstPointCode;

    @Query(type = Query.Type.INNER_LIKE)
    private String dstStockCode;

    /**
     * Uses the dstPointCode property, so a location code is matched against the destination point
     * code.
     */
    @Query(propName = "dstPointCode", type = Query.Type.INNER_LIKE)
    private String dstLocCode;

    @Query(joinName = "item", propName = "code", type = Query.Type.INNER_LIKE)
    private String itemCode;

    @Query(joinName = "item", propName = "name", type = Query.Type.INNER_LIKE)
    private String itemName;

    @Query(joinName = "asnDetail", propName = "id", type = Query.Type.EQUAL)
    private Long asnDetailId;

    @Query(joinName = "pickDetail", propName = "id", type = Query.Type.EQUAL)
    private Long pickDetailId;

    @Query
    private String taskStatus;

    @Query
    private String taskType;

    /**
     * A list, so a start and end time can bound the creation time.
     */
    @Query(type = Query.Type.BETWEEN)
    private List<Timestamp> createTime;

    /**
     * Matches tasks whose linked agvTask status is any of the listed values.
     */
    @Query(joinName = "agvTask", propName = "status", type = Query.Type.IN)
    private List<String> agvStatus;
}
