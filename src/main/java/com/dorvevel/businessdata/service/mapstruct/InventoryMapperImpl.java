/*
 * Converts Inventory records between their DTO and entity forms in both directions, one object or
 * one list at a time. Each public method copies plain fields straight across and passes each
 * nested object (the point, the two stock references and the department) to a protected helper.
 * Those helpers in turn pass their own nested area, department, point and stock type to smaller
 * helpers, so one call walks the whole object graph from the top down. Every helper returns null
 * for null input and otherwise builds a new target object. The class holds no fields, so calls do
 * not depend on each other or on the order they are made in.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.basicdata.domain.Area;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.basicdata.domain.StockType;
import com.dorvevel.basicdata.service.dto.AreaSmallDto;
import com.dorvevel.basicdata.service.dto.PointDto;
import com.dorvevel.basicdata.service.dto.PointSmallDto;
import com.dorvevel.basicdata.service.dto.StockDto;
import com.dorvevel.basicdata.service.dto.StockTypeSmallDto;
import com.dorvevel.businessdata.domain.Inventory;
import com.dorvevel.businessdata.service.dto.InventoryDto;
import com.dorvevel.modules.system.domain.Dept;
import com.dorvevel.modules.system.service.dto.DeptDto;
import com.dorvevel.modules.system.service.dto.DeptSmallDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class InventoryMapperImpl implements InventoryMapper {

	/**
	 * Builds a new Inventory from the DTO. Audit fields, id, codes, quantities and flags are
	 * copied as they are, while point, stock, bigStock and dept are rebuilt through the helpers,
	 * so a null nested DTO gives a null reference on the entity.
	 */
	@Override
	public Inventory toEntity(InventoryDto dto) {
		if (dto == null) {
			return null;
		}

		Inventory inventory = new Inventory();

		inventory.setCreateBy(dto.getCreateBy());
		inventory.setUpdateBy(dto.getUpdateBy());
		inventory.setCreateTime(dto.getCreateTime());
		inventory.setUpdateTime(dto.getUpdateTime());
		inventory.setId(dto.getId());
		inventory.setBillCode(dto.getBillCode());
		inventory.setItemKey(dto.getItemKey());
		inventory.setPoint(pointDtoToPoint(dto.getPoint()));
		inventory.setPointCode(dto.getPointCode());
		// stock and bigStock go through the same helper, but each call makes its own Stock, so if
		// both getters return one DTO the entity still ends up with two distinct Stock objects.
		inventory.setStock(stockDtoToStock(dto.getStock()));
		inventory.setStockCode(dto.getStockCode());
		inventory.setBigStock(stockDtoToStock(dto.getBigStock()));
		inventory.setQuantity(dto.getQuantity());
		inventory.setQueuedQty(dto.getQueuedQty());
		inventory.setWeight(dto.getWeight());
		inventory.setVolume(dto.getVolume());
		inventory.setDescription(dto.getDescription());
		inventory.setBeLock(dto.getBeLock());
		inventory.setBeReject(dto.getBeReject());
		inventory.setStatus(dto.getStatus());
		inventory.setStorageDate(dto.getStorageDate());
		// Uses the full department conversion, which also carries sort order, enabled flag, parent
		// id and child count, unlike the id-and-name form used inside points and stocks.
		inventory.setDept(deptDtoToDept(dto.getDept()));

		return inventory;
	}

	/**
	 * Mirrors toEntity field for field. The Inventory's own point becomes a full PointDto, while
	 * each stock becomes a StockDto whose nested point uses the smaller PointSmallDto form.
	 */
	@Override
	public InventoryDto toDto(Inventory entity) {
		if (entity == null) {
			return null;
		}

		InventoryDto inventoryDto = new InventoryDto();

		inventoryDto.setId(entity.getId());
		inventoryDto.setBillCode(entity.getBillCode());
		inventoryDto.setItemKey(entity.getItemKey());
		inventoryDto.setPoint(pointToPointDto(entity.getPoint()));
		inventoryDto.setPointCode(entity.getPointCode());
		inventoryDto.setStock(stockToStockDto(entity.getStock()));
		inventoryDto.setStockCode(entity.getStockCode());
		inventoryDto.setBigStock(stockToStockDto(entity.getBigStock()));
		inventoryDto.setQuantity(entity.getQuantity());
		inventoryDto.setQueuedQty(entity.getQueuedQty());
		inventoryDto.setWeight(entity.getWeight());
		inventoryDto.setVolume(entity.getVolume());
		inventoryDto.setDescription(entity.getDescription());
		inventoryDto.setBeLock(entity.getBeLock());
		inventoryDto.setBeReject(entity.getBeReject());
		inventoryDto.setStatus(entity.getStatus());
		inventoryDto.setStorageDate(entity.getStorageDate());
		inventoryDto.setDept(deptToDeptDto(entity.getDept()));
		inventoryDto.setCreateBy(entity.getCreateBy());
		inventoryDto.setUpdateBy(entity.getUpdateBy());
		inventoryDto.setCreateTime(entity.getCreateTime());
		inventoryDto.setUpdateTime(entity.getUpdateTime());

		return inventoryDto;
	}

	/**
	 * Returns null for a null list rather than an empty one. Otherwise the result has the same
	 * size and order as the input, and a null element stays null because toEntity(InventoryDto)
	 * returns null for it: [a, null, b] becomes [A, null, B].
	 */
	@Override
	public List<Inventory> toEntity(List<InventoryDto> dtoList) {
		if (dtoList == null) {
			return null;
		}

		// The list is presized to the input size because the loop adds exactly one entry per input
		// element.
		List<Inventory> list = new ArrayList<Inventory>(dtoList.size());
		for (InventoryDto inventoryDto : dtoList) {
			list.add(toEntity(inventoryDto));
		}

		return list;
	}

	/**
	 * Same contract as the list form of toEntity: null in gives null out, and an empty list gives
	 * a new empty list.
	 */
	@Override
	public List<InventoryDto> toDto(List<Inventory> entityList) {
		if (entityList == null) {
			return null;
		}

		List<InventoryDto> list = new ArrayList<InventoryDto>(entityList.size());
		for (Inventory inventory : entityList) {
			list.add(toDto(inventory));
		}

		return list;
	}

	/**
	 * Copies the audit fields, code and name onto a new Area. The id is converted with longValue,
	 * so an id of 7 on the DTO is stored as 7L.
	 */
	protected Area areaSmallDtoToArea(AreaSmallDto areaSmallDto) {
		if (areaSmallDto == null) {
			return null;
		}

		Area area = new Area();

		area.setCreateBy(areaSmallDto.getCreateBy());
		area.setUpdateBy(areaSmallDto.getUpdateBy());
		area.setCreateTime(areaSmallDto.getCreateTime());
		area.setUpdateTime(areaSmallDto.getUpdateTime());
		// Guards the unboxing call, since longValue on a null id would throw NullPointerException;
		// a missing id leaves the Area id unset.
		if (areaSmallDto.getId() != null) {
			area.setId(areaSmallDto.getId().longValue());
		}
		area.setCode(areaSmallDto.getCode());
		area.setName(areaSmallDto.getName());

		return area;
	}

	/**
	 * Only id and name are carried over; audit fields, sort order and parent are not set on the
	 * new Dept from this source.
	 */
	protected Dept deptSmallDtoToDept(DeptSmallDto deptSmallDto) {
		if (deptSmallDto == null) {
			return null;
		}

		Dept dept = new Dept();

		dept.setId(deptSmallDto.getId());
		dept.setName(deptSmallDto.getName());

		return dept;
	}

	/**
	 * Converts the full point DTO, including rows, col and line, and rebuilds its area and
	 * department through the small-form helpers.
	 */
	protected Point pointDtoToPoint(PointDto pointDto) {
		if (pointDto == null) {
			return null;
		}

		Point point = new Point();

		point.setCreateBy(pointDto.getCreateBy());
		point.setUpdateBy(pointDto.getUpdateBy());
		point.setCreateTime(pointDto.getCreateTime());
		point.setUpdateTime(pointDto.getUpdateTime());
		point.setId(pointDto.getId());
		point.setCode(pointDto.getCode());
		point.setName(pointDto.getName());
		point.setStatus(pointDto.getStatus());
		point.setDescription(pointDto.getDescription());
		point.setBeatCode(pointDto.getBeatCode());
		point.setItemCode(pointDto.getItemCode());
		point.setArea(areaSmallDtoToArea(pointDto.getArea()));
		point.setEnabled(pointDto.getEnabled());
		point.setDept(deptSmallDtoToDept(pointDto.getDept()));
		point.setPosX(pointDto.getPosX());
		point.setPosY(pointDto.getPosY());
		point.setPosZ(pointDto.getPosZ());
		point.setType(pointDto.getType());
		point.setHeat(pointDto.getHeat());
		point.setRows(pointDto.getRows());
		point.setCol(pointDto.getCol());
		point.setLine(pointDto.getLine());

		return point;
	}

	/**
	 * Does the same copy as pointDtoToPoint except for rows, col and line, which this path never
	 * sets. A Point built here as the point of a Stock therefore lacks those three values.
	 */
	protected Point pointSmallDtoToPoint(PointSmallDto pointSmallDto) {
		if (pointSmallDto == null) {
			return null;
		}

		Point point = new Point();

		point.setCreateBy(pointSmallDto.getCreateBy());
		point.setUpdateBy(pointSmallDto.getUpdateBy());
		point.setCreateTime(pointSmallDto.getCreateTime());
		point.setUpdateTime(pointSmallDto.getUpdateTime());
		point.setId(pointSmallDto.getId());
		point.setCode(pointSmallDto.getCode());
		point.setName(pointSmallDto.getName());
		point.setStatus(pointSmallDto.getStatus());
		point.setDescription(pointSmallDto.getDescription());
		point.setBeatCode(pointSmallDto.getBeatCode());
		point.setItemCode(pointSmallDto.getItemCode());
		point.setArea(areaSmallDtoToArea(pointSmallDto.getArea()));
		point.setEnabled(pointSmallDto.getEnabled());
		point.setDept(deptSmallDtoToDept(pointSmallDto.getDept()));
		point.setPosX(pointSmallDto.getPosX());
		point.setPosY(pointSmallDto.getPosY());
		point.setPosZ(pointSmallDto.getPosZ());
		point.setType(pointSmallDto.getType());
		point.setHeat(pointSmallDto.getHeat());

		return point;
	}

	/**
	 * Copies id, name, code and the length, width, height, weight and size values; no audit fields
	 * are read from the small form.
	 */
	protected StockType stockTypeSmallDtoToStockType(StockTypeSmallDto stockTypeSmallDto) {
		if (stockTypeSmallDto == null) {
			return null;
		}

		StockType stockType = new StockType();

		stockType.setId(stockTypeSmallDto.getId());
		stockType.setName(stockTypeSmallDto.getName());
		stockType.setCode(stockTypeSmallDto.getCode());
		stockType.setLength(stockTypeSmallDto.getLength());
		stockType.setWidth(stockTypeSmallDto.getWidth());
		stockType.setHeight(stockTypeSmallDto.getHeight());
		stockType.setWeight(stockTypeSmallDto.getWeight());
		stockType.setSize(stockTypeSmallDto.getSize());

		return stockType;
	}

	/**
	 * Builds a Stock with its department, point and stock type converted from their small DTO
	 * forms. pid and topId are copied as plain values, so no parent stock is looked up or nested
	 * here.
	 */
	protected Stock stockDtoToStock(StockDto stockDto) {
		if (stockDto == null) {
			return null;
		}

		Stock stock = new Stock();

		stock.setCreateBy(stockDto.getCreateBy());
		stock.setUpdateBy(stockDto.getUpdateBy());
		stock.setCreateTime(stockDto.getCreateTime());
		stock.setUpdateTime(stockDto.getUpdateTime());
		stock.setId(stockDto.getId());
		stock.setCode(stockDto.getCode());
		stock.setStatus(stockDto.getStatus());
		stock.setPid(stockDto.getPid());
		stock.setDept(deptSmallDtoToDept(stockDto.getDept()));
		// The stock's point goes through the small-form helper, so rows, col and line are dropped
		// at this level even when the Inventory's own point keeps them.
		stock.setPoint(pointSmallDtoToPoint(stockDto.getPoint()));
		stock.setSubCount(stockDto.getSubCount());
		stock.setName(stockDto.getName());
		stock.setStockType(stockTypeSmallDtoToStockType(stockDto.getStockType()));
		stock.setUseWeight(stockDto.getUseWeight());
		stock.setUseSize(stockDto.getUseSize());
		stock.setUsageWeight(stockDto.getUsageWeight());
		stock.setUsageSize(stockDto.getUsageSize());
		stock.setEnabled(stockDto.getEnabled());
		stock.setTopId(stockDto.getTopId());
		stock.setLineSlotCode(stockDto.getLineSlotCode());

		return stock;
	}

	/**
	 * Full department conversion, used only for the Inventory's own dept. It copies the audit
	 * fields plus sort order, enabled flag, parent id and child count.
	 */
	protected Dept deptDtoToDept(DeptDto deptDto) {
		if (deptDto == null) {
			return null;
		}

		Dept dept = new Dept();

		dept.setCreateBy(deptDto.getCreateBy());
		dept.setUpdateBy(deptDto.getUpdateBy());
		dept.setCreateTime(deptDto.getCreateTime());
		dept.setUpdateTime(deptDto.getUpdateTime());
		dept.setId(deptDto.getId());
		dept.setDeptSort(deptDto.getDeptSort());
		dept.setName(deptDto.getName());
		dept.setEnabled(deptDto.getEnabled());
		dept.setPid(deptDto.getPid());
		dept.setSubCount(deptDto.getSubCount());

		return dept;
	}

	/**
	 * Reverse of areaSmallDtoToArea. The id is narrowed with intValue, so an id inside int range,
	 * such as 42L, comes back as 42.
	 */
	protected AreaSmallDto areaToAreaSmallDto(Area area) {
		if (area == null) {
			return null;
		}

		AreaSmallDto areaSmallDto = new AreaSmallDto();

		areaSmallDto.setCreateBy(area.getCreateBy());
		areaSmallDto.setUpdateBy(area.getUpdateBy());
		areaSmallDto.setCreateTime(area.getCreateTime());
		areaSmallDto.setUpdateTime(area.getUpdateTime());
		// Skips the narrowing call when the id is null, which would otherwise throw
		// NullPointerException.
		if (area.getId() != null) {
			areaSmallDto.setId(area.getId().intValue());
		}
		areaSmallDto.setCode(area.getCode());
		areaSmallDto.setName(area.getName());

		return areaSmallDto;
	}

	/**
	 * Keeps only id and name, the same two fields that deptSmallDtoToDept reads back.
	 */
	protected DeptSmallDto deptToDeptSmallDto(Dept dept) {
		if (dept == null) {
			return null;
		}

		DeptSmallDto deptSmallDto = new DeptSmallDto();

		deptSmallDto.setId(dept.getId());
		deptSmallDto.setName(dept.getName());

		return deptSmallDto;
	}

	/**
	 * Produces the full point DTO for the Inventory's own point, so rows, col and line are kept on
	 * this path.
	 */
	protected PointDto pointToPointDto(Point point) {
		if (point == null) {
			return null;
		}

		PointDto pointDto = new PointDto();

		pointDto.setId(point.getId());
		pointDto.setCode(point.getCode());
		pointDto.setName(point.getName());
		pointDto.setStatus(point.getStatus());
		pointDto.setDescription(point.getDescription());
		pointDto.setBeatCode(point.getBeatCode());
		pointDto.setItemCode(point.getItemCode());
		pointDto.setArea(areaToAreaSmallDto(point.getArea()));
		pointDto.setEnabled(point.getEnabled());
		pointDto.setDept(deptToDeptSmallDto(point.getDept()));
		pointDto.setPosX(point.getPosX());
		pointDto.setPosY(point.getPosY());
		pointDto.setPosZ(point.getPosZ());
		pointDto.setType(point.getType());
		pointDto.setHeat(point.getHeat());
		pointDto.setCol(point.getCol());
		pointDto.setLine(point.getLine());
		pointDto.setRows(point.getRows());
		pointDto.setCreateBy(point.getCreateBy());
		pointDto.setUpdateBy(point.getUpdateBy());
		pointDto.setCreateTime(point.getCreateTime());
		pointDto.setUpdateTime(point.getUpdateTime());

		return pointDto;
	}

	/**
	 * Used for the point nested in a Stock. Like its inverse, it copies neither rows, col nor
	 * line, so those values are lost when a stock's point goes to DTO form.
	 */
	protected PointSmallDto pointToPointSmallDto(Point point) {
		if (point == null) {
			return null;
		}

		PointSmallDto pointSmallDto = new PointSmallDto();

		pointSmallDto.setId(point.getId());
		pointSmallDto.setCode(point.getCode());
		pointSmallDto.setName(point.getName());
		pointSmallDto.setStatus(point.getStatus());
		pointSmallDto.setDescription(point.getDescription());
		pointSmallDto.setBeatCode(point.getBeatCode());
		pointSmallDto.setItemCode(point.getItemCode());
		pointSmallDto.setArea(areaToAreaSmallDto(point.getArea()));
		pointSmallDto.setEnabled(point.getEnabled());
		pointSmallDto.setDept(deptToDeptSmallDto(point.getDept()));
		pointSmallDto.setPosX(point.getPosX());
		pointSmallDto.setPosY(point.getPosY());
		pointSmallDto.setPosZ(point.getPosZ());
		pointSmallDto.setType(point.getType());
		pointSmallDto.setHeat(point.getHeat());
		pointSmallDto.setCreateBy(point.getCreateBy());
		pointSmallDto.setUpdateBy(point.getUpdateBy());
		pointSmallDto.setCreateTime(point.getCreateTime());
		pointSmallDto.setUpdateTime(point.getUpdateTime());

		return pointSmallDto;
	}

	/**
	 * Field-for-field inverse of stockTypeSmallDtoToStockType, with the same eight fields.
	 */
	protected StockTypeSmallDto stockTypeToStockTypeSmallDto(StockType stockType) {
		if (stockType == null) {
			return null;
		}

		StockTypeSmallDto stockTypeSmallDto = new StockTypeSmallDto();

		stockTypeSmallDto.setId(stockType.getId());
		stockTypeSmallDto.setName(stockType.getName());
		stockTypeSmallDto.setCode(stockType.getCode());
		stockTypeSmallDto.setLength(stockType.getLength());
		stockTypeSmallDto.setWidth(stockType.getWidth());
		stockTypeSmallDto.setHeight(stockType.getHeight());
		stockTypeSmallDto.setWeight(stockType.getWeight());
		stockTypeSmallDto.setSize(stockType.getSize());

		return stockTypeSmallDto;
	}

	/**
	 * Serves both stock and bigStock of the DTO. The nested department, point and stock type all
	 * take their small DTO forms, while pid and topId stay plain values.
	 */
	protected StockDto stockToStockDto(Stock stock) {
		if (stock == null) {
			return null;
		}

		StockDto stockDto = new StockDto();

		stockDto.setId(stock.getId());
		stockDto.setCode(stock.getCode());
		stockDto.setStatus(stock.getStatus());
		stockDto.setPid(stock.getPid());
		stockDto.setDept(deptToDeptSmallDto(stock.getDept()));
		stockDto.setPoint(pointToPointSmallDto(stock.getPoint()));
		stockDto.setSubCount(stock.getSubCount());
		stockDto.setName(stock.getName());
		stockDto.setStockType(stockTypeToStockTypeSmallDto(stock.getStockType()));
		stockDto.setUseWeight(stock.getUseWeight());
		stockDto.setUseSize(stock.getUseSize());
		stockDto.setUsageWeight(stock.getUsageWeight());
		stockDto.setUsageSize(stock.getUsageSize());
		stockDto.setEnabled(stock.getEnabled());
		stockDto.setCreateBy(stock.getCreateBy());
		stockDto.setUpdateBy(stock.getUpdateBy());
		stockDto.setCreateTime(stock.getCreateTime());
		stockDto.setUpdateTime(stock.getUpdateTime());
		stockDto.setTopId(stock.getTopId());
		stockDto.setLineSlotCode(stock.getLineSlotCode());

		return stockDto;
	}

	/**
	 * Inverse of deptDtoToDept with the same ten fields, used for the Inventory's dept.
	 */
	protected DeptDto deptToDeptDto(Dept dept) {
		if (dept == null) {
			return null;
		}

		DeptDto deptDto = new DeptDto();

		deptDto.setCreateBy(dept.getCreateBy());
		deptDto.setUpdateBy(dept.getUpdateBy());
		deptDto.setCreateTime(dept.getCreateTime());
		deptDto.setUpdateTime(dept.getUpdateTime());
		deptDto.setId(dept.getId());
		deptDto.setName(dept.getName());
		deptDto.setEnabled(dept.getEnabled());
		deptDto.setDeptSort(dept.getDeptSort());
		deptDto.setPid(dept.getPid());
		deptDto.setSubCount(dept.getSubCount());

		return deptDto;
	}
}
