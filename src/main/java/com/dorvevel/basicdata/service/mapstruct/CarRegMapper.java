package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.basicdata.domain.CarReg;
import com.dorvevel.basicdata.service.dto.CarRegDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

/**
 * @Description : CarReg 映射成类
 */
@Mapper(componentModel = "spring",unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface CarRegMapper extends BaseMapper<CarRegDto, CarReg> {
}
