package com.dorvevel.businessdata.service;

import com.dorvevel.businessdata.ReturnJson.RPTaskList;
import com.dorvevel.businessdata.domain.Task;
import com.dorvevel.businessdata.inputJson.IPTask;
import com.dorvevel.businessdata.service.dto.TaskDto;
import com.dorvevel.businessdata.service.dto.TaskQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
 * Task contract with Long ids. pickConfirm and pickBarBack take a primitive task id and quantity
 * and declare a checked Exception. getPickNotAllTask and getPickAllTask split a pick detail's
 * tasks into partial and complete picks. getAgvTaskList takes an Integer, matching the AGV task id
 * type.
 */
public interface TaskService {

    /**
     * 查询数据分页
     * @param criteria 条件
     * @param pageable 分页参数
     * @return Map<String, Object>
     */
    Map<String,Object> queryAll(TaskQueryCriteria criteria, Pageable pageable);

    /**
     * 查询所有数据不分页
     * @param criteria 条件参数
     * @return List<TaskDto>
     */
    List<TaskDto> queryAll(TaskQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return TaskDto
     */
    TaskDto findById(Long id);

    /**
     * 创建
     * @param resources /
     * @return TaskDto
     */
    TaskDto create(Task resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(Task resources);

    /**
     * 删除
     * @param ids /
     */
    void deleteAll(Long[] ids);

    /**
     * 导出数据
     * @param all 待导出的数据
     * @param response /
     * @throws IOException /
     */
    void download(List<TaskDto> all, HttpServletResponse response) throws IOException;

    /**
     * 将Dto转为实体
     * @param taskDto
     * @return
     */
    Task toEntity(TaskDto taskDto);

    /**
     * 创建任务
     * @return
     */
    Task storeTask();

    /**
     * 获取提交部分拣货的任务
     * @param pickDetailId
     * @return
     */
    List<Task> getPickNotAllTask(Long pickDetailId);

    /**
     * 获取提交完全拣货的任务
     * @param pickDetailId
     * @return
     */
    List<Task> getPickAllTask(Long pickDetailId);

    /**
     * 确认签收
     * @param taskId
     * @param qty
     */
    void pickConfirm(long taskId, double qty) throws Exception;

    /**
     * 签收撤回
     * @param taskId
     * @param qty
     */
    void pickBarBack(long taskId, double qty) throws Exception;

    /**
     * 任务查询
     * @param ipTask
     * @return
     */
    List<RPTaskList> queryTaskApp(IPTask ipTask);

    //根据agvId查询agv任务列表
    List<Task> getAgvTaskList(Integer agvTaskId);

    /**
     * Takes a Long point id, not a point code string.
     */
    List<Task> findbyPointCode(Long pointId);
}
