/*
 * Spring Data JPA repository for Item with Long ids; it declares no methods of its own.
 */
package com.dorvevel.basicdata.repository;

import com.dorvevel.basicdata.domain.Item;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ItemRepository extends JpaRepository<Item,Long>, JpaSpecificationExecutor<Item> {

}
