package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.service.dto.ItemDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

/**
 * @Description : ItemMapper 映射Item类
 */
@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface ItemMapper extends BaseMapper<ItemDto, Item> {
}
