/*
 * Task log service over the TaskLog repository, offering paged or full criteria lookups, lookup by
 * id, create, update, bulk delete, spreadsheet export and lookup by task id. QueryHelp turns query
 * criteria into a JPA predicate, which runs through the repository's specification findAll.
 * TaskLogMapper converts each result entity to a DTO before it leaves the service. Update loads
 * the stored row first and copies the incoming fields onto it, so an unknown id fails validation
 * instead of inserting a new row.
 */
package com.dorvevel.businessdata.service.impl;

import com.dorvevel.businessdata.domain.TaskLog;
import com.dorvevel.businessdata.repository.TaskLogRepository;
import com.dorvevel.businessdata.service.TaskLogService;
import com.dorvevel.businessdata.service.dto.TaskLogDto;
import com.dorvevel.businessdata.service.dto.TaskLogQueryCriteria;
import com.dorvevel.businessdata.service.mapstruct.TaskLogMapper;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.PageUtil;
import com.dorvevel.utils.QueryHelp;
import com.dorvevel.utils.ValidationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@RequiredArgsConstructor
public class TaskLogServiceImpl implements TaskLogService {

    private final TaskLogRepository taskLogRepository;
    private final TaskLogMapper taskLogMapper;

    @Override
    public Map<String,Object> queryAll(TaskLogQueryCriteria criteria, Pageable pageable){
        // QueryHelp builds the WHERE clause from the criteria object, and pageable supplies paging
        // and sorting. PageUtil.toPage wraps the mapped DTO page into a map for the response.
        Page<TaskLog> page = taskLogRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder),pageable);
        return PageUtil.toPage(page.map(taskLogMapper::toDto));
    }

    @Override
    public List<TaskLogDto> queryAll(TaskLogQueryCriteria criteria){
        // Uses the same filter as the paged variant but returns every matching row, which is the
        // list download consumes.
        return taskLogMapper.toDto(taskLogRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root,criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public TaskLogDto findById(Long id) {
        // A missing row yields a blank TaskLog with a null id, so the ValidationUtil.isNull check
        // on the next line is what turns "not found" into an error naming the requested id.
        TaskLog taskLog = taskLogRepository.findById(id).orElseGet(TaskLog::new);
        ValidationUtil.isNull(taskLog.getId(),"TaskLog","id",id);
        return taskLogMapper.toDto(taskLog);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public TaskLogDto create(TaskLog resources) {
        return taskLogMapper.toDto(taskLogRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(TaskLog resources) {
        // Loading first keeps update from ever creating a record. An unknown id gives an empty
        // entity whose null id is rejected before copy runs.
        TaskLog taskLog = taskLogRepository.findById(resources.getId()).orElseGet(TaskLog::new);
        ValidationUtil.isNull( taskLog.getId(),"TaskLog","id",resources.getId());
        taskLog.copy(resources);
        taskLogRepository.save(taskLog);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // Each id is removed by its own repository call, in array order. An empty array deletes
        // nothing.
        for (Long id : ids) {
            taskLogRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<TaskLogDto> all, HttpServletResponse response) throws IOException {
        // Each DTO becomes one LinkedHashMap whose insertion order fixes the spreadsheet column
        // order. FileUtil.downloadExcel writes the keys as header texts into the response.
        List<Map<String, Object>> list = new ArrayList<>();
        for (TaskLogDto taskLog : all) {
            Map<String,Object> map = new LinkedHashMap<>();
            map.put("物料序号", taskLog.getItem());
            map.put("物料属性序号", taskLog.getItemKey());
            map.put("任务序号", taskLog.getTask());
            map.put("源容器", taskLog.getSrcStock());
            map.put("目标容器", taskLog.getDstStock());
            map.put("源点位", taskLog.getSrcPoint());
            map.put("目标点位", taskLog.getDstPoint());
            map.put("源容器编码", taskLog.getSrcStockCode());
            map.put("目标容器编码", taskLog.getDstStockCode());
            map.put("源点位编码", taskLog.getSrcLocCode());
            map.put("目标点位编码", taskLog.getDstLocCode());
            map.put("属性6", taskLog.getInvStatus());
            map.put("退回", taskLog.getBeBack());
            map.put("拣货数量", taskLog.getMoveQty());
            map.put("发运数量", taskLog.getShipQty());
            map.put("上架号", taskLog.getPutCode());
            map.put("库存ID", taskLog.getInvId());
            map.put("仓库ID", taskLog.getDept());
            map.put("创建人", taskLog.getCreateBy());
            map.put("修改人", taskLog.getUpdateBy());
            map.put("发运人", taskLog.getShipBy());
            map.put("发运时间", taskLog.getShipTime());
            map.put("创建时间", taskLog.getCreateTime());
            map.put("修改时间", taskLog.getUpdateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }

    @Override
    public TaskLog getTaskLog(long taskId) {
        // Looks the log up by the task's id through a custom repository query, not by the log's
        // own id.
        return taskLogRepository.getTaskLogbyTaskId(taskId);
    }

}
