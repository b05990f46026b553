/*
 * Spring Data JPA repository for AsnDetail entities with Long ids, offering only inherited CRUD,
 * paging and Specification queries.
 */
package com.dorvevel.businessdata.repository;

import com.dorvevel.businessdata.domain.AsnDetail;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface AsnDetailRepository extends JpaRepository<AsnDetail, Long>, JpaSpecificationExecutor<AsnDetail> {
}
