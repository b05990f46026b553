/*
 * Spring Data JPA repository for Task rows in data_task, with native queries keyed by ASN detail,
 * pick detail, AGV task or destination point.
 */
package com.dorvevel.businessdata.repository;

import com.dorvevel.businessdata.domain.Task;

import java.util.List;
import java.util.Map;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.jpa.repository.Query;

public interface TaskRepository extends JpaRepository<Task, Long>, JpaSpecificationExecutor<Task> {

    /**
     * Selects only the id column of tasks linked to the ASN detail.
     */
    @Query(value = "SELECT u.id FROM data_task u WHERE u.asn_detail_id=?1", nativeQuery = true)
    List<Map<String, String>> getAsnTask(Long asnDetailId);

    /**
     * Returns tasks whose moved quantity is still below plan: with plan_qty 10 and move_qty 4 the
     * task appears here, not in getPickAllTask.
     */
    @Query(value = "SELECT * FROM data_task t WHERE t.pick_detail_id=?1 and t.plan_qty>t.move_qty ", nativeQuery = true)
    List<Task> getPickNotAllTask(Long pickDetailId);

    /**
     * Returns tasks where move_qty equals plan_qty exactly; a task moved beyond its plan appears
     * in neither pick query.
     */
    @Query(value = "SELECT * FROM data_task t WHERE t.pick_detail_id=?1 and t.plan_qty=t.move_qty ", nativeQuery = true)
    List<Task> getPickAllTask(Long pickDetailId);

    @Query(value = "SELECT * FROM data_task t WHERE t.agv_task_id=?1 ", nativeQuery = true)
    List<Task> getAgvTaskList(Integer agvTaskId);

    /**
     * Expects at most one task per ASN detail; returns null when none exists and raises an error
     * when several do.
     */
    @Query(value = "SELECT Id FROM data_task t WHERE t.asn_detail_id =?1", nativeQuery = true)
    Long getAsnDetailIdToId(Long asnDetailId);

    /**
     * Returns tasks whose destination code starts with MA1151-QHL, created after time and in the
     * given status.
     */
    @Query(value = "select * from data_task a where a.dst_point_code like 'MA1151-QHL%' and  a.create_time > :time and a.task_status =:status",
            nativeQuery = true)
    List<Task> queryInQHData(String time, String status);


    /**
     * Same filter as queryInQHData without the status condition.
     */
    @Query(value = "select * from data_task a where a.dst_point_code like 'MA1151-QHL%' and  a.create_time > :time",
            nativeQuery = true)
    List<Task> queryInQHALLData(String time);
}
