/*
 * Manages Box records: paged search, lookup, create, delete and export, plus updates that send
 * button-box lamp commands through NettyUtils and reject two boxes that share one IP and lamp
 * code. Several methods run JPQL through the injected EntityManager, for lookups by point code or
 * area and for bulk resetting SHIP point statuses from the boxes that reference them. createTask
 * builds an OPEN AsnDetail for an item, gets its ItemKey, and records an OPEN Task toward an end
 * point inside one transactional method.
 */
package com.dorvevel.basicdata.service.impl;

import cn.hutool.core.date.DateUtil;

import com.dorvevel.Netty.NettyUtils;
import com.dorvevel.basicdata.domain.Box;
import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.basicdata.repository.BoxRepository;
import com.dorvevel.basicdata.service.BoxService;
import com.dorvevel.basicdata.service.ItemService;
import com.dorvevel.basicdata.service.PointService;
import com.dorvevel.basicdata.service.StockService;
import com.dorvevel.basicdata.service.dto.BoxDto;
import com.dorvevel.basicdata.service.dto.BoxQueryCriteria;
import com.dorvevel.basicdata.service.dto.PointDto;
import com.dorvevel.basicdata.service.mapstruct.BoxMapper;
import com.dorvevel.businessdata.domain.AsnDetail;
import com.dorvevel.businessdata.domain.ItemKey;
import com.dorvevel.businessdata.domain.Task;
import com.dorvevel.businessdata.service.AgvTaskService;
import com.dorvevel.businessdata.service.AsnDetailService;
import com.dorvevel.businessdata.service.InventoryService;
import com.dorvevel.businessdata.service.ItemKeyService;
import com.dorvevel.businessdata.service.PickDetailService;
import com.dorvevel.businessdata.service.TaskService;
import com.dorvevel.modules.system.repository.DictRepository;
import com.dorvevel.modules.system.service.DictService;
import com.dorvevel.utils.FileUtil;
import com.dorvevel.utils.PageUtil;
import com.dorvevel.utils.QueryHelp;
import com.dorvevel.utils.RedisUtils;
import com.dorvevel.utils.ValidationUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.Query;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description 服务实现
 **/
@Service
@AllArgsConstructor
@Slf4j
public class BoxServiceImpl implements BoxService {

    private final BoxRepository boxRepository;
    private final BoxMapper boxMapper;
    /**
     * Runs the hand-written JPQL selects and bulk updates in this class.
     */
    private final EntityManager entityManager;

    private final PointService pointService;
    private final StockService stockService;
    private final ItemService itemService;
    private final AsnDetailService asnDetailService;
    private final ItemKeyService itemKeyService;
    private final AgvTaskService agvTaskService;
    private final TaskService taskService;

    private final InventoryService inventoryService;
    private final PickDetailService pickDetailService;
    private final DictRepository dictRepository;
    /**
     * In this class it is only used to delete the ButtonBoxCode key at the start of update.
     */
    private final RedisUtils redisUtils;
    private final DictService dictService;

