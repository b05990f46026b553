/*
 * Spring Data JPA repository for LampLog with Long ids, relying solely on inherited CRUD, paging
 * and Specification queries.
 */
package com.dorvevel.basicdata.repository;

import com.dorvevel.basicdata.domain.LampLog;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface LampLogRepository extends JpaRepository<LampLog,Long>, JpaSpecificationExecutor<LampLog> {

}
