package com.dorvevel.businessdata.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.dorvevel.base.BaseEntity;
import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.modules.system.domain.Dept;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

@Entity
@Table(name = "data_count_record")
public class CountRecord extends BaseEntity implements Serializable {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "ID")
    private Long id;

    @OneToOne
    @JoinColumn(name = "`item_id`")
    @ApiModelProperty(value = "物料序号")
    private Item item;

    @OneToOne
    @JoinColumn(name = "`item_key_id`")
    @ApiModelProperty(value = "物料序号")
    private ItemKey itemKey;

    @Column(name = "`bill_code`")
    @ApiModelProperty(value = "单据号")
    private String billCode;

    @OneToOne
    @JoinColumn(name = "`count_detail_id`")
    @ApiModelProperty(value = "盘点明细ID")
    private CountDetail countDetail;

    @OneToOne
    @JoinColumn(name = "`src_stock_id`")
    @ApiModelProperty(value = "源容器")
    private Stock srcStock;

    @OneToOne
    @JoinColumn(name = "`dst_stock_id`")
    @ApiModelProperty(value = "目标容器")
    private Stock dstStock;

    @OneToOne
    @JoinColumn(name = "`src_point_id`")
    @ApiModelProperty(value = "源点位")
    private Point srcPoint;

    @OneToOne
    @JoinColumn(name = "`dst_point_id`")
    @ApiModelProperty(value = "目标点位")
    private Point dstPoint;

    @Column(name = "`src_stock_code`")
    @ApiModelProperty(value = "源容器编码")
    private String srcStockCode;

    @Column(name = "`dst_stock_code`")
    @ApiModelProperty(value = "目标容器编码")
    private String dstStockCode;

    @Column(name = "`src_point_code`")
    @ApiModelProperty(value = "源点位编码")
    private String srcPointCode;

    @Column(name = "`dst_point_code`")
    @ApiModelProperty(value = "目标点位编码")
    private String dstPointCode;

    @Column(name = "`inv_status`")
    @ApiModelProperty(value = "属性6")
    private String invStatus;

    @Column(name = "`task_status`")
    @ApiModelProperty(value = "属性6")
    private String taskStatus;

    @Column(name = "`be_skip`")
    @ApiModelProperty(value = "跳过")
    private Boolean beSkip = false;

    @Column(name = "`be_back`")
    @ApiModelProperty(value = "退回")
    private Boolean beBack = false;

    @Column(name = "`plan_qty`")
    @ApiModelProperty(value = "计划数量")
    private Double planQty = 0D;

    @Column(name = "`count_qty`")
    @ApiModelProperty(value = "移位数量")
    private Double countQty = 0D;

    @Column(name = "`inv_id`")
    @ApiModelProperty(value = "库存ID")
    private Long invId;

    @OneToOne
    @JoinColumn(name = "`dept_id`")
    @ApiModelProperty(value = "仓库ID")
    private Dept dept;

    public void copy(CountRecord source) {
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }

    public Long getId() {
        return this.id;
    }

    public Item getItem() {
        return this.item;
    }

    public ItemKey getItemKey() {
        return this.itemKey;
    }

    public String getBillCode() {
        return this.billCode;
    }

    public CountDetail getCountDetail() {
        return this.countDetail;
    }

    public Stock getSrcStock() {
        return this.srcStock;
    }

    public Stock getDstStock() {
        return this.dstStock;
    }

    public Point getSrcPoint() {
        return this.srcPoint;
    }

    public Point getDstPoint() {
        return this.dstPoint;
    }

    public String getSrcStockCode() {
        return this.srcStockCode;
    }

    public String getDstStockCode() {
        return this.dstStockCode;
    }

    public String getSrcPointCode() {
        return this.srcPointCode;
    }

    public String getDstPointCode() {
        return this.dstPointCode;
    }

    public String getInvStatus() {
        return this.invStatus;
    }

    public String getTaskStatus() {
        return this.taskStatus;
    }

    public Boolean getBeSkip() {
        return this.beSkip;
    }

    public Boolean getBeBack() {
        return this.beBack;
    }

    public Double getPlanQty() {
        return this.planQty;
    }

    public Double getCountQty() {
        return this.countQty;
    }

    public Long getInvId() {
        return this.invId;
    }

    public Dept getDept() {
        return this.dept;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setItem(final Item item) {
        this.item = item;
    }

    public void setItemKey(final ItemKey itemKey) {
        this.itemKey = itemKey;
    }

    public void setBillCode(final String billCode) {
        this.billCode = billCode;
    }

    public void setCountDetail(final CountDetail countDetail) {
        this.countDetail = countDetail;
    }

    public void setSrcStock(final Stock srcStock) {
        this.srcStock = srcStock;
    }

    public void setDstStock(final Stock dstStock) {
        this.dstStock = dstStock;
    }

    public void setSrcPoint(final Point srcPoint) {
        this.srcPoint = srcPoint;
    }

    public void setDstPoint(final Point dstPoint) {
        this.dstPoint = dstPoint;
    }

    public void setSrcStockCode(final String srcStockCode) {
        this.srcStockCode = srcStockCode;
    }

    public void setDstStockCode(final String dstStockCode) {
        this.dstStockCode = dstStockCode;
    }

    public void setSrcPointCode(final String srcPointCode) {
        this.srcPointCode = srcPointCode;
    }

    public void setDstPointCode(final String dstPointCode) {
        this.dstPointCode = dstPointCode;
    }

    public void setInvStatus(final String invStatus) {
        this.invStatus = invStatus;
    }

    public void setTaskStatus(final String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setBeSkip(final Boolean beSkip) {
        this.beSkip = beSkip;
    }

    public void setBeBack(final Boolean beBack) {
        this.beBack = beBack;
    }

    public void setPlanQty(final Double planQty) {
        this.planQty = planQty;
    }

    public void setCountQty(final Double countQty) {
        this.countQty = countQty;
    }

    public void setInvId(final Long invId) {
        this.invId = invId;
    }

    public void setDept(final Dept dept) {
        this.dept = dept;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CountRecord)) {
            return false;
        }
        final CountRecord other = (CountRecord) o;
        if (!other.canEqual((Object) this)) {
            return false;
        }
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        Object this$beSkip = this.getBeSkip();
        Object other$beSkip = other.getBeSkip();
        if (this$beSkip == null ? other$beSkip != null : !this$beSkip.equals(other$beSkip)) {
            return false;
        }
        Object this$beBack = this.getBeBack();
        Object other$beBack = other.getBeBack();
        if (this$beBack == null ? other$beBack != null : !this$beBack.equals(other$beBack)) {
            return false;
        }
        Object this$planQty = this.getPlanQty();
        Object other$planQty = other.getPlanQty();
        if (this$planQty == null ? other$planQty != null : !this$planQty.equals(other$planQty)) {
            return false;
        }
        Object this$countQty = this.getCountQty();
        Object other$countQty = other.getCountQty();
        if (this$countQty == null ? other$countQty != null : !this$countQty.equals(other$countQty)) {
            return false;
        }
        Object this$invId = this.getInvId();
        Object other$invId = other.getInvId();
        if (this$invId == null ? other$invId != null : !this$invId.equals(other$invId)) {
            return false;
        }
        Object this$item = this.getItem();
        Object other$item = other.getItem();
        if (this$item == null ? other$item != null : !this$item.equals(other$item)) {
            return false;
        }
        Object this$itemKey = this.getItemKey();
        Object other$itemKey = other.getItemKey();
        if (this$itemKey == null ? other$itemKey != null : !this$itemKey.equals(other$itemKey)) {
            return false;
        }
        Object this$billCode = this.getBillCode();
        Object other$billCode = other.getBillCode();
        if (this$billCode == null ? other$billCode != null : !this$billCode.equals(other$billCode)) {
            return false;
        }
        Object this$countDetail = this.getCountDetail();
        Object other$countDetail = other.getCountDetail();
        if (this$countDetail == null ? other$countDetail != null : !this$countDetail.equals(other$countDetail)) {
            return false;
        }
        Object this$srcStock = this.getSrcStock();
        Object other$srcStock = other.getSrcStock();
        if (this$srcStock == null ? other$srcStock != null : !this$srcStock.equals(other$srcStock)) {
            return false;
        }
        Object this$dstStock = this.getDstStock();
        Object other$dstStock = other.getDstStock();
        if (this$dstStock == null ? other$dstStock != null : !this$dstStock.equals(other$dstStock)) {
            return false;
        }
        Object this$srcPoint = this.getSrcPoint();
        Object other$srcPoint = other.getSrcPoint();
        if (this$srcPoint == null ? other$srcPoint != null : !this$srcPoint.equals(other$srcPoint)) {
            return false;
        }
        Object this$dstPoint = this.getDstPoint();
        Object other$dstPoint = other.getDstPoint();
        if (this$dstPoint == null ? other$dstPoint != null : !this$dstPoint.equals(other$dstPoint)) {
            return false;
        }
        Object this$srcStockCode = this.getSrcStockCode();
        Object other$srcStockCode = other.getSrcStockCode();
        if (this$srcStockCode == null ? other$srcStockCode != null : !this$srcStockCode.equals(other$srcStockCode)) {
            return false;
        }
        Object this$dstStockCode = this.getDstStockCode();
        Object other$dstStockCode = other.getDstStockCode();
        if (this$dstStockCode == null ? other$dstStockCode != null : !this$dstStockCode.equals(other$dstStockCode)) {
            return false;
        }
        Object this$srcPointCode = this.getSrcPointCode();
        Object other$srcPointCode = other.getSrcPointCode();
        if (this$srcPointCode == null ? other$srcPointCode != null : !this$srcPointCode.equals(other$srcPointCode)) {
            return false;
        }
        Object this$dstPointCode = this.getDstPointCode();
        Object other$dstPointCode = other.getDstPointCode();
        if (this$dstPointCode == null ? other$dstPointCode != null : !this$dstPointCode.equals(other$dstPointCode)) {
            return false;
        }
        Object this$invStatus = this.getInvStatus();
        Object other$invStatus = other.getInvStatus();
        if (this$invStatus == null ? other$invStatus != null : !this$invStatus.equals(other$invStatus)) {
            return false;
        }
        Object this$taskStatus = this.getTaskStatus();
        Object other$taskStatus = other.getTaskStatus();
        if (this$taskStatus == null ? other$taskStatus != null : !this$taskStatus.equals(other$taskStatus)) {
            return false;
        }
        Object this$dept = this.getDept();
        Object other$dept = other.getDept();
        if (this$dept == null ? other$dept != null : !this$dept.equals(other$dept)) {
            return false;
        }
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof CountRecord;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $beSkip = this.getBeSkip();
        result = result * PRIME + ($beSkip == null ? 43 : $beSkip.hashCode());
        Object $beBack = this.getBeBack();
        result = result * PRIME + ($beBack == null ? 43 : $beBack.hashCode());
        Object $planQty = this.getPlanQty();
        result = result * PRIME + ($planQty == null ? 43 : $planQty.hashCode());
        Object $countQty = this.getCountQty();
        result = result * PRIME + ($countQty == null ? 43 : $countQty.hashCode());
        Object $invId = this.getInvId();
        result = result * PRIME + ($invId == null ? 43 : $invId.hashCode());
        Object $item = this.getItem();
        result = result * PRIME + ($item == null ? 43 : $item.hashCode());
        Object $itemKey = this.getItemKey();
        result = result * PRIME + ($itemKey == null ? 43 : $itemKey.hashCode());
        Object $billCode = this.getBillCode();
        result = result * PRIME + ($billCode == null ? 43 : $billCode.hashCode());
        Object $countDetail = this.getCountDetail();
        result = result * PRIME + ($countDetail == null ? 43 : $countDetail.hashCode());
        Object $srcStock = this.getSrcStock();
        result = result * PRIME + ($srcStock == null ? 43 : $srcStock.hashCode());
        Object $dstStock = this.getDstStock();
        result = result * PRIME + ($dstStock == null ? 43 : $dstStock.hashCode());
        Object $srcPoint = this.getSrcPoint();
        result = result * PRIME + ($srcPoint == null ? 43 : $srcPoint.hashCode());
        Object $dstPoint = this.getDstPoint();
        result = result * PRIME + ($dstPoint == null ? 43 : $dstPoint.hashCode());
        Object $srcStockCode = this.getSrcStockCode();
        result = result * PRIME + ($srcStockCode == null ? 43 : $srcStockCode.hashCode());
        Object $dstStockCode = this.getDstStockCode();
        result = result * PRIME + ($dstStockCode == null ? 43 : $dstStockCode.hashCode());
        Object $srcPointCode = this.getSrcPointCode();
        result = result * PRIME + ($srcPointCode == null ? 43 : $srcPointCode.hashCode());
        Object $dstPointCode = this.getDstPointCode();
        result = result * PRIME + ($dstPointCode == null ? 43 : $dstPointCode.hashCode());
        Object $invStatus = this.getInvStatus();
        result = result * PRIME + ($invStatus == null ? 43 : $invStatus.hashCode());
        Object $taskStatus = this.getTaskStatus();
        result = result * PRIME + ($taskStatus == null ? 43 : $taskStatus.hashCode());
        Object $dept = this.getDept();
        result = result * PRIME + ($dept == null ? 43 : $dept.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CountRecord(id=" + this.getId() + ", item=" + this.getItem() + ", itemKey=" + this.getItemKey() + ", billCode=" + this.getBillCode() + ", countDetail=" + this.getCountDetail() + ", srcStock=" + this.getSrcStock() + ", dstStock=" + this.getDstStock() + ", srcPoint=" + this.getSrcPoint() + ", dstPoint=" + this.getDstPoint() + ", srcStockCode=" + this.getSrcStockCode() + ", dstStockCode=" + this.getDstStockCode() + ", srcPointCode=" + this.getSrcPointCode() + ", dstPointCode=" + this.getDstPointCode() + ", invStatus=" + this.getInvStatus() + ", taskStatus=" + this.getTaskStatus() + ", beSkip=" + this.getBeSkip() + ", beBack=" + this.getBeBack() + ", planQty=" + this.getPlanQty() + ", countQty=" + this.getCountQty() + ", invId=" + this.getInvId() + ", dept=" + this.getDept() + ")";
    }
}
