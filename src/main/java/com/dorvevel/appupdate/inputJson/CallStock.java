package com.dorvevel.appupdate.inputJson;

import io.swagger.annotations.ApiModelProperty;

public class CallStock {

    @ApiModelProperty(value = "库区名称")
    String areaName;

    @ApiModelProperty(value = "目标点位")
    String pointCode;

    @ApiModelProperty(value = "物料编号")
    String itemCode;

    @ApiModelProperty(value = "业务场景:1-空;2-满")
    int scene;

    public String getAreaName() {
        return areaName;
    }

    public String getPointCode() {
        return pointCode;
    }

    public String getItemCode() {
        return itemCode;
    }

    public int getScene() {
        return scene;
    }

    public void setAreaName(final String areaName) {
        this.areaName = areaName;
    }

    public void setPointCode(final String pointCode) {
        this.pointCode = pointCode;
    }

    public void setItemCode(final String itemCode) {
        this.itemCode = itemCode;
    }

    public void setScene(final int scene) {
        this.scene = scene;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof CallStock)) return false;
        final CallStock other = (CallStock) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getScene() != other.getScene()) return false;
        final Object this$areaName = this.getAreaName();
        final Object other$areaName = other.getAreaName();
        if (this$areaName == null ? other$areaName != null : !this$areaName.equals(other$areaName)) return false;
        final Object this$pointCode = this.getPointCode();
        final Object other$pointCode = other.getPointCode();
        if (this$pointCode == null ? other$pointCode != null : !this$pointCode.equals(other$pointCode)) return false;
        final Object this$itemCode = this.getItemCode();
        final Object other$itemCode = other.getItemCode();
        if (this$itemCode == null ? other$itemCode != null : !this$itemCode.equals(other$itemCode)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CallStock;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getScene();
        final Object $areaName = this.getAreaName();
        result = result * PRIME + ($areaName == null ? 43 : $areaName.hashCode());
        final Object $pointCode = this.getPointCode();
        result = result * PRIME + ($pointCode == null ? 43 : $pointCode.hashCode());
        final Object $itemCode = this.getItemCode();
        result = result * PRIME + ($itemCode == null ? 43 : $itemCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CallStock(areaName=" + this.getAreaName() + ", pointCode=" + this.getPointCode() + ", itemCode=" + this.getItemCode() + ", scene=" + this.getScene() + ")";
    }
}
