/*
 * Holds no fields, so it carries no filter values for AGV task queries.
 */
package com.dorvevel.businessdata.service.dto;

import lombok.Data;

@Data
public class AgvTaskQueryCriteria {
}
