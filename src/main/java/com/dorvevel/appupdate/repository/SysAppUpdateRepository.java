package com.dorvevel.appupdate.repository;

import com.dorvevel.appupdate.domain.SysAppUpdate;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;

/**
 * app_update
 */
public interface SysAppUpdateRepository extends JpaRepository<SysAppUpdate, Integer>, JpaSpecificationExecutor<SysAppUpdate> {
}
