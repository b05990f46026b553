/*
 * Lombok @Data holder for an area name, a target point, a material code and a scene.
 */
package com.dorvevel.appupdate.inputJson;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class CallStock {

    @ApiModelProperty(value = "库区名称")
    String areaName;

    @ApiModelProperty(value = "目标点位")
    String pointCode;

    @ApiModelProperty(value = "物料编号")
    String itemCode;

    /**
     * Primitive int, so an omitted scene reads 0, which is neither 1 nor 2.
     */
    @ApiModelProperty(value = "业务场景:1-空;2-满")
    int scene;
}
