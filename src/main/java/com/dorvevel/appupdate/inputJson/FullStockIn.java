/*
 * Holds point, material and container codes, a button box id, a job scene and a check code. The
 * six-argument constructor sets every field. The no-argument one leaves boxId and checkCode at 0
 * and the rest null.
 */
package com.dorvevel.appupdate.inputJson;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class FullStockIn {

    @ApiModelProperty(value = "点位编码")
    String pointCode;

    @ApiModelProperty(value = "物料编号")
    String itemCode;

    @ApiModelProperty(value = "容器码")
    String stockCode;

    @ApiModelProperty(value = "按钮盒")
    Long boxId = 0L;

    @ApiModelProperty(value = "作业场景")
    String agvScene;

    @ApiModelProperty(value = "检索码")
    int checkCode = 0;

    public FullStockIn( String pointCode,  String itemCode,
                        String stockCode, Long boxId,  String agvScene, int checkCode) {
        this.pointCode = pointCode;
        this.stockCode = stockCode;
        this.itemCode = itemCode;
        this.boxId = boxId;
        this.agvScene = agvScene;
        this.checkCode = checkCode;
    }
    /**
     * Keeps a no-argument constructor, which reflection-based binding such as Jackson needs once
     * another constructor is declared.
     */
    public FullStockIn() { }
}
