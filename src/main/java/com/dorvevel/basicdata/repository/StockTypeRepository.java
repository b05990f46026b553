/*
 * Spring Data JPA repository for StockType with Long ids; all of its operations are inherited.
 */
package com.dorvevel.basicdata.repository;

import com.dorvevel.basicdata.domain.StockType;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface StockTypeRepository extends JpaRepository<StockType, Long>, JpaSpecificationExecutor<StockType> {
}
