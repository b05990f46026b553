package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.service.dto.PointDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

/**
 * @Description : PointMapper 映射Point
 */
@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface PointMapper extends BaseMapper<PointDto, Point> {
}
