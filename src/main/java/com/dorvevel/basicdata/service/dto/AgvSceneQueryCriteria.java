/*
 * Query criteria with no fields; Lombok's @Data therefore adds nothing here.
 */
package com.dorvevel.basicdata.service.dto;

import lombok.Data;

@Data
public class AgvSceneQueryCriteria {
}
