package com.dorvevel.appupdate.inputJson;

import io.swagger.annotations.ApiModelProperty;

public class BindStock {

    @ApiModelProperty(value = "容器编号")
    String stockCode;

    @ApiModelProperty(value = "物料编号")
    String itemCode;

    @ApiModelProperty(value = "点位编号")
    String pointCode;

    public String getStockCode() {
        return stockCode;
    }

    public String getItemCode() {
        return itemCode;
    }

    public String getPointCode() {
        return pointCode;
    }

    public void setStockCode(final String stockCode) {
        this.stockCode = stockCode;
    }

    public void setItemCode(final String itemCode) {
        this.itemCode = itemCode;
    }

    public void setPointCode(final String pointCode) {
        this.pointCode = pointCode;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BindStock)) return false;
        final BindStock other = (BindStock) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$stockCode = this.getStockCode();
        final Object other$stockCode = other.getStockCode();
        if (this$stockCode == null ? other$stockCode != null : !this$stockCode.equals(other$stockCode)) return false;
        final Object this$itemCode = this.getItemCode();
        final Object other$itemCode = other.getItemCode();
        if (this$itemCode == null ? other$itemCode != null : !this$itemCode.equals(other$itemCode)) return false;
        final Object this$pointCode = this.getPointCode();
        final Object other$pointCode = other.getPointCode();
        if (this$pointCode == null ? other$pointCode != null : !this$pointCode.equals(other$pointCode)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof BindStock;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $stockCode = this.getStockCode();
        result = result * PRIME + ($stockCode == null ? 43 : $stockCode.hashCode());
        final Object $itemCode = this.getItemCode();
        result = result * PRIME + ($itemCode == null ? 43 : $itemCode.hashCode());
        final Object $pointCode = this.getPointCode();
        result = result * PRIME + ($pointCode == null ? 43 : $pointCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "BindStock(stockCode=" + this.getStockCode() + ", itemCode=" + this.getItemCode() + ", pointCode=" + this.getPointCode() + ")";
    }
}
