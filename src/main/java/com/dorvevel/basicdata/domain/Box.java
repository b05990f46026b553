/*
 * JPA entity for base_box with a database-generated id and many-to-one links to Item, Point and
 * Dept. It also has plain columns for order number, sort, IP and lamp code and status.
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
@Table(name = "base_box")
public class Box extends BaseEntity implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "ID")
    private Long id;

    private String code;

    private String name;

    @ManyToOne
    @JoinColumn(name = "item_id")
    private Item item;

    @ManyToOne
    @JoinColumn(name = "point_id")
    private Point point;

    private Boolean enabled;

    private String orderNumber;

    @ManyToOne
    @JoinColumn(name = "dept_id")
    private Dept dept;

    private Integer sort;

    /**
     * The column name is quoted with backticks; with the field named iP, Lombok generates getIP
     * and setIP.
     */
    @Column(name = "`IP`")
    private String iP;

    private String lampStatus;

    private String lampCode;

    /**
     * Null-skipping merge from source; the associations are copied as references, so this row ends
     * up pointing at the same Item, Point and Dept objects as source.
     */
    public void copy(Box source) {
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
