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
    public String sendAgvTaskImpl(AgvTask agvTask);

    String sendAgvTaskLXImpl(List<AgvTask> agvTask);

    String sendAgvTaskGTImpl(List<AgvTask> agvTask,List<AgvTask> agvTasks1);

    public String containerIn(String containerCode,String locCode);

    public String containerOut(String containerCode);

    public String containerQuery(String containerCode);

    public int QueryCount(String siteCode);

    public int querypoint(String containerCode);

    public void getConveyorState(String siteCode);

    AgvTask toEntity(AgvTaskDto taskDto);

    void agvTaskCallback(AgvTask agvTask, String type, String action);

    AgvTask findBycontainerCode(String containerCode);

    List<AgvTask> queryByAgvTask(String taskCode, String taskGroup, String taskType, int priority, String containerCode);

    List<AgvTask> queryByAgvTask(String taskCode, String taskGroup, String containerCode);

    boolean findByendSlotCode(String containerCode, String endSlotCode, String taskGroup);

    AgvTask findByjobCode(String containerCode,String jobCode);

    List<AgvTask> findByjobCode(String jobCode);

    AgvTask findByStockCode(String containerCode, String startSlotCode, String endSlotCode);

    List<AgvTask> findByAgvList(String agvCode,String processType);

    List<AgvTask> findById(List<Integer> ids);
}
