/*
 * Service for AsnDetail lines: it runs criteria-based and paged queries through the repository and
 * maps entities to DTOs with AsnDetailMapper, and it creates, updates and deletes lines. Deletion
 * also changes shared state held by other services, releasing the line's stock through
 * StockService and removing its linked task through TaskRepository. Some lookups use JPQL through
 * the injected EntityManager: the first OPEN line on a stock code, whether any line carries a
 * given po, and quantity totals by day or month. createAsnDetail only assembles an unsaved OPEN
 * line, so callers must persist it, for example with create.
 */
package com.dorvevel.businessdata.service.impl;

import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.basicdata.service.StockService;
import com.dorvevel.businessdata.domain.AsnDetail;
import com.dorvevel.businessdata.repository.AsnDetailRepository;
import com.dorvevel.businessdata.repository.TaskRepository;
import com.dorvevel.businessdata.service.AsnDetailService;
import com.dorvevel.businessdata.service.dto.AsnDetailDto;
import com.dorvevel.businessdata.service.dto.AsnDetailQueryCriteria;
import com.dorvevel.businessdata.service.mapstruct.AsnDetailMapper;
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

import lombok.AllArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
* @description 服务实现
**/
@Service
@AllArgsConstructor
public class AsnDetailServiceImpl implements AsnDetailService {

    private final AsnDetailRepository asnDetailRepository;
    private final AsnDetailMapper asnDetailMapper;
    private final EntityManager entityManager;
    private final TaskRepository taskRepository;
    private final StockService stockService;

