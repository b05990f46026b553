/*
 * JPA entity for sys_dict_detail: one label and value pair of a dictionary, with a dictSort
 * number.
 */
package com.dorvevel.modules.system.domain;

import com.dorvevel.base.BaseEntity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * 字典详情：标签与值
 */
@Entity
@Getter
@Setter
@Table(name = "sys_dict_detail")
public class DictDetail extends BaseEntity implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "detail_id")
    private Long id;

    /**
     * Owning side of the relation, stored in dict_id and loaded eagerly by the JPA default for
     * many-to-one.
     */
    @ManyToOne
    @JoinColumn(name = "dict_id")
    private Dict dict;

    /**
     * DictServiceImpl keys its map by this label, so labels that repeat within one dictionary
     * collapse to a single map entry.
     */
    private String label;

    private String value;

    private Integer dictSort;
}
