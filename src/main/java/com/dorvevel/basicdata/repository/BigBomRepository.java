/*
 * Spring Data JPA repository for BigBom with Long ids; every operation comes from JpaRepository
 * and JpaSpecificationExecutor.
 */
package com.dorvevel.basicdata.repository;

import com.dorvevel.basicdata.domain.BigBom;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface BigBomRepository extends JpaRepository<BigBom,Long>, JpaSpecificationExecutor<BigBom> {

}
