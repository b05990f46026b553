/*
 * Mapped superclass that adds the audit columns to each subclass table. Spring Data's
 * AuditingEntityListener fills in the creator and last modifier. Hibernate stamps the creation and
 * update times when a row is inserted or updated.
 */
package com.dorvevel.base;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.EntityListeners;
import javax.persistence.MappedSuperclass;

import lombok.Getter;
import lombok.Setter;
import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;
import org.springframework.data.annotation.CreatedBy;
import org.springframework.data.annotation.LastModifiedBy;
import org.springframework.data.jpa.domain.support.AuditingEntityListener;

/**
 * 通用字段：创建人、更新人、创建时间、更新时间，保存时自动填充
 */
@Getter
@Setter
@MappedSuperclass
@EntityListeners(AuditingEntityListener.class)
public class BaseEntity implements Serializable {

    /**
     * updatable = false leaves the stored creator unchanged on later updates, even if the entity
     * carries a different value.
     */
    @CreatedBy
    @Column(name = "create_by", updatable = false)
    @ApiModelProperty(value = "创建人")
    private String createBy;

    @LastModifiedBy
    @Column(name = "update_by")
    @ApiModelProperty(value = "更新人")
    private String updateBy;

    /**
     * Set by Hibernate when the row is inserted; updates never rewrite it because the column is
     * excluded from them.
     */
    @CreationTimestamp
    @Column(name = "create_time", updatable = false)
    @ApiModelProperty(value = "创建时间")
    private Timestamp createTime;

    @UpdateTimestamp
    @Column(name = "update_time")
    @ApiModelProperty(value = "更新时间")
    private Timestamp updateTime;
}
