/*
 * Spring Data JPA repository for CountPlan entities with Long ids, offering only inherited CRUD,
 * paging and Specification queries.
 */
package com.dorvevel.businessdata.repository;

import com.dorvevel.businessdata.domain.CountPlan;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface CountPlanRepository extends JpaRepository<CountPlan, Long>, JpaSpecificationExecutor<CountPlan> {
}
