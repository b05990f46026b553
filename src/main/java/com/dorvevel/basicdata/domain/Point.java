/*
 * JPA entity for base_point with a database-generated id and many-to-one links to Area and Dept.
 * It holds three coordinate columns and the integers rows, col and line. This class places no
 * constraint on the status, type and code strings.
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
@Table(name = "base_point")
public class Point extends BaseEntity implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "ID")
    private Long id;

    private String code;

    private String name;

    private String status;

    private String description;

    private String beatCode;

    private String itemCode;

    @ManyToOne
    @JoinColumn(name = "area_id")
    private Area area;

    private Boolean enabled;

    @ManyToOne
    @JoinColumn(name = "dept_id")
    private Dept dept;

    @Column(name = "pos_x")
    private Double posX;

    @Column(name = "pos_y")
    private Double posY;

    @Column(name = "pos_z")
    private Double posZ;

    private String type;

    private Integer heat;

    /**
     * Hibernate treats the backtick-quoted name as a quoted identifier in the SQL it generates.
     */
    @Column(name = "`rows`")
    private Integer rows;

    private Integer col;

    private Integer line;

    /**
     * Null-skipping property merge from source; a source with a null area keeps this point's
     * current area.
     */
    public void copy(Point source) {
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
