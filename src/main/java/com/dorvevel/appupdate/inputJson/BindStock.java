/*
 * Plain data holder for container, material and point codes; Lombok @Data generates accessors,
 * equals and hashCode.
 */
package com.dorvevel.appupdate.inputJson;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class BindStock {

    @ApiModelProperty(value = "容器编号")
    String stockCode;

    @ApiModelProperty(value = "物料编号")
    String itemCode;

    @ApiModelProperty(value = "点位编号")
    String pointCode;
}
