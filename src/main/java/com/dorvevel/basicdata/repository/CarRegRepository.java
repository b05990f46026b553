/*
 * Spring Data JPA repository for CarReg with Long ids, using only the inherited CRUD, paging and
 * Specification queries.
 */
package com.dorvevel.basicdata.repository;

import com.dorvevel.basicdata.domain.CarReg;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface CarRegRepository extends JpaRepository<CarReg,Long>, JpaSpecificationExecutor<CarReg> {
}
