/*
 * JPA entity for base_area that gets its audit columns from BaseEntity. The database identity
 * column assigns its id. It refers many-to-one to an AgvScene and a Dept, and also holds a code, a
 * name, coordinates, a heat value, a sequence number and an organisation code.
 */
package com.dorvevel.basicdata.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.dorvevel.base.BaseEntity;
import com.dorvevel.modules.system.domain.Dept;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Data;

@Entity
@Data
@Table(name = "base_area")
public class Area extends BaseEntity implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "ID")
    private Long id;

    private String code;

    private String name;

    private String description;

    private Boolean enabled;

    private Integer heat;

    @Column(name = "pos_x")
    private Double posX;

    @Column(name = "pos_y")
    private Double posY;

    private Integer sequenceNo;

    private String orgCode;

    @ManyToOne
    @JoinColumn(name = "agv_scene_id")
    private AgvScene agvScene;

    @ManyToOne
    @JoinColumn(name = "dept_id")
    private Dept dept;

    /**
     * Merges another Area into this one property by property and skips null values in source, so a
     * partial update leaves unset fields as they were; for example, a source with only name set
     * changes only name. Non-null id and audit values in source are copied as well.
     */
    public void copy(Area source) {
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
