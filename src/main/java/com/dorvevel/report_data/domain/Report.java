/*
 * JPA entity for data_report: a named report with a thumbnail, text content and a department id.
 */
package com.dorvevel.report_data.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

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

@Entity
@Data
@Table(name = "data_report")
public class Report extends BaseEntity implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "ID")
    private Integer id;

    private String name;

    private String thumbnail;

    @Column(columnDefinition = "text")
    private String content;

    private Long deptId;

    /**
     * Copies every non-null property of source onto this object, id included, so fields the source
     * leaves null keep their current values. For example, a source with only name set changes just
     * the name.
     */
    public void copy(Report source) {
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
