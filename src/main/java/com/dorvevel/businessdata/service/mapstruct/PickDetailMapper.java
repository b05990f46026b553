/*
 * Declares PickDetail conversion between entity and DTO through methods inherited from BaseMapper,
 * as a Spring component that ignores target properties with no matching source.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.businessdata.domain.PickDetail;
import com.dorvevel.businessdata.service.dto.PickDetailDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface PickDetailMapper extends BaseMapper<PickDetailDto, PickDetail> {

}
