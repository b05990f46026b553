/*
 * Spring Data JPA repository for TaskLog entities, with a native lookup of a log by its task id.
 */
package com.dorvevel.businessdata.repository;

import com.dorvevel.businessdata.domain.TaskLog;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

public interface TaskLogRepository extends JpaRepository<TaskLog, Long>, JpaSpecificationExecutor<TaskLog> {

    /**
     * Returns null when the task has no log; several logs for the same task raise an error.
     */
    @Query(value = "SELECT * FROM data_task_log log WHERE log.task_id=?1  ", nativeQuery = true)
    TaskLog getTaskLogbyTaskId(long taskId);
}
