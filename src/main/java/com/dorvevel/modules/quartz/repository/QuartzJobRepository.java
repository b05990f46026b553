/*
 * Spring Data JPA access to QuartzJob rows keyed by Long, with specification queries and a derived
 * finder that returns the unpaused jobs.
 */
package com.dorvevel.modules.quartz.repository;

import com.dorvevel.modules.quartz.domain.QuartzJob;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface QuartzJobRepository extends JpaRepository<QuartzJob, Long>, JpaSpecificationExecutor<QuartzJob> {

    List<QuartzJob> findByIsPauseIsFalse();
}
