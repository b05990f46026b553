/*
 * Spring Data JPA repository for BigItem with Long ids, relying only on inherited CRUD, paging and
 * Specification queries.
 */
package com.dorvevel.basicdata.repository;

import com.dorvevel.basicdata.domain.BigItem;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface BigItemRepository extends JpaRepository<BigItem,Long>, JpaSpecificationExecutor<BigItem> {

}
