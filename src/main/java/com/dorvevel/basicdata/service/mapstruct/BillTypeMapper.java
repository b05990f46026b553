/*
 * Declares the Spring-bean mapper between BillType and BillTypeDto; target properties with no
 * source are ignored, not reported.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.basicdata.domain.BillType;
import com.dorvevel.basicdata.service.dto.BillTypeDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface BillTypeMapper extends BaseMapper<BillTypeDto, BillType> {
}
