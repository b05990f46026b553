/*
 * Manages log records of button-box operations, each with the caller ip, box and button code,
 * operation type, request and reply content, and reply state. Records are stored through
 * LampLogRepository and mapped to LampLogDto by LampLogMapper. Queries build a JPA Specification
 * from the criteria via QueryHelp.getPredicate, paged or unpaged. findById and update load the
 * stored row and check its id with ValidationUtil.isNull first. download turns DTOs into ordered
 * column maps for FileUtil.downloadExcel.
 */
package com.dorvevel.basicdata.service.impl;

import com.dorvevel.basicdata.domain.LampLog;
import com.dorvevel.basicdata.repository.LampLogRepository;
import com.dorvevel.basicdata.service.LampLogService;
import com.dorvevel.basicdata.service.dto.LampLogDto;
import com.dorvevel.basicdata.service.dto.LampLogQueryCriteria;
import com.dorvevel.basicdata.service.mapstruct.LampLogMapper;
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

/**
* @description 服务实现
**/
@Service
@RequiredArgsConstructor
public class LampLogServiceImpl implements LampLogService {

    private final LampLogRepository lampLogRepository;
    private final LampLogMapper lampLogMapper;

    @Override
    public Map<String,Object> queryAll(LampLogQueryCriteria criteria, Pageable pageable){
        // Page.map converts only the content, so a page of 20 entities out of 140 becomes 20 DTOs
        // that still report 140 in total.
        Page<LampLog> page = lampLogRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder),pageable);
        return PageUtil.toPage(page.map(lampLogMapper::toDto));
    }

    @Override
    public List<LampLogDto> queryAll(LampLogQueryCriteria criteria){
        return lampLogMapper.toDto(lampLogRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public LampLogDto findById(Long id) {
        // A missing log gives an empty LampLog whose id is null, and that null is what the check
        // below receives.
        LampLog lampLog = lampLogRepository.findById(id).orElseGet(LampLog::new);
        ValidationUtil.isNull(lampLog.getId(),"LampLog","id",id);
        return lampLogMapper.toDto(lampLog);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public LampLogDto create(LampLog resources) {
        return lampLogMapper.toDto(lampLogRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(LampLog resources) {
        // Loading first and copying onto the stored row means save writes the persisted entity.
        // The id check before copy keeps an unknown id from being saved.
        LampLog lampLog = lampLogRepository.findById(resources.getId()).orElseGet(LampLog::new);
        ValidationUtil.isNull( lampLog.getId(),"LampLog","id",resources.getId());
        lampLog.copy(resources);
        lampLogRepository.save(lampLog);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // Each id is deleted by a separate call in array order; an empty array deletes nothing.
        for (Long id : ids) {
            lampLogRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<LampLogDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (LampLogDto lampLog : all) {
            // Insertion order of the LinkedHashMap fixes the export's column order, from ip
            // through to update time.
            Map<String,Object> map = new LinkedHashMap<>();
            map.put("ip", lampLog.getIp());
            map.put("所属按钮盒", lampLog.getButtonBox());
            map.put("按钮编码", lampLog.getButtonCode());
            map.put("操作类型", lampLog.getOperationType());
            map.put("请求内容", lampLog.getRequestContent());
            map.put("返回内容", lampLog.getReturnContent());
            map.put("返回状态", lampLog.getReturnState());
            map.put("创建人", lampLog.getCreateBy());
            map.put("修改人", lampLog.getUpdateBy());
            map.put("创建时间", lampLog.getCreateTime());
            map.put("修改时间", lampLog.getUpdateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }
}
