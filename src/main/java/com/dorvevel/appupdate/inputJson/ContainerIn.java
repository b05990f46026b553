/*
 * Lombok @Data holder for a container code, position, material code, check code and row.
 */
package com.dorvevel.appupdate.inputJson;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class ContainerIn {
    @ApiModelProperty(value = "容器编号")
    String containerCode;
    @ApiModelProperty(value = "点位编号")
    String position;
    @ApiModelProperty(value = "物料编号")
    String itemCode;
    /**
     * Primitive int defaulting to 0, so an omitted value reads 0 rather than null.
     */
    @ApiModelProperty(value = "检索码")
    int checkCode = 0;

    @ApiModelProperty(value = "排")
    int line = 0;
}
