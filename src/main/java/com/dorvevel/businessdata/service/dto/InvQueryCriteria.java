/*
 * Carries four id filters, each matched against the id of a joined association: itemKey, point,
 * stock or dept; none sets a type.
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
public class InvQueryCriteria {

    /**
     * All four fields are primitive long, so a filter that is never set reads as 0, not null.
     */
    @Query(joinName = "itemKey", propName = "id")
    private long itemKeyId;
    @Query(joinName = "point", propName = "id")
    private long pointId;
    @Query(joinName = "stock", propName = "id")
    private long stockId;
    @Query(joinName = "dept", propName = "id")
    private long deptId;
}
