/*
 * Data holder for an area name, a point code and a container code, with getters, setters, equals
 * and toString generated by Lombok.
 */
package com.dorvevel.appupdate.inputJson;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class LineReturn {
    @ApiModelProperty(value = "库区名称")
    String areaName;
    @ApiModelProperty(value = "点位编号")
    String pointCode;
    @ApiModelProperty(value = "容器编号")
    String stockCode;
}
