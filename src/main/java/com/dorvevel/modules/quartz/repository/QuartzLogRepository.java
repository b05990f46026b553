/*
 * Spring Data JPA access to QuartzLog rows keyed by Long, adding specification-based filtering to
 * the standard CRUD and paging methods.
 */
package com.dorvevel.modules.quartz.repository;

import com.dorvevel.modules.quartz.domain.QuartzLog;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface QuartzLogRepository extends JpaRepository<QuartzLog, Long>, JpaSpecificationExecutor<QuartzLog> {
}
