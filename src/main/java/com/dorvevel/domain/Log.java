/*
 * JPA entity for the sys_log table, recording who made a request, a description, the log type, the
 * client IP and the returned data.
 */
package com.dorvevel.domain;

import java.io.Serializable;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Data;
import org.hibernate.annotations.CreationTimestamp;

/**
 * 日志
 */
@Entity
@Data
@Table(name = "sys_log")
public class Log implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "log_id")
    private Long id;

    private String username;

    private String description;

    private String logType;

    private String requestIp;

    /**
     * A text column, so long return data is not held to the default string column length.
     */
    @Column(columnDefinition = "text")
    private String returnData;

    /**
     * Hibernate fills this when the row is first inserted.
     */
    @CreationTimestamp
    private Timestamp createTime;
}
