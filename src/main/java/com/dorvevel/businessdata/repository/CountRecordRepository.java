/*
 * Spring Data JPA repository for CountRecord entities with Long ids, offering only inherited CRUD,
 * paging and Specification queries.
 */
package com.dorvevel.businessdata.repository;

import com.dorvevel.businessdata.domain.CountRecord;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface CountRecordRepository extends JpaRepository<CountRecord, Long>, JpaSpecificationExecutor<CountRecord> {
}
