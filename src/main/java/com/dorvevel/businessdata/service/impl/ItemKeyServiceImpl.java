/*
 * Manages item keys, which pair an item with batch-style attributes such as propC1 and
 * orderNumber. It provides the same repository-backed query, paging, CRUD and spreadsheet export
 * as the other services, using ItemKeyMapper for DTO conversion. getItemKey is a find-or-create
 * lookup built as HQL on the EntityManager: it returns the first key matching the given item and
 * attributes and inserts a new one when none matches.
 */
package com.dorvevel.businessdata.service.impl;

import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.businessdata.domain.ItemKey;
import com.dorvevel.businessdata.repository.ItemKeyRepository;
import com.dorvevel.businessdata.service.ItemKeyService;
import com.dorvevel.businessdata.service.dto.ItemKeyDto;
import com.dorvevel.businessdata.service.dto.ItemKeyQueryCriteria;
import com.dorvevel.businessdata.service.mapstruct.ItemKeyMapper;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.PageUtil;
import com.dorvevel.utils.QueryHelp;
import com.dorvevel.utils.ValidationUtil;
import lombok.AllArgsConstructor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.servlet.http.HttpServletResponse;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@AllArgsConstructor
public class ItemKeyServiceImpl implements ItemKeyService {
    private final ItemKeyRepository itemKeyRepository;
    private final ItemKeyMapper itemKeyMapper;
    private final EntityManager entityManager;

    @Override
    public Map<String, Object> queryAll(ItemKeyQueryCriteria criteria, Pageable pageable) {
        // Criteria become a JPA predicate, and the mapped page is packed into a map by PageUtil.
        Page<ItemKey> page = itemKeyRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(itemKeyMapper::toDto));
    }

    @Override
    public List<ItemKeyDto> queryAll(ItemKeyQueryCriteria criteria) {
        return itemKeyMapper.toDto(itemKeyRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public ItemKeyDto findById(Long id) {
        // An empty ItemKey with a null id is used when the id is unknown, so the
        // ValidationUtil.isNull check is what reports it.
        ItemKey itemKey = itemKeyRepository.findById(id).orElseGet(ItemKey::new);
        ValidationUtil.isNull(itemKey.getId(), "ItemKey", "id", id);
        return itemKeyMapper.toDto(itemKey);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ItemKeyDto create(ItemKey resources) {
        return itemKeyMapper.toDto(itemKeyRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(ItemKey resources) {
        // Fields are copied onto the loaded entity so that save updates the existing row.
        ItemKey itemKey = itemKeyRepository.findById(resources.getId()).orElseGet(ItemKey::new);
        ValidationUtil.isNull( itemKey.getId(),"ItemKey","id",resources.getId());
        itemKey.copy(resources);
        itemKeyRepository.save(itemKey);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // Ids are deleted one at a time, and an empty array does nothing.
        for (Long id : ids) {
            itemKeyRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<ItemKeyDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ItemKeyDto itemKey : all) {
            // Insertion order of these keys fixes the column order of the export.
            Map<String,Object> map = new LinkedHashMap<>();
            map.put("物料序号", itemKey.getItem());
            map.put("批次号", itemKey.getPropC1());
            map.put("序列号", itemKey.getPropC2());
            map.put("属性3", itemKey.getPropC3());
            map.put("属性4", itemKey.getPropC4());
            map.put("属性5", itemKey.getPropC5());
            map.put("属性6", itemKey.getPropC6());
            map.put("生产日期", itemKey.getPropD1());
            map.put("到期日期", itemKey.getPropD2());
            map.put("仓库ID", itemKey.getDept());
            map.put("创建人", itemKey.getCreateBy());
            map.put("修改人", itemKey.getUpdateBy());
            map.put("创建时间", itemKey.getCreateTime());
            map.put("修改时间", itemKey.getUpdateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ItemKey getItemKey(Item item, String propC1, String orderNumber) {
        String hql = " from ItemKey ik where 1=1 ";
        // A null or zero-length propC1 or orderNumber adds no filter, so that attribute is not
        // compared at all.
        boolean hasPropC1 = propC1 != null && propC1.length() > 0;
        boolean hasOrderNumber = orderNumber != null && orderNumber.length() > 0;
        if (item != null) {
            hql = hql + " and ik.item.id=" + item.getId() + " ";
        }
        if (hasPropC1) {
            hql = hql + " and ik.propC1=:propC1 ";
        }
        if (hasOrderNumber) {
            hql = hql + " and ik.orderNumber=:orderNumber ";
        }
        // Parameters are bound under the same conditions that added their placeholders, keeping
        // the HQL and its bindings in step.
        Query query = entityManager.createQuery(hql);
        if (hasPropC1) {
            query.setParameter("propC1", propC1);
        }
        if (hasOrderNumber) {
            query.setParameter("orderNumber", orderNumber);
        }
        List<ItemKey> itemKeyList = query.getResultList();
        ItemKey itemKey = null;
        // With no ordering, the first of several matches is whichever the database returns first.
        // If every argument is absent, any existing key can match.
        if (itemKeyList.size()>0) {
            itemKey = itemKeyList.get(0);
        } else {
            // The new key stores propC1 and orderNumber exactly as passed, including an empty
            // string that was ignored when filtering. Its dept comes from the item, or is null
            // when there is no item.
            itemKey = new ItemKey();
            itemKey.setItem(item);
            itemKey.setDept(item == null ? null : item.getDept());
            itemKey.setPropC1(propC1);
            itemKey.setOrderNumber(orderNumber);
            create(itemKey);
        }
        return itemKey;
    }
}
