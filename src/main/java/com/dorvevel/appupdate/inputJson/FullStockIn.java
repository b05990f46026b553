package com.dorvevel.appupdate.inputJson;

import io.swagger.annotations.ApiModelProperty;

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
    public FullStockIn() { }

    public String getPointCode() {
        return pointCode;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getStockCode() {
        return stockCode;
    }

    public Long getBoxId() {
        return boxId;
    }

    public String getAgvScene() {
        return agvScene;
    }

    public int getCheckCode() {
        return checkCode;
    }

    public void setPointCode(final String pointCode) {
        this.pointCode = pointCode;
    }

    public void setItemCode(final String itemCode) {
        this.itemCode = itemCode;
    }

    public void setStockCode(final String stockCode) {
        this.stockCode = stockCode;
    }

    public void setBoxId(final Long boxId) {
        this.boxId = boxId;
    }

    public void setAgvScene(final String agvScene) {
        this.agvScene = agvScene;
    }

    public void setCheckCode(final int checkCode) {
        this.checkCode = checkCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof FullStockIn)) return false;
        final FullStockIn other = (FullStockIn) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getCheckCode() != other.getCheckCode()) return false;
        final Object this$boxId = this.getBoxId();
        final Object other$boxId = other.getBoxId();
        if (this$boxId == null ? other$boxId != null : !this$boxId.equals(other$boxId)) return false;
        final Object this$pointCode = this.getPointCode();
        final Object other$pointCode = other.getPointCode();
        if (this$pointCode == null ? other$pointCode != null : !this$pointCode.equals(other$pointCode)) return false;
        final Object this$itemCode = this.getItemCode();
        final Object other$itemCode = other.getItemCode();
        if (this$itemCode == null ? other$itemCode != null : !this$itemCode.equals(other$itemCode)) return false;
        final Object this$stockCode = this.getStockCode();
        final Object other$stockCode = other.getStockCode();
        if (this$stockCode == null ? other$stockCode != null : !this$stockCode.equals(other$stockCode)) return false;
        final Object this$agvScene = this.getAgvScene();
        final Object other$agvScene = other.getAgvScene();
        if (this$agvScene == null ? other$agvScene != null : !this$agvScene.equals(other$agvScene)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof FullStockIn;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getCheckCode();
        final Object $boxId = this.getBoxId();
        result = result * PRIME + ($boxId == null ? 43 : $boxId.hashCode());
        final Object $pointCode = this.getPointCode();
        result = result * PRIME + ($pointCode == null ? 43 : $pointCode.hashCode());
        final Object $itemCode = this.getItemCode();
        result = result * PRIME + ($itemCode == null ? 43 : $itemCode.hashCode());
        final Object $stockCode = this.getStockCode();
        result = result * PRIME + ($stockCode == null ? 43 : $stockCode.hashCode());
        final Object $agvScene = this.getAgvScene();
        result = result * PRIME + ($agvScene == null ? 43 : $agvScene.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "FullStockIn(pointCode=" + this.getPointCode() + ", itemCode=" + this.getItemCode() + ", stockCode=" + this.getStockCode() + ", boxId=" + this.getBoxId() + ", agvScene=" + this.getAgvScene() + ", checkCode=" + this.getCheckCode() + ")";
    }
}