    @Override
    public Map<String, Object> queryAll(BoxQueryCriteria criteria, Pageable pageable) {
        Page<Box> page = boxRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(boxMapper::toDto));
    }

    @Override
    public List<BoxDto> queryAll(BoxQueryCriteria criteria) {
        return boxMapper.toDto(boxRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root, criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public BoxDto findById(Long id) {
        Box box = boxRepository.findById(id).orElseGet(Box::new);
        ValidationUtil.isNull(box.getId(), "Box", "id", id);
        return boxMapper.toDto(box);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public BoxDto create(Box resources) {
        return boxMapper.toDto(boxRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(Box resources) {
        // The cached key is removed before any check, so it is gone even when the lamp code is
        // unrecognised or the binding check rejects the update.
        redisUtils.del("ButtonBoxCode");
        if (resources.getLampCode() != null && resources.getLampCode().length() > 0) {
            // Each known button code selects its matching light index; an unknown non-empty code
            // logs an error and returns without the binding check or any save.
            switch (resources.getLampCode()) {
                case NettyUtils.button_1:
                    // The lamp command is issued before the binding check and the save below, so
                    // it has already been sent if either of those throws; the returned boolean is
                    // ignored.
                    executeLampStatus(resources.getLampStatus(), resources.getIP(), NettyUtils.light_1);
                    break;
                case NettyUtils.button_2:
                    executeLampStatus(resources.getLampStatus(), resources.getIP(), NettyUtils.light_2);
                    break;
                case NettyUtils.button_3:
                    executeLampStatus(resources.getLampStatus(), resources.getIP(), NettyUtils.light_3);
                    break;
                case NettyUtils.button_4:
                    executeLampStatus(resources.getLampStatus(), resources.getIP(), NettyUtils.light_4);
                    break;
                default:
                    log.error("{}:按钮盒编码【{}】出错", resources.getCode(), resources.getLampCode());
                    return;
            }
        }
        // The duplicate check runs only when both IP and lamp code are non-empty; otherwise the
        // box goes straight to the save below.
        if (resources.getIP() != null && resources.getIP().length() > 0 && resources.getLampCode() != null && resources.getLampCode().length() > 0) {
            // The id condition excludes the box being updated, so re-saving a box with its own IP
            // and lamp code does not count as a clash.
            String hql = " from Box box where box.iP=:ip and box.lampCode=:lampCode and box.id!=:id ";
            Query query = entityManager.createQuery(hql);
            query.setParameter("ip", resources.getIP());
            query.setParameter("lampCode", resources.getLampCode());
            query.setParameter("id", resources.getId());
            List<Box> boxList = query.getResultList();
            if (boxList.size() > 0) {
                StringBuffer sbf = new StringBuffer();
                for (Box box : boxList) {
                    sbf.append(box.getLampCode()).append(",");
                }
                // The trailing comma is dropped before the message is built: two clashing boxes
                // with lamp code X give "X,X," which becomes "X,X".
                throw new RuntimeException("按钮盒编号" + sbf.deleteCharAt(sbf.length() - 1) + "已绑定!");
            }
        }

        Box box = boxRepository.findById(resources.getId()).orElseGet(Box::new);
        ValidationUtil.isNull(box.getId(), "Box", "id", resources.getId());
        box.copy(resources);
        boxRepository.save(box);
    }

    /**
     * lamp_status:(0灭，1常亮，2快闪，3慢闪)
     */
    public Boolean executeLampStatus(String lamp_status, String ip, String index) {
        // String.valueOf turns a null status into the text "null", which matches no case, so null
        // is logged and returns false like any value outside 0 to 3.
        switch (String.valueOf(lamp_status)) {
            case "0": // 灭
                NettyUtils.light_off(ip, index, null);
                break;
            case "1": // 常亮
                NettyUtils.light_on(ip, index, null);
                break;
            case "2": // 快闪
                NettyUtils.light_on_fast_flicker(ip, index, null);
                break;
            case "3": // 慢闪
                NettyUtils.light_on_slow_flicker(ip, index, null);
                break;
            default:
                log.error("按钮盒状态修改错误:0~3");
                return false;
        }
        return true;
    }

    @Override
    public void deleteAll(Long[] ids) {
        // Boxes are deleted one id at a time in array order; an empty array does nothing.
        for (Long id : ids) {
            boxRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<BoxDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (BoxDto box : all) {
            // Insertion order of the LinkedHashMap sets the export column order.
            Map<String, Object> map = new LinkedHashMap<>();
            map.put("物料ID", box.getItem());
            map.put("点位ID", box.getPoint());
            map.put("创建人", box.getCreateBy());
            map.put("修改人", box.getUpdateBy());
            map.put("创建时间", box.getCreateTime());
            map.put("修改时间", box.getUpdateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }

    @Override
    public Box getBoxByItem(long itemId) {
        return boxRepository.getBoxByItem(itemId);
    }

    @Override
    public Box getBoxByCode(String code) {
        return boxRepository.getBoxByCode(code);
    }

    @Override
    public Box toEntity(BoxDto boxDto) {
        return boxMapper.toEntity(boxDto);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void refreshPointStatus() {
        // This bulk update does not load entities: every SHIP point referenced by at least one box
        // is marked USED.
        String sql = "update Point point set point.status='USED'  where point.id in (select box.point.id from Box box) and point.type='SHIP' ";
        Query query = entityManager.createQuery(sql);
        query.executeUpdate();

        // Every SHIP point referenced by no box is marked FREE; points of other types are left
        // alone, and both updates share the method's transaction.
        String sql2 = "update Point point set point.status='FREE'  where point.id not in (select box.point.id from Box box) and point.type='SHIP' ";
        Query query2 = entityManager.createQuery(sql2);
        query2.executeUpdate();
    }

    @Override
    public Box getBoxByPointCode(String pointCode) {
        String hql = " from Box box where box.point.code=:pointCode";
        Query query = entityManager.createQuery(hql);
        query.setParameter("pointCode", pointCode);
        // The query has no ORDER BY, so when several boxes sit on one point the one returned is
        // not fixed; no match returns null.
        List<Box> boxList = query.getResultList();
        if (boxList.size() > 0) {
            return boxList.get(0);
        }
        return null;
    }

    @Override
    public List<Box> queryBoxList(String areaName) {
        // A null areaName throws NullPointerException here; the combined area name is narrowed
        // first, so 前后桶部装 becomes the pattern 前桶部装%.
        if (areaName.equals("前后桶部装")) {
            areaName = "前桶部装";
        }
        String hql = " from Box box where box.enabled=true and box.point.area.name like :areaName order by box.sort ";
        Query query = entityManager.createQuery(hql);
        // Appending % makes this a prefix match on the area name, and any % or _ already in
        // areaName also act as LIKE wildcards.
        query.setParameter("areaName", areaName + "%");
        return query.getResultList();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public synchronized void callBox(BoxDto boxDto) throws RuntimeException {
    }

    @Override
    public void callTrolley(PointDto pointDto, String pointCode) {
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Task createTask(Item item, Stock stock, Point endPoint) {

        // A one-line ASN detail is built: line number 1, status OPEN, ordered quantity from the
        // item's extendD1, and the item's department.
        AsnDetail asnDetail = new AsnDetail();
        asnDetail.setItem(item);
        asnDetail.setLineNo(1L);
        asnDetail.setStatus("OPEN");
        asnDetail.setOrderQty(item.getExtendD1());
        asnDetail.setDept(item.getDept());

        Date date = DateUtil.date();
        // propC1 holds the current date as an eight-digit yyyyMMdd string, and the same value is
        // passed to getItemKey below.
        String propC1 = DateUtil.format(date, "yyyyMMdd");
        asnDetail.setPropC1(propC1);
        asnDetailService.create(asnDetail);

        // The order number is read from asnDetail only after asnDetailService.create has run, and
        // it feeds both the ItemKey lookup and the task.
        ItemKey itemKey = itemKeyService.getItemKey(item, asnDetail.getPropC1(), asnDetail.getOrderNumber());

        // The stock is passed in two positions and the end point both as an object and by its
        // code; the task starts OPEN with the detail's ordered quantity.
        Task task = new Task(item, itemKey, asnDetail.getOrderNumber(), "ASN", asnDetail,
                null, null, null, stock, stock, null, endPoint,
                null, null, null, endPoint.getCode(),
                null, "OPEN", asnDetail.getOrderQty(),
                null, null, item.getDept(), null);
        taskService.create(task);
        // Returns the same Task instance that was passed to taskService.create, not a value
        // returned by that call.
        return task;
    }
}
