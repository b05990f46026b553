/*
 * Spring Data JPA repository for TableConfig. Unlike the other repositories its id type is
 * Integer, so findById and deleteById take Integer keys.
 */
package com.dorvevel.basicdata.repository;

import com.dorvevel.basicdata.domain.TableConfig;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface TableConfigRepository extends JpaRepository<TableConfig, Integer>, JpaSpecificationExecutor<TableConfig> {

}
