/*
 * Serves stock records: paged and unpaged criteria searches through the Spring Data repository,
 * mapped to DTOs by StockMapper, plus create, update, delete and an Excel export. Several lookups
 * build JPQL by hand and run it on the EntityManager; each returns the first matching entity, or
 * null, instead of throwing. getItemCode reads Inventory rows to find which item a stock holds.
 * Update loads the stored row and copies the incoming fields onto it before saving, so writes go
 * through the managed entity.
 */
package com.dorvevel.basicdata.service.impl;

import com.alibaba.fastjson.JSON;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.basicdata.repository.StockRepository;
import com.dorvevel.basicdata.service.StockService;
import com.dorvevel.basicdata.service.dto.StockDto;
import com.dorvevel.basicdata.service.dto.StockQueryCriteria;
import com.dorvevel.basicdata.service.dto.StockSmallDto;
import com.dorvevel.basicdata.service.mapstruct.StockMapper;
import com.dorvevel.businessdata.domain.Inventory;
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
import lombok.extern.slf4j.Slf4j;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Service
@RequiredArgsConstructor
public class StockServiceImpl implements StockService {

    private final StockRepository stockRepository;
    private final StockMapper stockMapper;
    /**
     * Runs the hand-built JPQL queries below; the query text is assembled on each call and
     * parameters are bound by name.
     */
    private final EntityManager entityManager;

