/*
 * Spring Data JPA repository for Log keyed by Long, offering only inherited CRUD, paging and
 * sorting.
 */
package com.dorvevel.repository;

import com.dorvevel.domain.Log;

import org.springframework.data.jpa.repository.JpaRepository;

public interface LogRepository extends JpaRepository<Log, Long> {
}