    @Override
    public Map<String,Object> queryAll(AsnDetailQueryCriteria criteria, Pageable pageable){
        // QueryHelp turns the filled fields of criteria into a predicate, the page of entities is
        // mapped to DTOs, and PageUtil packs the result into the response map.
        Page<AsnDetail> page = asnDetailRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root,criteria, criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(asnDetailMapper::toDto));
    }

    @Override
    public List<AsnDetailDto> queryAll(AsnDetailQueryCriteria criteria){
        return asnDetailMapper.toDto(asnDetailRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root,criteria, criteriaBuilder)));
    }

    @Override
    @Transactional
    public AsnDetailDto findById(Long id) {
        // A missing id yields an empty AsnDetail whose id is null, and that null is handed to
        // ValidationUtil.isNull for the not-found check instead of mapping a blank entity.
        AsnDetail asnDetail = asnDetailRepository.findById(id).orElseGet(AsnDetail::new);
        ValidationUtil.isNull(asnDetail.getId(),"AsnDetail","id",id);
        return asnDetailMapper.toDto(asnDetail);
    }
    @Override
    @Transactional
    public AsnDetail getEntity(Long id) {
        // Unlike findById, no check is made here: an unknown id returns a new AsnDetail with null
        // fields.
        return asnDetailRepository.findById(id).orElseGet(AsnDetail::new);
    }

    @Override
	@Transactional(rollbackFor = Exception.class)
    public AsnDetailDto create(AsnDetail resources) {
        return asnDetailMapper.toDto(asnDetailRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(AsnDetail resources) {
        // The stored row is loaded and the incoming fields are copied onto it, so the managed
        // entity is saved rather than the argument itself.
        AsnDetail asnDetail = asnDetailRepository.findById(resources.getId()).orElseGet(AsnDetail::new);
        ValidationUtil.isNull( asnDetail.getId(),"AsnDetail","id",resources.getId());
        asnDetail.copy(resources);
        asnDetailRepository.save(asnDetail);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteAll(Long[] ids) {
        for (Long id : ids) {
            AsnDetail asnDetail = asnDetailRepository.getById(id);
            // Only OPEN lines are removed, and ids of lines in any other status are skipped
            // without error. The method runs in one transaction with rollbackFor Exception, so a
            // failure on any id undoes the deletions and stock changes already made.
            if(asnDetail.getStatus().equals("OPEN")){
                Stock stock=asnDetailRepository.getById(id).getStock();
                // The stock held by the line is set back to FREE before the line is deleted.
                stock.setStatus("FREE");
                stockService.update(stock);
                // getAsnDetailIdToId gives the id of the task tied to this line, or null when
                // there is none; it is called once to test and again to delete.
                if(taskRepository.getAsnDetailIdToId(id)!=null){
                    taskRepository.deleteById(taskRepository.getAsnDetailIdToId(id));
                }
                asnDetailRepository.deleteById(id);
            }
        }
    }

    @Override
    public void download(List<AsnDetailDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (AsnDetailDto asnDetail : all) {
            // LinkedHashMap keeps insertion order, which fixes the column order of the exported
            // sheet; each DTO becomes one row.
            Map<String,Object> map = new LinkedHashMap<>();
			map.put("订单序号",  asnDetail.getAsnId());
			map.put("物料",  asnDetail.getItem());
			map.put("容器",  asnDetail.getStock());
			map.put("点位",  asnDetail.getPoint());
			map.put("行号",  asnDetail.getLineNo());
			map.put("MO票",  asnDetail.getPo());
			map.put("状态",  asnDetail.getStatus());
			map.put("订单数量",  asnDetail.getOrderQty());
			map.put("收货数量",  asnDetail.getReceivedQty());
			map.put("移位数量",  asnDetail.getMoveQty());
			map.put("上架数量",  asnDetail.getPutQty());
			map.put("重量",  asnDetail.getWeight());
			map.put("体积",  asnDetail.getVolume());
			map.put("备注",  asnDetail.getRemark());
            map.put("批次号", asnDetail.getPropC1());
            map.put("序列号", asnDetail.getPropC2());
            map.put("属性3", asnDetail.getPropC3());
            map.put("属性4", asnDetail.getPropC4());
            map.put("属性5", asnDetail.getPropC5());
            map.put("属性6", asnDetail.getPropC6());
            map.put("生产日期", asnDetail.getPropD1());
            map.put("到期日期", asnDetail.getPropD2());
			map.put("仓库ID",  asnDetail.getDept());
			map.put("来源名称",  asnDetail.getSourceName());
			map.put("来源序号",  asnDetail.getSourceId());
			map.put("创建人",  asnDetail.getCreateBy());
			map.put("修改人",  asnDetail.getUpdateBy());
			map.put("创建时间",  asnDetail.getCreateTime());
			map.put("修改时间",  asnDetail.getUpdateTime());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }

    @Override
    public AsnDetail toEntity(AsnDetailDto detailDto) {
        return asnDetailMapper.toEntity(detailDto);
    }

    @Override
    public AsnDetail findByStock(String code) {
        // Matches only OPEN lines whose stock has the given code; if several match, the first
        // returned is used, and null means no match.
        String hql = "select d from " + "AsnDetail d where d.stock.code=:code and d.status=:status";
        Query query = entityManager.createQuery(hql);
        query.setParameter("code", code);
        query.setParameter("status", "OPEN");
        List<AsnDetail> ts=query.getResultList();
        if(ts.size()>0){
            return ts.get(0);
        }
        return null;
    }

    public List<Object[]>  queryIn(String type,String date,String zoneType) {
        String hql="";
        // Day totals ordered and received quantity for lines created today, Month does the same
        // for the current month, and InOutDay returns one row per creation day on or after date
        // with that day's received total.
        if(type.equals("Day")){
            hql="select sum(d.orderQty),sum(d.receivedQty) from AsnDetail d " +
                    " where DATE_FORMAT(d.createTime,'%Y-%m-%d')=DATE_FORMAT(now(),'%Y-%m-%d')";
        }else if(type.equals("Month")){
            hql="select sum(d.orderQty),sum(d.receivedQty) from AsnDetail d " +
                    " where DATE_FORMAT(d.createTime,'%Y-%m')=DATE_FORMAT(now(),'%Y-%m')";
        }else if(type.equals("InOutDay")){
            // The day is compared as text in year-month-day form, so date must use the same
            // zero-padded form for the comparison to follow calendar order.
            hql="select DATE_FORMAT(d.createTime,'%Y-%m-%d'),sum(d.receivedQty) from AsnDetail d " +
                    " where DATE_FORMAT(d.createTime,'%Y-%m-%d')>=:date " +
                    " group by DATE_FORMAT(d.createTime,'%Y-%m-%d')";
        }
        Query query = entityManager.createQuery(hql);
        // Only the InOutDay query contains the :date placeholder, so the parameter is bound for
        // that type alone.
        if(type.equals("InOutDay")){
            query.setParameter("date", date);
        }
        return query.getResultList();
    }

    @Override
    public AsnDetail createAsnDetail(Item item, Stock stock, Point srcPoint, String propC1, String gdh) {
        // The line is built in memory only. It gets line number 1 and status OPEN, takes its order
        // quantity from the item's extendD1 and its dept from the item, and stores gdh as the
        // order number.
        AsnDetail asnDetail=new AsnDetail();
        asnDetail.setItem(item);
        asnDetail.setLineNo(1L);
        asnDetail.setStatus("OPEN");
        asnDetail.setOrderQty(item.getExtendD1());
        asnDetail.setDept(item.getDept());
        asnDetail.setStock(stock);
        asnDetail.setPoint(srcPoint);
        asnDetail.setPropC1(propC1);
        asnDetail.setOrderNumber(gdh);
        return asnDetail;
    }

    @Override
    public boolean findByMo(String Mo) {

        //查询是否存在该MO票的明细
        String hql = " from AsnDetail ad where ad.po=:po ";
        // Any line with a matching po makes the result true, whatever its status.
        Query query = entityManager.createQuery(hql);
        query.setParameter("po", Mo);
        List<AsnDetail> asnDetailList=query.getResultList();
        if(asnDetailList.size()>0){
            return true;
        } else {
            return false;
        }

    }
}
