/*
 * Converts count records between the CountRecord entity and CountRecordDto, either one object or a
 * whole list at a time. Each single-object method builds a new target with its no-argument
 * constructor and copies the same 25 properties through matching getters and setters, including
 * the four audit fields. Each list method loops over its input and passes every element to the
 * single-object method of the same direction, so the list and single conversions always agree. The
 * class has no fields, so one instance can serve all callers.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.businessdata.domain.CountRecord;
import com.dorvevel.businessdata.service.dto.CountRecordDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component, so services can have it injected through the CountRecordMapper
 * type.
 */
@Component
public class CountRecordMapperImpl implements CountRecordMapper {

    /**
     * A null DTO gives null, not an empty entity, so callers must check the result. An entity
     * property that is not copied here keeps whatever value the CountRecord constructor gives it.
     */
    @Override
    public CountRecord toEntity(CountRecordDto countRecordDto) {
        if ( countRecordDto == null ) {
            return null;
        }

        CountRecord countRecord = new CountRecord();

        // The audit fields are taken from the DTO as they are. A DTO with a null createBy or
        // createTime gives an entity whose createBy or createTime is also null.
        countRecord.setCreateBy( countRecordDto.getCreateBy() );
        countRecord.setUpdateBy( countRecordDto.getUpdateBy() );
        countRecord.setCreateTime( countRecordDto.getCreateTime() );
        countRecord.setUpdateTime( countRecordDto.getUpdateTime() );
        countRecord.setId( countRecordDto.getId() );
        countRecord.setItem( countRecordDto.getItem() );
        countRecord.setItemKey( countRecordDto.getItemKey() );
        countRecord.setBillCode( countRecordDto.getBillCode() );
        countRecord.setCountDetail( countRecordDto.getCountDetail() );
        countRecord.setSrcStock( countRecordDto.getSrcStock() );
        countRecord.setDstStock( countRecordDto.getDstStock() );
        countRecord.setSrcPoint( countRecordDto.getSrcPoint() );
        countRecord.setDstPoint( countRecordDto.getDstPoint() );
        countRecord.setSrcStockCode( countRecordDto.getSrcStockCode() );
        countRecord.setDstStockCode( countRecordDto.getDstStockCode() );
        countRecord.setSrcPointCode( countRecordDto.getSrcPointCode() );
        countRecord.setDstPointCode( countRecordDto.getDstPointCode() );
        countRecord.setInvStatus( countRecordDto.getInvStatus() );
        countRecord.setTaskStatus( countRecordDto.getTaskStatus() );
        countRecord.setBeSkip( countRecordDto.getBeSkip() );
        countRecord.setBeBack( countRecordDto.getBeBack() );
        countRecord.setPlanQty( countRecordDto.getPlanQty() );
        countRecord.setCountQty( countRecordDto.getCountQty() );
        countRecord.setInvId( countRecordDto.getInvId() );
        countRecord.setDept( countRecordDto.getDept() );

        return countRecord;
    }

    /**
     * Copies the same 25 properties as toEntity in the other direction. The order of the setters
     * differs from toEntity, but nothing in this method depends on that order. A null entity gives
     * null.
     */
    @Override
    public CountRecordDto toDto(CountRecord entity) {
        if ( entity == null ) {
            return null;
        }

        CountRecordDto countRecordDto = new CountRecordDto();

        countRecordDto.setId( entity.getId() );
        countRecordDto.setItem( entity.getItem() );
        countRecordDto.setItemKey( entity.getItemKey() );
        countRecordDto.setBillCode( entity.getBillCode() );
        countRecordDto.setCountDetail( entity.getCountDetail() );
        countRecordDto.setSrcStock( entity.getSrcStock() );
        countRecordDto.setDstStock( entity.getDstStock() );
        countRecordDto.setSrcPoint( entity.getSrcPoint() );
        countRecordDto.setDstPoint( entity.getDstPoint() );
        countRecordDto.setSrcStockCode( entity.getSrcStockCode() );
        countRecordDto.setDstStockCode( entity.getDstStockCode() );
        countRecordDto.setSrcPointCode( entity.getSrcPointCode() );
        countRecordDto.setDstPointCode( entity.getDstPointCode() );
        countRecordDto.setInvStatus( entity.getInvStatus() );
        countRecordDto.setTaskStatus( entity.getTaskStatus() );
        countRecordDto.setBeSkip( entity.getBeSkip() );
        countRecordDto.setBeBack( entity.getBeBack() );
        countRecordDto.setPlanQty( entity.getPlanQty() );
        countRecordDto.setCountQty( entity.getCountQty() );
        countRecordDto.setInvId( entity.getInvId() );
        countRecordDto.setDept( entity.getDept() );
        countRecordDto.setCreateBy( entity.getCreateBy() );
        countRecordDto.setUpdateBy( entity.getUpdateBy() );
        countRecordDto.setCreateTime( entity.getCreateTime() );
        countRecordDto.setUpdateTime( entity.getUpdateTime() );

        return countRecordDto;
    }

    /**
     * A null list gives null, and an empty list gives an empty list. Any other list gives a result
     * of the same size and order. A null element becomes a null entry, because toEntity returns
     * null for it. For example, [dtoA, null] maps to [entityA, null].
     */
    @Override
    public List<CountRecord> toEntity(List<CountRecordDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The list is given the input size as its starting capacity, so adding every element never
        // has to grow its backing array.
        List<CountRecord> list = new ArrayList<CountRecord>( dtoList.size() );
        for ( CountRecordDto countRecordDto : dtoList ) {
            list.add( toEntity( countRecordDto ) );
        }

        return list;
    }

    /**
     * Follows the same null, empty and order rules as the list toEntity, converting each element
     * through toDto(CountRecord), so null elements stay null.
     */
    @Override
    public List<CountRecordDto> toDto(List<CountRecord> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<CountRecordDto> list = new ArrayList<CountRecordDto>( entityList.size() );
        for ( CountRecord countRecord : entityList ) {
            list.add( toDto( countRecord ) );
        }

        return list;
    }
}
