/*
 * MapStruct mapper for Zcjxb, exposed as a Spring bean. Target properties with no matching source
 * are left unset without warning.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.basicdata.domain.Zcjxb;
import com.dorvevel.basicdata.service.dto.ZcjxbDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface ZcjxbMapper extends BaseMapper<ZcjxbDto, Zcjxb> {
}
