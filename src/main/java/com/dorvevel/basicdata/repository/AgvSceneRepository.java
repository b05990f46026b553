/*
 * Spring Data JPA repository for AgvScene with Long ids; CRUD, paging and Specification queries
 * are all inherited.
 */
package com.dorvevel.basicdata.repository;

import com.dorvevel.basicdata.domain.AgvScene;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface AgvSceneRepository  extends JpaRepository<AgvScene,Long>,JpaSpecificationExecutor<AgvScene> {

}