    @Override
    public Map<String,Object> queryAll(StockQueryCriteria criteria, Pageable pageable){
        // QueryHelp turns the criteria object into the predicate, and paging and sorting come from
        // pageable. PageUtil.toPage wraps the mapped page into the map returned to callers.
        Page<Stock> page = stockRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root,criteria,criteriaBuilder), pageable);
        return PageUtil.toPage(page.map(stockMapper::toDto));
    }

    @Override
    public List<StockDto> queryAll(StockQueryCriteria criteria){
        return stockMapper.toDto(stockRepository.findAll((root, criteriaQuery, criteriaBuilder) -> QueryHelp.getPredicate(root,criteria,criteriaBuilder)));
    }

	@Override
	public List<StockSmallDto> queryKyStockList(String code) {
		List<Map<String, String>> maps = stockRepository.getKyStockList(code);
        // The repository returns rows as string maps; serialising them to JSON text and parsing it
        // back binds each map key to the StockSmallDto property of the same name.
        return JSON.parseArray(JSON.toJSONString(maps), StockSmallDto.class);
	}
    
    @Override
    @Transactional
    public StockDto findById(Long id) {
        // A missing id yields a new, empty Stock rather than an empty Optional, so a null id is
        // what reaches the ValidationUtil check below.
        Stock stock = stockRepository.findById(id).orElseGet(Stock::new);
        ValidationUtil.isNull(stock.getId(),"Stock","id",id);
        return stockMapper.toDto(stock);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public StockDto create(Stock resources) {
        return stockMapper.toDto(stockRepository.save(resources));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void update(Stock resources) {
        Stock stock = stockRepository.findById(resources.getId()).orElseGet(Stock::new);
        ValidationUtil.isNull( stock.getId(),"Stock","id",resources.getId());
        // Fields are copied onto the loaded entity so the save updates the stored row under its
        // existing id.
        stock.copy(resources);
        stockRepository.save(stock);
    }

    @Override
    public void deleteAll(Long[] ids) {
        // Each id is deleted with its own repository call, in array order; this method declares no
        // @Transactional of its own.
        for (Long id : ids) {
            stockRepository.deleteById(id);
        }
    }

    @Override
    public void download(List<StockDto> all, HttpServletResponse response) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (StockDto stock : all) {
            // LinkedHashMap keeps insertion order, which becomes the column order of the exported
            // sheet; a stock with no point gets a null value in that column.
            Map<String,Object> map = new LinkedHashMap<>();
            map.put("容器代码", stock.getCode());
            map.put("上级容器ID", stock.getPid());
            map.put("仓库ID", stock.getDept().getName());
            map.put("地标ID", stock.getPoint() == null ? null : stock.getPoint().getName());
            map.put("子容器数量", stock.getSubCount());
            map.put("容器名称", stock.getName());
            map.put("类型名称", stock.getStockType().getName());
            map.put("容器使用重量", stock.getUseWeight());
            map.put("容器使用体积", stock.getUseSize());
            map.put("容器重量占用率", stock.getUsageWeight());
            map.put("容器体积占用率", stock.getUsageSize());
            map.put("状态", stock.getEnabled());
            map.put("创建人", stock.getCreateBy());
            map.put("修改人", stock.getUpdateBy());
            map.put("创建时间", stock.getCreateTime());
            map.put("修改时间", stock.getUpdateTime());
            map.put("顶级容器ID", stock.getTopId());
            list.add(map);
        }
        FileUtil.downloadExcel(list, response);
    }

	@Override
	public Stock toEntity(StockDto stockDto) {
		return stockMapper.toEntity(stockDto);
	}

	@Override
	public Stock findByCode(String code, String status) {
		String hql = "select t from Stock t where t.code=:code";
		// Both null and empty status skip the status filter. For example, findByCode("A1", "")
		// matches on code alone, while "FREE" adds t.status = 'FREE'.
		boolean hasStatus = status != null && status.length() > 0;
		if (hasStatus) {
			hql += " and t.status=:status";
		}
		Query query = entityManager.createQuery(hql);
		query.setParameter("code", code);
		if (hasStatus) {
			query.setParameter("status", status);
		}
		List<Stock> ts = query.getResultList();
		// No ORDER BY is set, so when several rows match, the one returned is whichever the
		// database yields first; no match gives null.
		if (ts.size() > 0) {
			return ts.get(0);
		}
		return null;
	}

	@Override
	public Stock findByPointCode(String code) {
		String hql = " from Stock t where t.point.code=:code";
		Query query = entityManager.createQuery(hql);
		query.setParameter("code", code);
		List<Stock> stockList = query.getResultList();
		if(stockList.size()>0) {
			return stockList.get(0);
		}
		return null;
	}

	@Override
	public Stock findByKStock(String areaName) {
		// A stock qualifies only if it is FREE and sits in the named area on a point with a
		// positive id, status USED and type STORAGE.
		String hql = " from Stock t where  t.point.area.name =:areaName and t.point.id>0 and t.point.status='USED' and t.status='FREE' and t.point.type='STORAGE' ";
		Query query = entityManager.createQuery(hql);
		query.setParameter("areaName", areaName);
		List<Stock> stockList = query.getResultList();
		if (stockList.size() > 0) {
			return stockList.get(0);
		}
		return null;
	}

	@Override
	public Stock findStockByPoint(String areaName) {
		String hql = " from Stock t where  t.point.id>0 and t.point.status='USED' and t.status='FREE' and t.point.type='STORAGE' ";
		// Only a null areaName drops the area condition; an empty name is still bound and filtered
		// on.
		if(areaName!=null) {
			hql+= " and t.point.area.name =:areaName";
		}
		Query query = entityManager.createQuery(hql);
		if(areaName!=null) {
			query.setParameter("areaName", areaName);
		}
		List<Stock> stockList = query.getResultList();
		if (stockList.size() > 0) {
			return stockList.get(0);
		}
		return null;
	}

	@Override
	public String getItemCode(String stockCode) {
		String itemCode = "";
		// Only inventory whose quantity exceeds queuedQty counts. For example, quantity 5 with
		// queuedQty 5 gives 0 and is skipped, while quantity 5 with 3 queued qualifies.
		String hql = " from Inventory inv where inv.stock.code=:stockCode and inv.quantity-inv.queuedQty>0 ";
		Query query = entityManager.createQuery(hql);
		query.setParameter("stockCode", stockCode);
		List<Inventory> inventoryList = query.getResultList();
		// With no qualifying inventory, the method returns the empty string it started with, not
		// null.
		if (inventoryList.size() > 0) {
			itemCode = inventoryList.get(0).getItemKey().getItem().getCode();
		}
		return itemCode;
	}

}
