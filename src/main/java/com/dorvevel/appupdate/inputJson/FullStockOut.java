/*
 * Plain data holder with Lombok-generated accessors, equals, hashCode and both constructors, for
 * an item, a point, a scene and a check code.
 */
package com.dorvevel.appupdate.inputJson;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/****
 * 点位在有货的情况下,检索现有库存,是否具备在有货检索下 的出库条件
 */

@Data
@AllArgsConstructor
@NoArgsConstructor
public class FullStockOut {
    @ApiModelProperty(value = "物料编号")
    String itemCode;
    @ApiModelProperty(value = "点位编码")
    String pointCode;
    @ApiModelProperty(value = "作业场景")
    String agvScene;

    /**
     * Starts at 0 when built with the no-argument constructor; the all-argument constructor
     * overwrites it.
     */
    @ApiModelProperty(value = "检索码")
    int checkCode = 0;

}
