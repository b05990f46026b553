/*
 * JPA entity for sys_dict: a named dictionary together with its details.
 */
package com.dorvevel.modules.system.domain;

import com.dorvevel.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * 字典，如 agv_on_off（描述为 ON 或 OFF）、item_unit、item_type
 */
@Entity
@Getter
@Setter
@Table(name = "sys_dict")
public class Dict extends BaseEntity implements Serializable {

    /**
     * Only getters and setters are generated, so no equals, hashCode or toString walks into the
     * details.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "dict_id")
    private Long id;

    private String name;

    private String description;

    /**
     * mappedBy makes DictDetail.dict own the dict_id column. The list loads lazily by default, so
     * reading it needs an open session, as DictServiceImpl provides.
     */
    @OneToMany(mappedBy = "dict")
    private List<DictDetail> dictDetails;
}
