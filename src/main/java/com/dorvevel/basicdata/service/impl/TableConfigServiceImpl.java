/*
 * Stores table configurations. Create first searches for a row with the same table type and
 * creator, and updates that row instead of inserting when one exists. The other methods are the
 * usual criteria search, id lookup, update, delete and Excel export through TableConfigRepository
 * and TableConfigMapper. Update loads the stored row and copies the incoming fields onto it before
 * saving.
 */
package com.dorvevel.basicdata.service.impl;

import com.dorvevel.basicdata.domain.TableConfig;
import com.dorvevel.basicdata.repository.TableConfigRepository;
import com.dorvevel.basicdata.service.TableConfigService;
import com.dorvevel.basicdata.service.dto.TableConfigDto;
import com.dorvevel.basicdata.service.dto.TableConfigQueryCriteria;
import com.dorvevel.basicdata.service.mapstruct.TableConfigMapper;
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
public class TableConfigServiceImpl implements TableConfigService {

    private final TableConfigRepository tableConfigRepository;
    private final TableConfigMapper tableConfigMapper;

    @Override
    public Map<String,Object> queryAll(TableConfigQueryCriteria criteria, Pageable pageable){
        Page<TableConfig> page = tableConfigRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root,criteria,criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(tableConfigMapper::toDto));
    }

    @Override
    public List<TableConfigDto> queryAll(TableConfigQueryCriteria criteria){
        return tableConfigMapper.toDto(tableConfigRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root,criteria,criteriaBuilder)));
    }

    @Override
    @Transactional
    public TableConfigDto findById(Integer id) {
        TableConfig tableConfig = tableConfigRepository.findById(id).orElseGet(TableConfig::new);
        ValidationUtil.isNull(tableConfig.getId(),"TableConfig","id",id);
        return tableConfigMapper.toDto(tableConfig);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public TableConfigDto create(TableConfig resources) {
		TableConfigQueryCriteria criteria = new TableConfigQueryCriteria();
		// An empty table type returns null with nothing saved; a non-empty one becomes part of the
		// search for an existing row.
		if(resources.getTableType().length()>0) {
			criteria.setTableType(resources.getTableType());
		}else {
			return null;
		}
		// createBy narrows the search to the same creator. With tableType "grid" and createBy
		// "admin", only rows matching both values are candidates.
		criteria.setCreateBy(resources.getCreateBy());
		// an existing config for the same table type and creator is overwritten instead of adding a new one
		List<TableConfig> list = tableConfigRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root,criteria,criteriaBuilder));
        if(list.size()>0) {
        	// When several rows match, the first one returned is overwritten. The incoming entity
        	// itself is not saved; its id is only passed to the check as the value to report.
        	TableConfig tableConfig = list.get(0);
        	ValidationUtil.isNull( tableConfig.getId(),"TableConfig","id",resources.getId());
        	tableConfig.copy(resources);
        	tableConfigRepository.save(tableConfig);
        	return tableConfigMapper.toDto(tableConfig);
        }
        // With no match, the incoming entity is saved as a new row.
        return tableConfigMapper.toDto(tableConfigRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(TableConfig resources) {
        // A missing id yields a blank TableConfig, whose null id goes to the ValidationUtil check.
        TableConfig tableConfig = tableConfigRepository.findById(resources.getId()).orElseGet(TableConfig::new);
        ValidationUtil.isNull( tableConfig.getId(),"TableConfig","id",resources.getId());
        tableConfig.copy(resources);
        tableConfigRepository.save(tableConfig);
    }

    @Override
    public void deleteAll(Integer[] ids) {
        // Deletes one id per repository call, in array order.
        for (Integer id : ids) {
            tableConfigRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<TableConfigDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (TableConfigDto tableConfig : all) {
            // The key order here sets the column order of the exported sheet.
            Map<String,Object> map = new LinkedHashMap<>();
            map.put(" tableType", tableConfig.getTableType());
            map.put(" value", tableConfig.getValue());
            map.put(" createBy", tableConfig.getCreateBy());
            map.put(" updateBy", tableConfig.getUpdateBy());
            map.put(" createTime", tableConfig.getCreateTime());
            map.put(" updateTime", tableConfig.getUpdateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }
}
