/*
 * Serves AGV scene records through the repository, converting entities to DTOs with the mapper.
 * Queries pass the criteria object to QueryHelp to build a JPA predicate, with or without paging.
 * create and update save entities inside transactions, and deleteAll removes records by id.
 * download flattens DTOs into ordered rows for FileUtil.downloadExcel. The repository and mapper
 * are the only state and are set through the Lombok-generated constructor.
 */
package com.dorvevel.basicdata.service.impl;

import com.dorvevel.basicdata.domain.AgvScene;
import com.dorvevel.basicdata.repository.AgvSceneRepository;
import com.dorvevel.basicdata.service.AgvSceneService;
import com.dorvevel.basicdata.service.dto.AgvSceneDto;
import com.dorvevel.basicdata.service.dto.AgvSceneQueryCriteria;
import com.dorvevel.basicdata.service.mapstruct.AgvSceneMapper;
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

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* AGV场景服务接口实现
*/
@Service
@AllArgsConstructor
public class AgvSceneServiceImpl implements AgvSceneService {

    private final AgvSceneRepository agvSceneRepository;

    private final AgvSceneMapper agvSceneMapper;


    @Override
    public Map<String, Object> queryAll(AgvSceneQueryCriteria criteria, Pageable pageable) {
        // The specification uses only root, criteria and builder and ignores the query argument;
        // page.map converts each entity while keeping the page totals, and PageUtil.toPage turns
        // the result into a map.
        Page<AgvScene> page = agvSceneRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(agvSceneMapper::toDto));
    }

    @Override
    public List<AgvSceneDto> queryAll(AgvSceneQueryCriteria criteria){
        return agvSceneMapper.toDto(agvSceneRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public AgvSceneDto findById(Long id) {
        // A missing row yields a new AgvScene instead of an empty Optional; its id then goes to
        // ValidationUtil.isNull, together with the entity name, field name and requested id,
        // before mapping.
        AgvScene agvScene = agvSceneRepository.findById(id).orElseGet(AgvScene::new);
        ValidationUtil.isNull(agvScene.getId(),"AgvScene","id",id);
        return agvSceneMapper.toDto(agvScene);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AgvSceneDto create(AgvScene resources) {
        return agvSceneMapper.toDto(agvSceneRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(AgvScene resources) {
        // Incoming fields are copied onto the loaded entity, and that entity is saved rather than
        // the argument; rollbackFor = Exception.class also rolls back on checked exceptions.
        AgvScene agvScene = agvSceneRepository.findById(resources.getId()).orElseGet(AgvScene::new);
        ValidationUtil.isNull( agvScene.getId(),"AgvScene","id",resources.getId());
        agvScene.copy(resources);
        agvSceneRepository.save(agvScene);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // Deletes in array order with one repository call per id; an empty array deletes nothing.
        for (Long id : ids) {
            agvSceneRepository.deleteById(id);
        }
    }

	@Override
    public void download(List<AgvSceneDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (AgvSceneDto agvScene : all) {
            // LinkedHashMap keeps insertion order, so these keys become the column order of each
            // exported row.
            Map<String,Object> map = new LinkedHashMap<>();
                map.put("仓库ID", agvScene.getDept());
                map.put("代码", agvScene.getCode());
                map.put("名称", agvScene.getName());
                map.put("备注", agvScene.getRemark());
                map.put("创建人", agvScene.getCreateBy());
                map.put("修改人", agvScene.getUpdateBy());
                map.put("创建时间", agvScene.getCreateTime());
                map.put("修改时间", agvScene.getUpdateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }
}
