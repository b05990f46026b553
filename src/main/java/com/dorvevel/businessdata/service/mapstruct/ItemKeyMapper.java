/*
 * Declares ItemKey conversion between entity and DTO through methods inherited from BaseMapper, as
 * a Spring component that ignores unmapped target properties.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.businessdata.domain.ItemKey;
import com.dorvevel.businessdata.service.dto.ItemKeyDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface ItemKeyMapper extends BaseMapper<ItemKeyDto, ItemKey> {

}
