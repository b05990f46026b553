/*
 * Converts between CountPlan entities and CountPlanDto objects in both directions by copying the
 * same fifteen properties, audit fields included, into a newly created object. No nested
 * conversion takes place, and the list methods call the single-object methods once per element, so
 * nulls, order and size carry over.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.businessdata.domain.CountPlan;
import com.dorvevel.businessdata.service.dto.CountPlanDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Declared a Spring component, so it is the bean supplied when a CountPlanMapper is injected.
 */
@Component
public class CountPlanMapperImpl implements CountPlanMapper {

    @Override
    public CountPlan toEntity(CountPlanDto dto) {
        // A null DTO maps to null instead of an empty plan.
        if ( dto == null ) {
            return null;
        }

        CountPlan countPlan = new CountPlan();

        countPlan.setCreateBy( dto.getCreateBy() );
        countPlan.setUpdateBy( dto.getUpdateBy() );
        countPlan.setCreateTime( dto.getCreateTime() );
        countPlan.setUpdateTime( dto.getUpdateTime() );
        countPlan.setId( dto.getId() );
        countPlan.setCode( dto.getCode() );
        countPlan.setName( dto.getName() );
        // dept is handed over with no conversion step, so the entity holds the same value as the
        // DTO.
        countPlan.setDept( dto.getDept() );
        countPlan.setStatus( dto.getStatus() );
        countPlan.setType( dto.getType() );
        countPlan.setOrderQty( dto.getOrderQty() );
        countPlan.setCountQty( dto.getCountQty() );
        countPlan.setRemark( dto.getRemark() );
        countPlan.setSourceName( dto.getSourceName() );
        countPlan.setSourceId( dto.getSourceId() );

        return countPlan;
    }

    @Override
    public CountPlanDto toDto(CountPlan entity) {
        if ( entity == null ) {
            return null;
        }

        CountPlanDto countPlanDto = new CountPlanDto();

        countPlanDto.setId( entity.getId() );
        countPlanDto.setCode( entity.getCode() );
        countPlanDto.setName( entity.getName() );
        countPlanDto.setDept( entity.getDept() );
        countPlanDto.setStatus( entity.getStatus() );
        countPlanDto.setType( entity.getType() );
        countPlanDto.setOrderQty( entity.getOrderQty() );
        countPlanDto.setCountQty( entity.getCountQty() );
        countPlanDto.setRemark( entity.getRemark() );
        countPlanDto.setSourceName( entity.getSourceName() );
        countPlanDto.setSourceId( entity.getSourceId() );
        countPlanDto.setCreateBy( entity.getCreateBy() );
        countPlanDto.setUpdateBy( entity.getUpdateBy() );
        countPlanDto.setCreateTime( entity.getCreateTime() );
        countPlanDto.setUpdateTime( entity.getUpdateTime() );

        return countPlanDto;
    }

    @Override
    public List<CountPlan> toEntity(List<CountPlanDto> dtoList) {
        // A null list gives null, and a list such as [p, null] gives [P, null], because toEntity
        // returns null for the null element.
        if ( dtoList == null ) {
            return null;
        }

        List<CountPlan> list = new ArrayList<CountPlan>( dtoList.size() );
        for ( CountPlanDto countPlanDto : dtoList ) {
            list.add( toEntity( countPlanDto ) );
        }

        return list;
    }

    @Override
    public List<CountPlanDto> toDto(List<CountPlan> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // Sized to the input list because each entity contributes exactly one DTO.
        List<CountPlanDto> list = new ArrayList<CountPlanDto>( entityList.size() );
        for ( CountPlan countPlan : entityList ) {
            list.add( toDto( countPlan ) );
        }

        return list;
    }
}
