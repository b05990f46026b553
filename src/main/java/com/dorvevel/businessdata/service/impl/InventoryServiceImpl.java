/*
 * Provides the inventory service: criteria-based listing and paging, single-record lookup, create,
 * update, delete and spreadsheet export, plus hand-built HQL queries for picking and planning.
 * Standard CRUD goes through InventoryRepository, and results are mapped to InventoryDto by
 * InventoryMapper. The custom queries run on the injected EntityManager and return Inventory
 * entities directly. getInventory can insert a missing record through create, so it also writes
 * when called for putaway.
 */
package com.dorvevel.businessdata.service.impl;

import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.businessdata.domain.Inventory;
import com.dorvevel.businessdata.domain.ItemKey;
import com.dorvevel.businessdata.repository.InventoryRepository;
import com.dorvevel.businessdata.service.InventoryService;
import com.dorvevel.businessdata.service.dto.InvQueryCriteria;
import com.dorvevel.businessdata.service.dto.InventoryDto;
import com.dorvevel.businessdata.service.dto.InventoryQueryCriteria;
import com.dorvevel.businessdata.service.mapstruct.InventoryMapper;
import com.dorvevel.modules.system.domain.Dept;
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
public class InventoryServiceImpl implements InventoryService {

    private final InventoryRepository inventoryRepository;
    private final InventoryMapper inventoryMapper;
    private final EntityManager entityManager;

