package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.base.BaseMapper;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.service.dto.PointSmallDto;

import org.mapstruct.Mapper;
import org.mapstruct.ReportingPolicy;

/**
 *
 * @Mapper和componentModel
 * @Mapper注解是org.mapstruct.Mapper的一个注解
 * 这个注解的作用就是，我要声明这个类是类型转换类，并且要交给spring framework来管理
 * 所以，组件模型就是我要交给那个框架来管理，这里是要纳入到spring中来管理，所以指定为spring
 *
 */
@Mapper(componentModel = "spring", unmappedTargetPolicy = ReportingPolicy.IGNORE)
public interface PointSmallMapper extends BaseMapper<PointSmallDto, Point> {
}
