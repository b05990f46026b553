/*
 * Manages item master data such as code, name, specs, classes, dimensions, units, pack factor and
 * barcode, stored through ItemRepository and mapped to ItemDto by ItemMapper. Listing, id lookup,
 * create, update, delete and Excel export follow the same pattern as the other basic-data
 * services. Two code lookups differ: findByCode uses query-by-example on the code alone, while
 * existItem runs a JPQL query through the EntityManager that also requires the item to be enabled.
 * findByItemId and toEntity hand back entities rather than DTOs.
 */
package com.dorvevel.basicdata.service.impl;

import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.repository.ItemRepository;
import com.dorvevel.basicdata.service.ItemService;
import com.dorvevel.basicdata.service.dto.ItemDto;
import com.dorvevel.basicdata.service.dto.ItemQueryCriteria;
import com.dorvevel.basicdata.service.mapstruct.ItemMapper;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.PageUtil;
import com.dorvevel.utils.QueryHelp;
import com.dorvevel.utils.ValidationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import org.springframework.data.domain.Example;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* @description 服务实现
**/
@Service
@RequiredArgsConstructor
public class ItemServiceImpl implements ItemService {

    private final ItemRepository itemRepository;
    private final ItemMapper itemMapper;
    /**
     * Used only by existItem, which runs a hand-written JPQL query instead of a repository method.
     */
    private final EntityManager entityManager;
    @Override
    public Map<String,Object> queryAll(ItemQueryCriteria criteria, Pageable pageable){
        Page<Item> page = itemRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder),pageable);
        return PageUtil.toPage(page.map(itemMapper::toDto));
    }

    @Override
    public List<ItemDto> queryAll(ItemQueryCriteria criteria){
        return itemMapper.toDto(itemRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public ItemDto findById(Long id) {
        // An unknown id gives an empty Item whose null id is what the check below receives.
        Item item = itemRepository.findById(id).orElseGet(Item::new);
        ValidationUtil.isNull(item.getId(),"Item","id",id);
        return itemMapper.toDto(item);
    }

    @Override
    @Transactional
    public Item findByItemId(Long id) {
        // No id check runs here, unlike findById. An unknown id returns an empty Item with a null
        // id, so callers must test getId themselves.
        return itemRepository.findById(id).orElseGet(Item::new);
    }

    @Override
    @Transactional
    public ItemDto findByCode(String itemCode) {
        // This is a query-by-example probe. With the default matcher from Example.of, only the
        // probe's non-null properties, here the code, become conditions.
        Item itemExample=new Item();
        itemExample.setCode(itemCode);
        Example<Item> example = Example.of(itemExample);
        List<Item> its = itemRepository.findAll(example);
        // No sort is given, so when several items share a code, which one comes back is not fixed.
        // No match returns null rather than throwing.
        if(its.size()>0){
            return itemMapper.toDto(its.get(0));
        }
        return null;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ItemDto create(Item resources) {
        return itemMapper.toDto(itemRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(Item resources) {
        // The check runs before copy, so an unknown id stops here. The persisted row, not the
        // argument, is the one saved.
        Item item = itemRepository.findById(resources.getId()).orElseGet(Item::new);
        ValidationUtil.isNull( item.getId(),"Item","id",resources.getId());
        item.copy(resources);
        itemRepository.save(item);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // Ids are deleted one repository call at a time, in array order; an empty array does
        // nothing.
        for (Long id : ids) {
            itemRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<ItemDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ItemDto item : all) {
            // LinkedHashMap keeps insertion order, so the spreadsheet columns follow the order of
            // these put calls.
            Map<String,Object> map = new LinkedHashMap<>();
            map.put("代码", item.getCode());
            map.put("名称", item.getName());
            map.put("规格", item.getSpecs());
            map.put("客户ID", item.getStructureId());
            map.put("描述", item.getDescription());
            map.put("状态", item.getEnabled());
            map.put("保质期", item.getValidPeriod());
            map.put("预警天数", item.getAlertLeadingDays());
            map.put("大类", item.getLargeClass());
            map.put("中类", item.getCenterClass());
            map.put("小类", item.getSmallClass());
            map.put("物料类型", item.getGoodType());
            map.put("长", item.getLength());
            map.put("宽", item.getWidth());
            map.put("高", item.getHeight());
            map.put("重量", item.getWeight());
            map.put("体积", item.getVolume());
            map.put("单位", item.getUnit());
            map.put("大单位", item.getMasterUnit());
            map.put("包装系数", item.getPackNumber());
            map.put("条码", item.getBarCode());
            map.put("仓库ID", item.getDept());
            map.put("来源名称", item.getSourceName());
            map.put("来源序号", item.getSourceId());
            map.put("创建人", item.getCreateBy());
            map.put("修改人", item.getUpdateBy());
            map.put("创建时间", item.getCreateTime());
            map.put("修改时间", item.getUpdateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }

    @Override
    public Item toEntity(ItemDto itemDto) {
        return itemMapper.toEntity(itemDto);
    }

    @Override
    public Item existItem(String itemCode) {
        // Unlike findByCode, this also requires enabled to be true, so a disabled item with the
        // code yields null. The code is bound as the named parameter :code rather than joined into
        // the query text.
        String hql=" from Item it where it.code=:code and it.enabled=true ";
        Query query = entityManager.createQuery(hql);
        query.setParameter("code", itemCode);
        // getResultList returns a raw List, read here as Item because the query selects the Item
        // entity.
        List<Item> its = query.getResultList();
        if(its.size()>0){
            return its.get(0);
        }
        return null;
    }


}
