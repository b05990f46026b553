/*
 * Declares the MapStruct mapper between AsnDetailDto and AsnDetail as a Spring bean, with unmapped
 * target properties ignored instead of reported.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.businessdata.domain.AsnDetail;
import com.dorvevel.businessdata.service.dto.AsnDetailDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface AsnDetailMapper extends BaseMapper<AsnDetailDto, AsnDetail> {

}
