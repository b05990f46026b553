/*
 * JPA entity for one row of sys_lamp_log, holding a required ip with the button box, button code,
 * operation type, request and return content, and return state, all as strings. Lombok @Data
 * generates the accessors, equals, hashCode and toString. copy merges another LampLog into this
 * one.
 */
package com.dorvevel.basicdata.domain;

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
import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
@Entity
@Table(name="sys_lamp_log")
public class LampLog extends BaseEntity implements Serializable {

    /**
     * The database identity column assigns id on insert, so a new instance has a null id until it
     * is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "ID")
    private Long id;

    @Column(name = "`ip`",nullable = false)
    @NotBlank
    @ApiModelProperty(value = "ip")
    private String ip;

    @Column(name = "`button_box`")
    @ApiModelProperty(value = "所属按钮盒")
    private String buttonBox;

    @Column(name = "`button_code`")
    @ApiModelProperty(value = "按钮编码")
    private String buttonCode;

    @Column(name = "`operation_type`")
    @ApiModelProperty(value = "操作类型")
    private String operationType;


    @Column(name = "`request_content`")
    @ApiModelProperty(value = "请求内容")
    private String requestContent;


    @Column(name = "`return_content`")
    @ApiModelProperty(value = "返回内容")
    private String returnContent;

    @Column(name = "`return_state`")
    @ApiModelProperty(value = "返回状态")
    private String returnState;



    /**
     * Null properties of source are skipped, so this object keeps its own values there; any
     * non-null value, id included, overwrites. For example, a source carrying only returnState
     * changes just returnState.
     */
    public void copy(LampLog source){
        BeanUtil.copyProperties(source,this, CopyOptions.create().setIgnoreNullValue(true));
    }
}
