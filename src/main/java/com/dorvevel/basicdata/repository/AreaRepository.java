/*
 * Spring Data JPA repository for Area with Long ids, declaring nothing beyond the inherited CRUD,
 * paging and Specification queries.
 */
package com.dorvevel.basicdata.repository;

import com.dorvevel.basicdata.domain.Area;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface AreaRepository extends JpaRepository<Area,Long>, JpaSpecificationExecutor<Area> {
}
