/*
 * Spring Data JPA repository for Inventory entities with Long ids, offering only inherited CRUD,
 * paging and Specification queries.
 */
package com.dorvevel.businessdata.repository;

import com.dorvevel.businessdata.domain.Inventory;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface InventoryRepository extends JpaRepository<Inventory, Long>, JpaSpecificationExecutor<Inventory> {
}