    @Override
    public Map<String, Object> queryAll(InventoryQueryCriteria criteria, Pageable pageable) {
        // The criteria object is turned into a JPA predicate, and each entity on the page is
        // mapped to a DTO before PageUtil packs the page into a map for the caller.
        Page<Inventory> page = inventoryRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(inventoryMapper::toDto));
    }

    @Override
    public List<InventoryDto> queryAll(InventoryQueryCriteria criteria) {
        return inventoryMapper.toDto(inventoryRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    public List<InventoryDto> queryAll(InvQueryCriteria criteria) {
        return inventoryMapper.toDto(inventoryRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public InventoryDto findById(Long id) {
        // When no row exists, an empty Inventory with a null id is used, so the
        // ValidationUtil.isNull check below is what reports the unknown id.
        Inventory inventory = inventoryRepository.findById(id).orElseGet(Inventory::new);
        ValidationUtil.isNull(inventory.getId(), "Inventory", "id", id);
        return inventoryMapper.toDto(inventory);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public InventoryDto create(Inventory resources) {
        return inventoryMapper.toDto(inventoryRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(Inventory resources) {
        // The managed entity is loaded first and copy() moves the incoming fields onto it, so the
        // save updates the existing row instead of inserting one from the detached argument.
        Inventory inventory = inventoryRepository.findById(resources.getId()).orElseGet(Inventory::new);
        ValidationUtil.isNull( inventory.getId(),"Inventory","id",resources.getId());
        inventory.copy(resources);
        inventoryRepository.save(inventory);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // Each id gets its own deleteById call, in array order, and an empty array deletes
        // nothing.
        for (Long id : ids) {
            inventoryRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<InventoryDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (InventoryDto inventory : all) {
            // LinkedHashMap keeps insertion order, so these keys become the export's column
            // headings in exactly this order.
            Map<String,Object> map = new LinkedHashMap<>();
            map.put("单据号", inventory.getBillCode());
            map.put("物料属性", inventory.getItemKey());
            map.put("点位", inventory.getPoint());
            map.put("点位号", inventory.getPointCode());
            map.put("容器", inventory.getStock());
            map.put("容器号", inventory.getStockCode());
            map.put("大容器", inventory.getBigStock());
            map.put("数量", inventory.getQuantity());
            map.put("分配数", inventory.getQueuedQty());
            map.put("重量", inventory.getWeight());
            map.put("体积", inventory.getVolume());
            map.put("描述", inventory.getDescription());
            map.put("是否锁定", inventory.getBeLock());
            map.put("是否不良品", inventory.getBeReject());
            map.put("状态", inventory.getStatus());
            map.put("存货日期", inventory.getStorageDate());
            map.put("仓库ID", inventory.getDept());
            map.put("创建人", inventory.getCreateBy());
            map.put("修改人", inventory.getUpdateBy());
            map.put("创建时间", inventory.getCreateTime());
            map.put("修改时间", inventory.getUpdateTime());
            list.add(map);
        }
        // Each map in the list is one exported row, handed to FileUtil together with the response.
        FileUtil.downloadExcel(list, response);
    }

    @Override
    public Inventory toEntity(InventoryDto inventoryDto) {
        return inventoryMapper.toEntity(inventoryDto);
    }

    @Override
    public List<Inventory> queryInventory(long itemId, String areaName) {
        // Only the oldest-first, fully free stock of one item is returned: quantity must be
        // positive and queuedQty exactly zero. For example, itemId 5 with areaName null yields
        // every such record of item 5 in any area, ordered by createTime.
        String hql = " FROM Inventory inv " +
                " WHERE 1=1 " +
                " and inv.itemKey.item.id=" + itemId + "  " +
                " and inv.quantity>0 " +
                " and inv.queuedQty=0 " +
                (areaName != null ? " and inv.point.area.name=:areaName  " : "") +
                " order by inv.createTime ";
        Query query = entityManager.createQuery(hql);
        // The named parameter exists in the HQL only when areaName is non-null, so it must be
        // bound under the same condition.
        if (areaName != null) {
            query.setParameter("areaName", areaName);
        }
        return query.getResultList();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Inventory getInventory(ItemKey itemKey, Point point, Stock stock, Dept dept, String type) {
        // Each non-null argument adds one id filter, and a null argument leaves that field
        // unconstrained.
        String hql = " from Inventory inv where 1=1 and inv.quantity>0 ";
        if (itemKey != null) {
            hql = hql + " and inv.itemKey.id=" + itemKey.getId() + " ";
        }
        if (point != null) {
            hql = hql + " and inv.point.id=" + point.getId() + " ";
        }
        if (stock != null) {
            hql = hql + " and inv.stock.id=" + stock.getId() + " ";
        }
        if (dept != null) {
            hql = hql + " and inv.dept.id=" + dept.getId() + " ";
        }
        Query query = entityManager.createQuery(hql);
        List<Inventory> inventoryList = query.getResultList();
        Inventory inventory = null;
        // With no order by clause, the database decides which of several matching records comes
        // first and is returned.
        if (inventoryList.size() > 0) {
            inventory = inventoryList.get(0);
        } else {
            // on putaway, a missing inventory record is created
            if (type.equals("RECEIVING_UP")) {
                inventory = new Inventory();
                inventory.setItemKey(itemKey);
                inventory.setPoint(point);
                inventory.setPointCode(point.getCode());
                inventory.setStock(stock);
                inventory.setStockCode(stock.getCode());
                inventory.setDept(dept);
                // The DTO returned by create is not used, and the method returns the entity it
                // built.
                create(inventory);
            }
        }
        return inventory;
    }

    @Override
    public List<Inventory> queryInventory(Stock stock) {
        // Lists only records in this container whose quantity is positive.
        String hql = " from Inventory inv where inv.stock.id=" + stock.getId() + "  and inv.quantity>0 ";
        Query query = entityManager.createQuery(hql);
        return query.getResultList();
    }

    @Override
    public List<Inventory> getInvForPlan(String type, Long areaId, Long itemId, Long deptId) {
        // Unlike the other queries, this one also accepts zero-quantity records, as long as
        // nothing is allocated (queuedQty <= 0).
        String hql = " from Inventory inv where 1=1 " +
                " and inv.queuedQty<=0 and inv.quantity>=0";
        // Exactly one scope filter is applied per type. For example, ZONE with areaId 3 keeps
        // records whose point lies in area 3. An unrecognised type adds no filter, so all
        // unallocated records are returned.
        if (type.equals("ZONE")) {
            hql += " and inv.point.area.id=" + areaId;
        } else if (type.equals("ITEM")) {
            hql += " and inv.itemKey.item.id=" + itemId;
        } else if (type.equals("WAREHOUSE")) {
            hql += " and inv.dept.id=" + deptId;
        }
        Query query = entityManager.createQuery(hql);
        return query.getResultList();
    }

    public List<Object[]> queryItemStock() {
        // Returns one Object[] per item code: the code, the item name (max() is needed because
        // name is not grouped), and the number of records with positive quantity.
        String hql = "select inv.itemKey.item.code,max(inv.itemKey.item.name),count(inv.id) " +
                " from Inventory inv where 1=1 and inv.quantity>0 group by inv.itemKey.item.code order by inv.itemKey.item.code";
        Query query = entityManager.createQuery(hql);
        return query.getResultList();
    }
}
