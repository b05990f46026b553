/*
 * JPA entity for sys_dept. Departments form a tree through pid, which holds the parent's id as a
 * plain number rather than as a relation; subCount and deptSort are stored alongside.
 */
package com.dorvevel.modules.system.domain;

import com.dorvevel.base.BaseEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;

/**
 * 部门（仓库）
 */
@Entity
@Data
@Table(name = "sys_dept")
public class Dept extends BaseEntity implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "dept_id")
    @ApiModelProperty(value = "ID")
    private Long id;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "是否启用")
    private Boolean enabled;

    /**
     * With no relation mapped, the parent must be fetched separately by this id, and nothing here
     * checks that it exists.
     */
    @ApiModelProperty(value = "上级部门")
    private Long pid;

    @ApiModelProperty(value = "子节点数目")
    private Integer subCount;

    @ApiModelProperty(value = "排序")
    private Integer deptSort;
}
