/*
 * Converts inventory log records between the InventoryLog entity and InventoryLogDto, either one
 * object or a list at a time. Both single-object methods create a new target and copy the same 27
 * properties through paired getters and setters. These cover the log type and increase/decrease
 * flag, the source and destination point, the stock with its codes and quantities, and the audit
 * fields. Each list method sends every element through the single-object method of the same
 * direction. Nothing is stored between calls, so the injected instance is shared by all callers.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.businessdata.domain.InventoryLog;
import com.dorvevel.businessdata.service.dto.InventoryLogDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * A Spring component that implements InventoryLogMapper, so code that asks for that interface
 * receives this class.
 */
@Component
public class InventoryLogMapperImpl implements InventoryLogMapper {

    /**
     * Returns null for a null DTO. Otherwise it returns a fresh InventoryLog on every call, so
     * changing the result never affects an earlier result.
     */
    @Override
    public InventoryLog toEntity(InventoryLogDto inventoryLogDto) {
        if ( inventoryLogDto == null ) {
            return null;
        }

        InventoryLog inventoryLog = new InventoryLog();

        // The audit fields and the id come from the DTO unchanged. A DTO with a null id gives an
        // entity with a null id.
        inventoryLog.setCreateBy( inventoryLogDto.getCreateBy() );
        inventoryLog.setUpdateBy( inventoryLogDto.getUpdateBy() );
        inventoryLog.setCreateTime( inventoryLogDto.getCreateTime() );
        inventoryLog.setUpdateTime( inventoryLogDto.getUpdateTime() );
        inventoryLog.setId( inventoryLogDto.getId() );
        inventoryLog.setLogType( inventoryLogDto.getLogType() );
        inventoryLog.setIncDec( inventoryLogDto.getIncDec() );
        inventoryLog.setRelatedBill( inventoryLogDto.getRelatedBill() );
        inventoryLog.setItemKey( inventoryLogDto.getItemKey() );
        // soi, the source and destination quantities and occurQuantity are copied one for one. No
        // total or difference is worked out between them here.
        inventoryLog.setSoi( inventoryLogDto.getSoi() );
        inventoryLog.setOccurQuantity( inventoryLogDto.getOccurQuantity() );
        inventoryLog.setOccurTime( inventoryLogDto.getOccurTime() );
        inventoryLog.setStatus( inventoryLogDto.getStatus() );
        inventoryLog.setRefObj( inventoryLogDto.getRefObj() );
        inventoryLog.setRefObjId( inventoryLogDto.getRefObjId() );
        inventoryLog.setDescription( inventoryLogDto.getDescription() );
        inventoryLog.setDept( inventoryLogDto.getDept() );
        inventoryLog.setSrcPoint( inventoryLogDto.getSrcPoint() );
        inventoryLog.setSrcPointCode( inventoryLogDto.getSrcPointCode() );
        inventoryLog.setSrcStock( inventoryLogDto.getSrcStock() );
        inventoryLog.setSrcStockCode( inventoryLogDto.getSrcStockCode() );
        inventoryLog.setDstPoint( inventoryLogDto.getDstPoint() );
        inventoryLog.setDstPointCode( inventoryLogDto.getDstPointCode() );
        inventoryLog.setDstStock( inventoryLogDto.getDstStock() );
        inventoryLog.setDstStockCode( inventoryLogDto.getDstStockCode() );
        inventoryLog.setSrcQty( inventoryLogDto.getSrcQty() );
        inventoryLog.setDstQty( inventoryLogDto.getDstQty() );

        return inventoryLog;
    }

    /**
     * The reverse of toEntity, over the same 27 properties. Its setter order differs from
     * toEntity, and nothing in this method relies on that order. A null entity gives null.
     */
    @Override
    public InventoryLogDto toDto(InventoryLog entity) {
        if ( entity == null ) {
            return null;
        }

        InventoryLogDto inventoryLogDto = new InventoryLogDto();

        inventoryLogDto.setId( entity.getId() );
        inventoryLogDto.setLogType( entity.getLogType() );
        inventoryLogDto.setIncDec( entity.getIncDec() );
        inventoryLogDto.setRelatedBill( entity.getRelatedBill() );
        inventoryLogDto.setItemKey( entity.getItemKey() );
        inventoryLogDto.setSoi( entity.getSoi() );
        inventoryLogDto.setOccurQuantity( entity.getOccurQuantity() );
        inventoryLogDto.setOccurTime( entity.getOccurTime() );
        inventoryLogDto.setStatus( entity.getStatus() );
        inventoryLogDto.setRefObj( entity.getRefObj() );
        inventoryLogDto.setRefObjId( entity.getRefObjId() );
        inventoryLogDto.setDescription( entity.getDescription() );
        inventoryLogDto.setDept( entity.getDept() );
        inventoryLogDto.setCreateBy( entity.getCreateBy() );
        inventoryLogDto.setUpdateBy( entity.getUpdateBy() );
        inventoryLogDto.setCreateTime( entity.getCreateTime() );
        inventoryLogDto.setUpdateTime( entity.getUpdateTime() );
        inventoryLogDto.setSrcPoint( entity.getSrcPoint() );
        inventoryLogDto.setSrcPointCode( entity.getSrcPointCode() );
        inventoryLogDto.setSrcStock( entity.getSrcStock() );
        inventoryLogDto.setSrcStockCode( entity.getSrcStockCode() );
        inventoryLogDto.setDstPoint( entity.getDstPoint() );
        inventoryLogDto.setDstPointCode( entity.getDstPointCode() );
        inventoryLogDto.setDstStock( entity.getDstStock() );
        inventoryLogDto.setDstStockCode( entity.getDstStockCode() );
        inventoryLogDto.setSrcQty( entity.getSrcQty() );
        inventoryLogDto.setDstQty( entity.getDstQty() );

        return inventoryLogDto;
    }

    /**
     * Returns null for a null list and an empty list for an empty one. Otherwise it keeps the
     * input's order and size, and any null element maps to null. For example, a three-element list
     * with a null in the middle gives three entries with a null in the middle.
     */
    @Override
    public List<InventoryLog> toEntity(List<InventoryLogDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The list is given the input size as its starting capacity, so filling it never triggers
        // a resize.
        List<InventoryLog> list = new ArrayList<InventoryLog>( dtoList.size() );
        for ( InventoryLogDto inventoryLogDto : dtoList ) {
            list.add( toEntity( inventoryLogDto ) );
        }

        return list;
    }

    /**
     * Uses the same null, empty and ordering rules as the list toEntity, converting each element
     * with toDto(InventoryLog).
     */
    @Override
    public List<InventoryLogDto> toDto(List<InventoryLog> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<InventoryLogDto> list = new ArrayList<InventoryLogDto>( entityList.size() );
        for ( InventoryLog inventoryLog : entityList ) {
            list.add( toDto( inventoryLog ) );
        }

        return list;
    }
}
