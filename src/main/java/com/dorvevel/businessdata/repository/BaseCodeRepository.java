/*
 * Spring Data JPA repository for BaseCode entities with Integer ids, plus a derived lookup by the
 * code property.
 */
package com.dorvevel.businessdata.repository;

import com.dorvevel.businessdata.domain.BaseCode;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface BaseCodeRepository extends JpaRepository<BaseCode, Integer>, JpaSpecificationExecutor<BaseCode> {

    /**
     * Returns null when no row has the code; several matching rows raise an error.
     */
    BaseCode findByCode(String code);

}
