/*
 * Data holder pairing a point code with an AGV scene; Lombok's @Data generates its accessors.
 */
package com.dorvevel.appupdate.inputJson;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PointCallStock {
    @ApiModelProperty(value = "点位编码")
    String pointCode;
    @ApiModelProperty(value = "AGV场景")
    String agvScene;

}
