/*
 * Spring Data JPA repository for CountDetail entities with Long ids, offering only inherited CRUD,
 * paging and Specification queries.
 */
package com.dorvevel.businessdata.repository;

import com.dorvevel.businessdata.domain.CountDetail;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface CountDetailRepository extends JpaRepository<CountDetail, Long>, JpaSpecificationExecutor<CountDetail> {
}
