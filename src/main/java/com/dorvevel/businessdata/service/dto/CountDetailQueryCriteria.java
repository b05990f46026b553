/*
 * Holds the one filter for count-detail lookups: a plan id compared by EQUAL with the id of the
 * joined plan.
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
public class CountDetailQueryCriteria {

    @Query(joinName = "plan",propName = "id", type = Query.Type.EQUAL)
    private Long planId;
}
