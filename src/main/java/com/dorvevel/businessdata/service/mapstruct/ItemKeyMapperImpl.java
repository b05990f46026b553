/*
 * Copies ItemKey data between entity and DTO field for field, for single objects and for lists.
 * Every value, including item and dept, is set straight from the matching getter with no nested
 * conversion helper. The list methods reuse the single-object methods element by element.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.businessdata.domain.ItemKey;
import com.dorvevel.businessdata.service.dto.ItemKeyDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ItemKeyMapperImpl implements ItemKeyMapper {

	/**
	 * Returns null for null input. Otherwise a new ItemKey receives the audit fields, id, item,
	 * the six propC and two propD values, dept and orderNumber.
	 */
	@Override
	public ItemKey toEntity(ItemKeyDto dto) {
		if (dto == null) {
			return null;
		}

		ItemKey itemKey = new ItemKey();

		itemKey.setCreateBy(dto.getCreateBy());
		itemKey.setUpdateBy(dto.getUpdateBy());
		itemKey.setCreateTime(dto.getCreateTime());
		itemKey.setUpdateTime(dto.getUpdateTime());
		itemKey.setId(dto.getId());
		itemKey.setItem(dto.getItem());
		itemKey.setPropC1(dto.getPropC1());
		itemKey.setPropC2(dto.getPropC2());
		itemKey.setPropC3(dto.getPropC3());
		itemKey.setPropC4(dto.getPropC4());
		itemKey.setPropC5(dto.getPropC5());
		itemKey.setPropC6(dto.getPropC6());
		itemKey.setPropD1(dto.getPropD1());
		itemKey.setPropD2(dto.getPropD2());
		itemKey.setDept(dto.getDept());
		itemKey.setOrderNumber(dto.getOrderNumber());

		return itemKey;
	}

	/**
	 * Exact inverse of toEntity, reading the same sixteen values in a different order.
	 */
	@Override
	public ItemKeyDto toDto(ItemKey entity) {
		if (entity == null) {
			return null;
		}

		ItemKeyDto itemKeyDto = new ItemKeyDto();

		itemKeyDto.setId(entity.getId());
		itemKeyDto.setItem(entity.getItem());
		itemKeyDto.setPropC1(entity.getPropC1());
		itemKeyDto.setPropC2(entity.getPropC2());
		itemKeyDto.setPropC3(entity.getPropC3());
		itemKeyDto.setPropC4(entity.getPropC4());
		itemKeyDto.setPropC5(entity.getPropC5());
		itemKeyDto.setPropC6(entity.getPropC6());
		itemKeyDto.setPropD1(entity.getPropD1());
		itemKeyDto.setPropD2(entity.getPropD2());
		itemKeyDto.setDept(entity.getDept());
		itemKeyDto.setOrderNumber(entity.getOrderNumber());
		itemKeyDto.setCreateBy(entity.getCreateBy());
		itemKeyDto.setUpdateBy(entity.getUpdateBy());
		itemKeyDto.setCreateTime(entity.getCreateTime());
		itemKeyDto.setUpdateTime(entity.getUpdateTime());

		return itemKeyDto;
	}

	/**
	 * A null list gives null. Otherwise each element, null included, maps in order through
	 * toEntity(ItemKeyDto), so [a, null] becomes [A, null].
	 */
	@Override
	public List<ItemKey> toEntity(List<ItemKeyDto> dtoList) {
		if (dtoList == null) {
			return null;
		}

		List<ItemKey> list = new ArrayList<ItemKey>(dtoList.size());
		for (ItemKeyDto itemKeyDto : dtoList) {
			list.add(toEntity(itemKeyDto));
		}

		return list;
	}

	/**
	 * Same list contract as toEntity(List), built on toDto(ItemKey).
	 */
	@Override
	public List<ItemKeyDto> toDto(List<ItemKey> entityList) {
		if (entityList == null) {
			return null;
		}

		List<ItemKeyDto> list = new ArrayList<ItemKeyDto>(entityList.size());
		for (ItemKey itemKey : entityList) {
			list.add(toDto(itemKey));
		}

		return list;
	}
}
