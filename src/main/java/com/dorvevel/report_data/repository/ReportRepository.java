/*
 * Spring Data repository for Report entities keyed by Integer, offering both CRUD and
 * Specification-based dynamic queries.
 */
package com.dorvevel.report_data.repository;

import com.dorvevel.report_data.domain.Report;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

public interface ReportRepository extends JpaRepository<Report, Integer>, JpaSpecificationExecutor<Report> {
}
