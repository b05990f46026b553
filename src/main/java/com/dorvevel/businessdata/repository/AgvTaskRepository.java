/*
 * Spring Data JPA repository for AgvTask rows keyed by Integer, adding native SQL over
 * data_agv_task to the inherited CRUD and Specification queries. The native queries filter tasks
 * by status, type, job type and slot codes. In-progress tasks are those in status ATCALL or
 * UP_CONTAINER, and some queries also count OPEN. Methods returning a single AgvTask expect at
 * most one matching row.
 */
package com.dorvevel.businessdata.repository;

import com.dorvevel.businessdata.domain.AgvTask;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

/**
 * findBycontainerCode returns null when no unfinished PICK/ROLLER_MOVE task exists for the stock,
 * and Spring Data raises an error if several match. queryByAgvTask skips the stock filter when the
 * code is null or empty: with a null argument, ?1 != '' is NULL, so the if falls to 1=1. Passing
 * '' with status OPEN therefore returns every task matching the other four conditions, ordered by
 * update_time.
 */
public interface AgvTaskRepository extends JpaRepository<AgvTask, Integer>, JpaSpecificationExecutor<AgvTask> {
    /**
     * 查询容器未完成的滚筒搬运拣货任务
     *
     * @param stockCode
     * @return
     */
    @Query(value = "SELECT * FROM data_agv_task  where type='PICK' and job_type='ROLLER_MOVE' and  status not in ('FINISH','CANCEL') and stock_code=?1  ", nativeQuery = true)
    AgvTask findBycontainerCode(String stockCode);

    /**
     * UNION merges tasks whose end slot or start slot begins with MA1151-QH and removes duplicate
     * rows, so a task with both slots matching appears once.
     */
    @Query(value = "select * FROM data_agv_task a  where a.`status` in ('ATCALL','UP_CONTAINER','OPEN') AND a.end_slot_code like 'MA1151-QH%' UNION" +
            " select * FROM data_agv_task a  where a.`status` in ('ATCALL','UP_CONTAINER','OPEN') AND a.start_slot_code like 'MA1151-QH%' ",
            nativeQuery = true)
    List<AgvTask> queryAgvTaskPerformedQH();

    /**
     * MOVE ROLLER
     * @param stockCode
     * @param status
     * @param type
     * @param beScan
     * @return
     */
    @Query(value = "SELECT * FROM data_agv_task  where 1=1 and  if((?1 !='' and ?1 is not null) ,stock_code=?1,1=1)  and status=?2 and type=?3 and be_scan=?4 and job_type=?5 order by update_time ", nativeQuery = true)
    List<AgvTask> queryByAgvTask(String stockCode, String status, String type, int beScan, String jobType);

    /**
     * 查询起始库位上执行中的任务
     * @param startSlotCode
     * @return
     */
    @Query(value = "select * FROM data_agv_task a  where a.`status` in ('ATCALL','UP_CONTAINER') AND a.start_slot_code = ?1",
            nativeQuery = true)
    List<AgvTask> findStartTask(String startSlotCode);

    /**
     * 查询目标库位上执行中的任务
     * @param endSlotCode
     * @return
     */
    @Query(value = "select * FROM data_agv_task a  where a.`status` in ('ATCALL','UP_CONTAINER') AND a.end_slot_code = ?1",
            nativeQuery = true)
    List<AgvTask> findEndTask(String endSlotCode);

    /**
     * Returns each distinct non-null line slot code of OPEN PICK tasks in ascending order;
     * elements are raw column values, hence List<Object>.
     */
    @Query(value = "select line_slot_code from data_agv_task where type='PICK' and `status`='OPEN' and line_slot_code is not null GROUP BY line_slot_code order by line_slot_code " ,
            nativeQuery = true)
    List<Object> queryGroupAgvTask();

    /**
     * Lists OPEN PICK tasks on one line slot, oldest created first; a null argument matches
     * nothing because equality with NULL is never true.
     */
    @Query(value = "select * from data_agv_task where  line_slot_code=?1 and type='PICK' and `status`='OPEN' and line_slot_code is not null  ORDER BY create_time ",
            nativeQuery = true)
    List<AgvTask> queryLineAgvTask(String lineSlotCode);
}
