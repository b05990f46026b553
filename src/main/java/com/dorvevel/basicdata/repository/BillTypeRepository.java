/*
 * Spring Data JPA repository for BillType with Long ids; no methods are declared beyond the
 * inherited ones.
 */
package com.dorvevel.basicdata.repository;

import com.dorvevel.basicdata.domain.BillType;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface BillTypeRepository extends JpaRepository<BillType,Long>, JpaSpecificationExecutor<BillType> {
}
