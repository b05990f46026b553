package com.dorvevel.businessdata.service;

import com.dorvevel.businessdata.domain.TaskLog;
import com.dorvevel.businessdata.service.dto.TaskLogDto;
import com.dorvevel.businessdata.service.dto.TaskLogQueryCriteria;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Pageable;

/**
 * Task log contract with Long ids, covering paging, listing, CRUD and export.
 */
public interface TaskLogService {

    /**
     * 查询数据分页
     * @param criteria 条件
     * @param pageable 分页参数
     * @return Map<String, Object>
     */
    Map<String,Object> queryAll(TaskLogQueryCriteria criteria, Pageable pageable);

    /**
     * 查询所有数据不分页
     * @param criteria 条件参数
     * @return List<TaskLogDto>
     */
    List<TaskLogDto> queryAll(TaskLogQueryCriteria criteria);

    /**
     * 根据ID查询
     * @param id ID
     * @return TaskLogDto
     */
    TaskLogDto findById(Long id);

    /**
     * 创建
     * @param resources /
     * @return TaskLogDto
     */
    TaskLogDto create(TaskLog resources);

    /**
     * 编辑
     * @param resources /
     */
    void update(TaskLog resources);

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
    void download(List<TaskLogDto> all, HttpServletResponse response) throws IOException;

    /**
     * taskId is a primitive long, so a null id cannot be passed.
     */
    TaskLog getTaskLog(long taskId);
}
