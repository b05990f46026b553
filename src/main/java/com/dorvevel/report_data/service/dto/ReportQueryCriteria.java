/*
 * Query criteria class with no fields, so it sets no filter.
 */
package com.dorvevel.report_data.service.dto;

import lombok.Data;

@Data
public class ReportQueryCriteria {
}
