package com.dorvevel.businessdata.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.dorvevel.base.BaseEntity;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.modules.system.domain.Dept;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "data_inventory_log")
public class InventoryLog extends BaseEntity implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "ID")
    private Long id;

    @Column(name = "`log_type`", nullable = false)
    @NotBlank
    @ApiModelProperty(value = "操作类型")
    private String logType;

    @Column(name = "`inc_dec`", nullable = false)
    @NotNull
    @ApiModelProperty(value = "增加/减少")
    private Integer incDec;

    @Column(name = "`related_bill`")
    @ApiModelProperty(value = "单据号")
    private String relatedBill;

    @OneToOne
    @JoinColumn(name = "`item_key_id`")
    @ApiModelProperty(value = "点位")
    private ItemKey itemKey;

    @Column(name = "`storage_date`")
    @ApiModelProperty(value = "存货日期")
    private Timestamp storageDate;

    @Column(name = "`soi`")
    @ApiModelProperty(value = "入库单号")
    private String soi;

    @Column(name = "`occur_quantity`")
    @ApiModelProperty(value = "发生数量")
    private Double occurQuantity;

   @Column(name = "`occur_time`")
    @ApiModelProperty(value = "发生时间")
    private Timestamp occurTime;

    @Column(name = "`status`")
    @ApiModelProperty(value = "状态")
    private String status;
    
    @Column(name = "`ref_obj`")
    @ApiModelProperty(value = "引用对象")
    private String refObj;
    
    @Column(name = "`ref_obj_id`")
    @ApiModelProperty(value = "引用ID")
    private Long refObjId;
    
    @Column(name = "`inv_id`")
    @ApiModelProperty(value = "发生库存ID")
    private Long invId;

    @Column(name = "`description`")
    @ApiModelProperty(value = "描述")
    private String description;

    @OneToOne
    @JoinColumn(name = "`dept_id`")
    @ApiModelProperty(value = "仓库ID")
    private Dept dept;
    
    @OneToOne
    @JoinColumn(name = "`src_point_id`")
    @ApiModelProperty(value = "源点位")
    private Point srcPoint;
    
    @Column(name = "`src_point_code`")
    @ApiModelProperty(value = "源点位号")
    private String srcPointCode;
    
    @OneToOne
    @JoinColumn(name = "`src_stock_id`")
    @ApiModelProperty(value = "源容器")
    private Stock srcStock;
    
    @Column(name = "`src_stock_code`")
    @ApiModelProperty(value = "源容器号")
    private String srcStockCode;

    @OneToOne
    @JoinColumn(name = "`dst_point_id`")
    @ApiModelProperty(value = "点位")
    private Point dstPoint;
    
    @Column(name = "`dst_point_code`")
    @ApiModelProperty(value = "目标点位号")
    private String dstPointCode;
    
    @OneToOne
    @JoinColumn(name = "`dst_stock_id`")
    @ApiModelProperty(value = "目标容器")
    private Stock dstStock;
    
    @Column(name = "`dst_stock_code`")
    @ApiModelProperty(value = "目标容器号")
    private String dstStockCode;
    
    
    
    
    
    @Column(name = "`src_qty`")
    @ApiModelProperty(value = "源数量")
    private Double srcQty = 0d;
    
    @Column(name = "`dst_qty`")
    @ApiModelProperty(value = "目标数量")
    private Double dstQty = 0d;
    
    public void copy(InventoryLog source){
        BeanUtil.copyProperties(source,this, CopyOptions.create().setIgnoreNullValue(true));
    }

    public Long getId() { return id; }

    public String getLogType() { return logType; }

    public Integer getIncDec() { return incDec; }

    public String getRelatedBill() { return relatedBill; }

    public ItemKey getItemKey() { return itemKey; }

    public Timestamp getStorageDate() { return storageDate; }

    public String getSoi() { return soi; }

    public Double getOccurQuantity() { return occurQuantity; }

    public Timestamp getOccurTime() { return occurTime; }

    public String getStatus() { return status; }

	public String getRefObj() {
		return refObj;
	}

	public Long getRefObjId() {
		return refObjId;
	}

	public Long getInvId() {
		return invId;
	}

	public String getDescription() { return description; }

	public Dept getDept() { return dept; }

	public Point getSrcPoint() {
		return srcPoint;
	}

	public String getSrcPointCode() {
		return srcPointCode;
	}

	public Stock getSrcStock() {
		return srcStock;
	}

	public String getSrcStockCode() {
		return srcStockCode;
	}

	public Point getDstPoint() {
		return dstPoint;
	}

	public String getDstPointCode() {
		return dstPointCode;
	}

	public Stock getDstStock() {
		return dstStock;
	}

	public String getDstStockCode() {
		return dstStockCode;
	}

	public Double getSrcQty() {
		return srcQty;
	}

	public Double getDstQty() {
		return dstQty;
	}

	public void setId(final Long id) {
        this.id = id;
    }

    public void setLogType(final String logType) {
        this.logType = logType;
    }

    public void setIncDec(final Integer incDec) {
        this.incDec = incDec;
    }

    public void setRelatedBill(final String relatedBill) {
        this.relatedBill = relatedBill;
    }

    public void setItemKey(final ItemKey itemKey) {
        this.itemKey = itemKey;
    }

    public void setStorageDate(final Timestamp storageDate) {
        this.storageDate = storageDate;
    }

    public void setSoi(final String soi) {
        this.soi = soi;
    }

    public void setOccurQuantity(final Double occurQuantity) {
        this.occurQuantity = occurQuantity;
    }

    public void setOccurTime(final Timestamp occurTime) {
        this.occurTime = occurTime;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    
    
	public void setRefObj(final String refObj) {
		this.refObj = refObj;
	}

	public void setRefObjId(final Long refObjId) {
		this.refObjId = refObjId;
	}

	public void setInvId(final Long invId) {
		this.invId = invId;
	}

	public void setDescription(final String description) {
        this.description = description;
    }

    public void setDept(final Dept dept) {
        this.dept = dept;
    }

    public void setSrcPoint(final Point srcPoint) {
        this.srcPoint = srcPoint;
    }

	public void setSrcPointCode(final String srcPointCode) {
		this.srcPointCode = srcPointCode;
	}

	public void setSrcStock(final Stock srcStock) {
		this.srcStock = srcStock;
	}

	public void setSrcStockCode(final String srcStockCode) {
		this.srcStockCode = srcStockCode;
	}

	public void setDstPoint(final Point dstPoint) {
		this.dstPoint = dstPoint;
	}

	public void setDstPointCode(final String dstPointCode) {
		this.dstPointCode = dstPointCode;
	}

	public void setDstStock(final Stock dstStock) {
		this.dstStock = dstStock;
	}

	public void setDstStockCode(final String dstStockCode) {
		this.dstStockCode = dstStockCode;
	}

	public void setSrcQty(final Double srcQty) {
		this.srcQty = srcQty;
	}

	public void setDstQty(final Double dstQty) {
		this.dstQty = dstQty;
	}

	@Override
	public boolean equals(final Object o) {
		if (o == this)
			return true;
		if (!(o instanceof InventoryLog))
			return false;
		final InventoryLog other = (InventoryLog) o;
		if (!other.canEqual((Object) this))
			return false;
		final Object this$id = this.getId();
		final Object other$id = other.getId();
		if (this$id == null ? other$id != null : !this$id.equals(other$id))
			return false;
		final Object this$incDec = this.getIncDec();
		final Object other$incDec = other.getIncDec();
		if (this$incDec == null ? other$incDec != null : !this$incDec.equals(other$incDec))
			return false;
		final Object this$occurQuantity = this.getOccurQuantity();
		final Object other$occurQuantity = other.getOccurQuantity();
		if (this$occurQuantity == null ? other$occurQuantity != null
				: !this$occurQuantity.equals(other$occurQuantity))
			return false;
		final Object this$refObjId = this.getRefObjId();
		final Object other$refObjId = other.getRefObjId();
		if (this$refObjId == null ? other$refObjId != null : !this$refObjId.equals(other$refObjId))
			return false;
		final Object this$invId = this.getInvId();
		final Object other$invId = other.getInvId();
		if (this$invId == null ? other$invId != null : !this$invId.equals(other$invId))
			return false;
		final Object this$srcQty = this.getSrcQty();
		final Object other$srcQty = other.getSrcQty();
		if (this$srcQty == null ? other$srcQty != null : !this$srcQty.equals(other$srcQty))
			return false;
		final Object this$dstQty = this.getDstQty();
		final Object other$dstQty = other.getDstQty();
		if (this$dstQty == null ? other$dstQty != null : !this$dstQty.equals(other$dstQty))
			return false;
		final Object this$logType = this.getLogType();
		final Object other$logType = other.getLogType();
		if (this$logType == null ? other$logType != null : !this$logType.equals(other$logType))
			return false;
		final Object this$relatedBill = this.getRelatedBill();
		final Object other$relatedBill = other.getRelatedBill();
		if (this$relatedBill == null ? other$relatedBill != null : !this$relatedBill.equals(other$relatedBill))
			return false;
		final Object this$itemKey = this.getItemKey();
		final Object other$itemKey = other.getItemKey();
		if (this$itemKey == null ? other$itemKey != null : !this$itemKey.equals(other$itemKey))
			return false;
		final Object this$storageDate = this.getStorageDate();
		final Object other$storageDate = other.getStorageDate();
		if (this$storageDate == null ? other$storageDate != null : !this$storageDate.equals(other$storageDate))
			return false;
		final Object this$soi = this.getSoi();
		final Object other$soi = other.getSoi();
		if (this$soi == null ? other$soi != null : !this$soi.equals(other$soi))
			return false;
		final Object this$occurTime = this.getOccurTime();
		final Object other$occurTime = other.getOccurTime();
		if (this$occurTime == null ? other$occurTime != null : !this$occurTime.equals(other$occurTime))
			return false;
		final Object this$status = this.getStatus();
		final Object other$status = other.getStatus();
		if (this$status == null ? other$status != null : !this$status.equals(other$status))
			return false;
		final Object this$refObj = this.getRefObj();
		final Object other$refObj = other.getRefObj();
		if (this$refObj == null ? other$refObj != null : !this$refObj.equals(other$refObj))
			return false;
		final Object this$description = this.getDescription();
		final Object other$description = other.getDescription();
		if (this$description == null ? other$description != null : !this$description.equals(other$description))
			return false;
		final Object this$dept = this.getDept();
		final Object other$dept = other.getDept();
		if (this$dept == null ? other$dept != null : !this$dept.equals(other$dept))
			return false;
		final Object this$srcPoint = this.getSrcPoint();
		final Object other$srcPoint = other.getSrcPoint();
		if (this$srcPoint == null ? other$srcPoint != null : !this$srcPoint.equals(other$srcPoint))
			return false;
		final Object this$srcPointCode = this.getSrcPointCode();
		final Object other$srcPointCode = other.getSrcPointCode();
		if (this$srcPointCode == null ? other$srcPointCode != null : !this$srcPointCode.equals(other$srcPointCode))
			return false;
		final Object this$srcStock = this.getSrcStock();
		final Object other$srcStock = other.getSrcStock();
		if (this$srcStock == null ? other$srcStock != null : !this$srcStock.equals(other$srcStock))
			return false;
		final Object this$srcStockCode = this.getSrcStockCode();
		final Object other$srcStockCode = other.getSrcStockCode();
		if (this$srcStockCode == null ? other$srcStockCode != null : !this$srcStockCode.equals(other$srcStockCode))
			return false;
		final Object this$dstPoint = this.getDstPoint();
		final Object other$dstPoint = other.getDstPoint();
		if (this$dstPoint == null ? other$dstPoint != null : !this$dstPoint.equals(other$dstPoint))
			return false;
		final Object this$dstPointCode = this.getDstPointCode();
		final Object other$dstPointCode = other.getDstPointCode();
		if (this$dstPointCode == null ? other$dstPointCode != null : !this$dstPointCode.equals(other$dstPointCode))
			return false;
		final Object this$dstStock = this.getDstStock();
		final Object other$dstStock = other.getDstStock();
		if (this$dstStock == null ? other$dstStock != null : !this$dstStock.equals(other$dstStock))
			return false;
		final Object this$dstStockCode = this.getDstStockCode();
		final Object other$dstStockCode = other.getDstStockCode();
		if (this$dstStockCode == null ? other$dstStockCode != null : !this$dstStockCode.equals(other$dstStockCode))
			return false;
		return true;
	}

	protected boolean canEqual(final Object other) {
		return other instanceof InventoryLog;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = 1;
		final Object $id = this.getId();
		result = result * PRIME + ($id == null ? 43 : $id.hashCode());
		final Object $incDec = this.getIncDec();
		result = result * PRIME + ($incDec == null ? 43 : $incDec.hashCode());
		final Object $occurQuantity = this.getOccurQuantity();
		result = result * PRIME + ($occurQuantity == null ? 43 : $occurQuantity.hashCode());
		final Object $refObjId = this.getRefObjId();
		result = result * PRIME + ($refObjId == null ? 43 : $refObjId.hashCode());
		final Object $invId = this.getInvId();
		result = result * PRIME + ($invId == null ? 43 : $invId.hashCode());
		final Object $srcQty = this.getSrcQty();
		result = result * PRIME + ($srcQty == null ? 43 : $srcQty.hashCode());
		final Object $dstQty = this.getDstQty();
		result = result * PRIME + ($dstQty == null ? 43 : $dstQty.hashCode());
		final Object $logType = this.getLogType();
		result = result * PRIME + ($logType == null ? 43 : $logType.hashCode());
		final Object $relatedBill = this.getRelatedBill();
		result = result * PRIME + ($relatedBill == null ? 43 : $relatedBill.hashCode());
		final Object $itemKey = this.getItemKey();
		result = result * PRIME + ($itemKey == null ? 43 : $itemKey.hashCode());
		final Object $storageDate = this.getStorageDate();
		result = result * PRIME + ($storageDate == null ? 43 : $storageDate.hashCode());
		final Object $soi = this.getSoi();
		result = result * PRIME + ($soi == null ? 43 : $soi.hashCode());
		final Object $occurTime = this.getOccurTime();
		result = result * PRIME + ($occurTime == null ? 43 : $occurTime.hashCode());
		final Object $status = this.getStatus();
		result = result * PRIME + ($status == null ? 43 : $status.hashCode());
		final Object $refObj = this.getRefObj();
		result = result * PRIME + ($refObj == null ? 43 : $refObj.hashCode());
		final Object $description = this.getDescription();
		result = result * PRIME + ($description == null ? 43 : $description.hashCode());
		final Object $dept = this.getDept();
		result = result * PRIME + ($dept == null ? 43 : $dept.hashCode());
		final Object $srcPoint = this.getSrcPoint();
		result = result * PRIME + ($srcPoint == null ? 43 : $srcPoint.hashCode());
		final Object $srcPointCode = this.getSrcPointCode();
		result = result * PRIME + ($srcPointCode == null ? 43 : $srcPointCode.hashCode());
		final Object $srcStock = this.getSrcStock();
		result = result * PRIME + ($srcStock == null ? 43 : $srcStock.hashCode());
		final Object $srcStockCode = this.getSrcStockCode();
		result = result * PRIME + ($srcStockCode == null ? 43 : $srcStockCode.hashCode());
		final Object $dstPoint = this.getDstPoint();
		result = result * PRIME + ($dstPoint == null ? 43 : $dstPoint.hashCode());
		final Object $dstPointCode = this.getDstPointCode();
		result = result * PRIME + ($dstPointCode == null ? 43 : $dstPointCode.hashCode());
		final Object $dstStock = this.getDstStock();
		result = result * PRIME + ($dstStock == null ? 43 : $dstStock.hashCode());
		final Object $dstStockCode = this.getDstStockCode();
		result = result * PRIME + ($dstStockCode == null ? 43 : $dstStockCode.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return "InventoryLog(id=" + this.getId() + ", logType=" + this.getLogType() + ", incDec=" + this.getIncDec()
				+ ", relatedBill=" + this.getRelatedBill() + ", itemKey=" + this.getItemKey() + ", storageDate="
				+ this.getStorageDate() + ", soi=" + this.getSoi() + ", occurQuantity=" + this.getOccurQuantity()
				+ ", occurTime=" + this.getOccurTime() + ", status=" + this.getStatus() + ", refObj=" + this.getRefObj()
				+ ", refObjId=" + this.getRefObjId() + ", invId=" + this.getInvId() + ", description="
				+ this.getDescription() + ", dept=" + this.getDept() + ", srcPoint=" + this.getSrcPoint()
				+ ", srcPointCode=" + this.getSrcPointCode() + ", srcStock=" + this.getSrcStock() + ", srcStockCode="
				+ this.getSrcStockCode() + ", dstPoint=" + this.getDstPoint() + ", dstPointCode="
				+ this.getDstPointCode() + ", dstStock=" + this.getDstStock() + ", dstStockCode="
				+ this.getDstStockCode() + ", srcQty=" + this.getSrcQty() + ", dstQty=" + this.getDstQty() + ")";
	}

}
