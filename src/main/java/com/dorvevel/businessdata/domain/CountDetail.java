package com.dorvevel.businessdata.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.dorvevel.base.BaseEntity;
import com.dorvevel.basicdata.domain.Area;
import com.dorvevel.basicdata.domain.Item;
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
@Table(name = "data_count_detail")
public class CountDetail extends BaseEntity implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "ID")
    private Long id;

    @OneToOne
    @JoinColumn(name = "`plan_id`")
    @ApiModelProperty(value = "计划")
    private CountPlan plan;

    @OneToOne
    @JoinColumn(name = "`item_id`")
    @ApiModelProperty(value = "物料")
    private Item item;

    @OneToOne
    @JoinColumn(name = "`area_id`")
    @ApiModelProperty(value = "库区")
    private Area area;

    @OneToOne
    @JoinColumn(name = "`warehouse_id`")
    @ApiModelProperty(value = "仓库")
    private Dept warehouse;

    @Column(name = "`inv_id`")
    @ApiModelProperty(value = "库存")
    private Long invId;

    @Column(name = "`plan_qty`")
    @ApiModelProperty(value = "计划数量")
    private Double planQty = 0D;

    @Column(name = "`count_qty`")
    @ApiModelProperty(value = "盘点数量")
    private Double countQty = 0D;

    @Column(name = "`remark`")
    @ApiModelProperty(value = "备注")
    private String remark;

    @OneToOne
    @JoinColumn(name = "`dept_id`")
    @ApiModelProperty(value = "仓库ID")
    private Dept dept;

    public void copy(CountDetail source) {
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }

    public Long getId() {
        return this.id;
    }

    public CountPlan getPlan() {
        return this.plan;
    }

    public Item getItem() {
        return this.item;
    }

    public Area getArea() {
        return this.area;
    }

    public Dept getWarehouse() {
        return this.warehouse;
    }

    public Long getInvId() {
        return this.invId;
    }

    public Double getPlanQty() {
        return this.planQty;
    }

    public Double getCountQty() {
        return this.countQty;
    }

    public String getRemark() {
        return this.remark;
    }

    public Dept getDept() {
        return this.dept;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setPlan(final CountPlan plan) {
        this.plan = plan;
    }

    public void setItem(final Item item) {
        this.item = item;
    }

    public void setArea(final Area area) {
        this.area = area;
    }

    public void setWarehouse(final Dept warehouse) {
        this.warehouse = warehouse;
    }

    public void setInvId(final Long invId) {
        this.invId = invId;
    }

    public void setPlanQty(final Double planQty) {
        this.planQty = planQty;
    }

    public void setCountQty(final Double countQty) {
        this.countQty = countQty;
    }

    public void setRemark(final String remark) {
        this.remark = remark;
    }

    public void setDept(final Dept dept) {
        this.dept = dept;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CountDetail)) {
            return false;
        }
        final CountDetail other = (CountDetail) o;
        if (!other.canEqual((Object) this)) {
            return false;
        }
        Object this$id = this.getId();
        Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) {
            return false;
        }
        Object this$invId = this.getInvId();
        Object other$invId = other.getInvId();
        if (this$invId == null ? other$invId != null : !this$invId.equals(other$invId)) {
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
        Object this$plan = this.getPlan();
        Object other$plan = other.getPlan();
        if (this$plan == null ? other$plan != null : !this$plan.equals(other$plan)) {
            return false;
        }
        Object this$item = this.getItem();
        Object other$item = other.getItem();
        if (this$item == null ? other$item != null : !this$item.equals(other$item)) {
            return false;
        }
        Object this$area = this.getArea();
        Object other$area = other.getArea();
        if (this$area == null ? other$area != null : !this$area.equals(other$area)) {
            return false;
        }
        Object this$warehouse = this.getWarehouse();
        Object other$warehouse = other.getWarehouse();
        if (this$warehouse == null ? other$warehouse != null : !this$warehouse.equals(other$warehouse)) {
            return false;
        }
        Object this$remark = this.getRemark();
        Object other$remark = other.getRemark();
        if (this$remark == null ? other$remark != null : !this$remark.equals(other$remark)) {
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
        return other instanceof CountDetail;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        Object $invId = this.getInvId();
        result = result * PRIME + ($invId == null ? 43 : $invId.hashCode());
        Object $planQty = this.getPlanQty();
        result = result * PRIME + ($planQty == null ? 43 : $planQty.hashCode());
        Object $countQty = this.getCountQty();
        result = result * PRIME + ($countQty == null ? 43 : $countQty.hashCode());
        Object $plan = this.getPlan();
        result = result * PRIME + ($plan == null ? 43 : $plan.hashCode());
        Object $item = this.getItem();
        result = result * PRIME + ($item == null ? 43 : $item.hashCode());
        Object $area = this.getArea();
        result = result * PRIME + ($area == null ? 43 : $area.hashCode());
        Object $warehouse = this.getWarehouse();
        result = result * PRIME + ($warehouse == null ? 43 : $warehouse.hashCode());
        Object $remark = this.getRemark();
        result = result * PRIME + ($remark == null ? 43 : $remark.hashCode());
        Object $dept = this.getDept();
        result = result * PRIME + ($dept == null ? 43 : $dept.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CountDetail(id=" + this.getId() + ", plan=" + this.getPlan() + ", item=" + this.getItem() + ", area=" + this.getArea() + ", warehouse=" + this.getWarehouse() + ", invId=" + this.getInvId() + ", planQty=" + this.getPlanQty() + ", countQty=" + this.getCountQty() + ", remark=" + this.getRemark() + ", dept=" + this.getDept() + ")";
    }
}
