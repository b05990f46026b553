/*
 * Declares the service contract for AGV task records. It covers paged and unpaged criteria
 * queries, create, update, delete by ids and export to an HTTP response. Several operations take
 * one task, a list or two lists of tasks, or a container code, and return a String. Lookups by
 * container, stock, slot and job code return entities rather than DTOs.
 */
package com.dorvevel.businessdata.service;

import com.dorvevel.businessdata.domain.AgvTask;
import com.dorvevel.businessdata.service.dto.AgvTaskDto;
import com.dorvevel.businessdata.service.dto.AgvTaskQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

public interface AgvTaskService {

    /**
     * 查询数据分页
     * @param criteria 条件
     * @param pageable 分页参数
     * @return Map<String, Object>
     */
    Map<String,Object> queryAll(AgvTaskQueryCriteria criteria, Pageable pageable);

    /**
     * 查询所有数据不分页
     * @param criteria 条件参数
     * @return List<AgvTaskDto>
     */
    List<AgvTaskDto> queryAll(AgvTaskQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return AgvTaskDto
     */
    AgvTaskDto findById(Integer id);

    /**
     * 创建
     * @param resources /
     * @return AgvTaskDto
     */
    AgvTaskDto create(AgvTask resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(AgvTask resources);

    /**
     * 删除
     * @param ids /
     */
    void deleteAll(Integer[] ids);

    /**
     * 导出数据
     * @param all 待导出的数据
     * @param response /
     * @throws IOException /
     */
    void download(List<AgvTaskDto> all, HttpServletResponse response) throws IOException;
    /**
     * Takes a single task; the two variants below take one list or two separate lists of tasks,
     * and all three report back as a String.
     */
    public String sendAgvTaskImpl(AgvTask agvTask);

    String sendAgvTaskLXImpl(List<AgvTask> agvTasks);

    String sendAgvTaskGTImpl(List<AgvTask> agvTasks1,List<AgvTask> agvTasks2);

    public String containerIn(String containerCode,String position);

    public String containerOut(String containerCode);

    public String containerQuery(String containerCode);

    /**
     * Returns an int for a task code, as querypoint does for a point code.
     */
    public int QueryCount(String taskCode);

    public int querypoint(String pointCode);

    /**
     * Declared void, so a caller gets no conveyor state back from this call itself.
     */
    public void getConveyorState(String conveyorId);

    AgvTask toEntity(AgvTaskDto taskDto);

    void agvTaskCallback(AgvTask agvTask, String status, String containerCode);

    AgvTask findBycontainerCode(String containerCode);

    /**
     * The five-argument overload also takes status and an int beScan value; the three-argument one
     * below takes only stock code, type and job type.
     */
    List<AgvTask> queryByAgvTask(String stockCode, String status, String type, int beScan, String jobType);

    List<AgvTask> queryByAgvTask(String stockCode, String type, String jobType);

    boolean findByendSlotCode(String endSlotCode, String type, String jobType);

    /**
     * Overloaded: with a container code it yields a single AgvTask, and with the job value alone a
     * List.
     */
    AgvTask findByjobCode(String jobForce,String containerCode);

    List<AgvTask> findByjobCode(String jobForce);

    AgvTask findByStockCode(String containerCode, String type, String jobType);

    List<AgvTask> findByAgvList(String type,String jobType);

    /**
     * List overload of findById: takes Integer ids and returns AgvTask entities, not the single
     * AgvTaskDto form.
     */
    List<AgvTask> findById(List<Integer> ids);
}
