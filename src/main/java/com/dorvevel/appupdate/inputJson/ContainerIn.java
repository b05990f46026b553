package com.dorvevel.appupdate.inputJson;

import io.swagger.annotations.ApiModelProperty;

public class ContainerIn {
    @ApiModelProperty(value = "容器编号")
    String containerCode;
    @ApiModelProperty(value = "点位编号")
    String position;
    @ApiModelProperty(value = "物料编号")
    String itemCode;
    @ApiModelProperty(value = "检索码")
    int checkCode = 0;

    @ApiModelProperty(value = "排")
    int line = 0;

    public String getContainerCode() {
        return containerCode;
    }

    public String getPosition() {
        return position;
    }

    public String getItemCode() {
        return itemCode;
    }

    public int getCheckCode() {
        return checkCode;
    }

    public int getLine() {
        return line;
    }

    public void setContainerCode(final String containerCode) {
        this.containerCode = containerCode;
    }

    public void setPosition(final String position) {
        this.position = position;
    }

    public void setItemCode(final String itemCode) {
        this.itemCode = itemCode;
    }

    public void setCheckCode(final int checkCode) {
        this.checkCode = checkCode;
    }

    public void setLine(final int line) {
        this.line = line;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ContainerIn)) return false;
        final ContainerIn other = (ContainerIn) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getCheckCode() != other.getCheckCode()) return false;
        if (this.getLine() != other.getLine()) return false;
        final Object this$containerCode = this.getContainerCode();
        final Object other$containerCode = other.getContainerCode();
        if (this$containerCode == null ? other$containerCode != null : !this$containerCode.equals(other$containerCode)) return false;
        final Object this$position = this.getPosition();
        final Object other$position = other.getPosition();
        if (this$position == null ? other$position != null : !this$position.equals(other$position)) return false;
        final Object this$itemCode = this.getItemCode();
        final Object other$itemCode = other.getItemCode();
        if (this$itemCode == null ? other$itemCode != null : !this$itemCode.equals(other$itemCode)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ContainerIn;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getCheckCode();
        result = result * PRIME + this.getLine();
        final Object $containerCode = this.getContainerCode();
        result = result * PRIME + ($containerCode == null ? 43 : $containerCode.hashCode());
        final Object $position = this.getPosition();
        result = result * PRIME + ($position == null ? 43 : $position.hashCode());
        final Object $itemCode = this.getItemCode();
        result = result * PRIME + ($itemCode == null ? 43 : $itemCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "ContainerIn(containerCode=" + this.getContainerCode() + ", position=" + this.getPosition() + ", itemCode=" + this.getItemCode() + ", checkCode=" + this.getCheckCode() + ", line=" + this.getLine() + ")";
    }
}
