/*
 * JPA entity for data_count_plan whose id is not generated, so the id must be set before
 * persisting. It links many-to-one to a Dept and holds code, name, status, type, ordered and
 * counted quantities, a remark, and a source name and id pair.
 */
package com.dorvevel.businessdata.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.dorvevel.base.BaseEntity;
import com.dorvevel.modules.system.domain.Dept;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Data
@Table(name = "data_count_plan")
public class CountPlan extends BaseEntity implements Serializable {

    // 由服务以雪花算法赋值
    @Id
    @Column(name = "`id`")
    @ApiModelProperty(value = "ID")
    private Long id;

    private String code;

    private String name;

    @ManyToOne
    @JoinColumn(name = "dept_id")
    private Dept dept;

    private String status;

    private String type;

    private Double orderQty;

    private Double countQty;

    private String remark;

    private String sourceName;

    private Long sourceId;

    /**
     * Null-skipping merge from source; an update that carries only status changes status and keeps
     * every other field.
     */
    public void copy(CountPlan source) {
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
