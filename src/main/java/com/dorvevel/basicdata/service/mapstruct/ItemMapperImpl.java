/*
 * Converts between ItemDto and the Item entity by reading each getter and calling the matching
 * setter on a new object. The single-object methods copy every field one to one, and the list
 * methods loop over them. Two helpers translate the department between DeptSmallDto and Dept. At
 * every level a null input gives null, not an empty object. stockType and agvScene pass through as
 * the same objects, so the entity and the DTO share them.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.service.dto.ItemDto;
import com.dorvevel.modules.system.domain.Dept;
import com.dorvevel.modules.system.service.dto.DeptSmallDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ItemMapperImpl implements ItemMapper {

    /**
     * Builds a new Item that holds the DTO's id and values; nothing is loaded from the database,
     * so any property the DTO does not carry stays null on the result.
     */
    @Override
    public Item toEntity(ItemDto dto) {
        // Null in, null out; the list methods rely on this to keep null elements as null entries.
        if ( dto == null ) {
            return null;
        }

        Item item = new Item();

        // Audit values are copied as given, and on save the auditing annotations in BaseEntity can
        // still overwrite them.
        item.setCreateBy( dto.getCreateBy() );
        item.setUpdateBy( dto.getUpdateBy() );
        item.setCreateTime( dto.getCreateTime() );
        item.setUpdateTime( dto.getUpdateTime() );
        item.setId( dto.getId() );
        item.setCode( dto.getCode() );
        item.setName( dto.getName() );
        item.setSpecs( dto.getSpecs() );
        item.setStructureId( dto.getStructureId() );
        item.setDescription( dto.getDescription() );
        item.setEnabled( dto.getEnabled() );
        item.setValidPeriod( dto.getValidPeriod() );
        item.setAlertLeadingDays( dto.getAlertLeadingDays() );
        item.setLargeClass( dto.getLargeClass() );
        item.setCenterClass( dto.getCenterClass() );
        item.setSmallClass( dto.getSmallClass() );
        item.setGoodType( dto.getGoodType() );
        item.setLength( dto.getLength() );
        item.setWidth( dto.getWidth() );
        item.setHeight( dto.getHeight() );
        item.setWeight( dto.getWeight() );
        item.setVolume( dto.getVolume() );
        item.setUnit( dto.getUnit() );
        item.setMasterUnit( dto.getMasterUnit() );
        item.setPackNumber( dto.getPackNumber() );
        item.setBarCode( dto.getBarCode() );
        // The department is rebuilt from id and name only, so every other Dept field is null on
        // this new object.
        item.setDept( deptSmallDtoToDept( dto.getDept() ) );
        item.setSourceName( dto.getSourceName() );
        item.setSourceId( dto.getSourceId() );
        // stockType and agvScene are passed by reference, so the DTO and the entity share one
        // object, and a change through either one is seen by both.
        item.setStockType( dto.getStockType() );
        item.setExtendD1( dto.getExtendD1() );
        item.setExtendD2( dto.getExtendD2() );
        item.setExtendD3( dto.getExtendD3() );
        item.setExtendD4( dto.getExtendD4() );
        item.setExtendD5( dto.getExtendD5() );
        item.setExtendNum1( dto.getExtendNum1() );
        item.setExtendNum2( dto.getExtendNum2() );
        item.setExtendNum3( dto.getExtendNum3() );
        item.setExtendNum4( dto.getExtendNum4() );
        item.setExtendNum5( dto.getExtendNum5() );
        item.setExtendStr1( dto.getExtendStr1() );
        item.setExtendStr2( dto.getExtendStr2() );
        item.setExtendStr3( dto.getExtendStr3() );
        item.setExtendStr4( dto.getExtendStr4() );
        item.setExtendStr5( dto.getExtendStr5() );
        item.setAgvScene( dto.getAgvScene() );

        return item;
    }

    /**
     * Inverse of toEntity: reads every Item property, including the audit values, into a new
     * ItemDto; a null entity returns null.
     */
    @Override
    public ItemDto toDto(Item entity) {
        if ( entity == null ) {
            return null;
        }

        ItemDto itemDto = new ItemDto();

        itemDto.setId( entity.getId() );
        itemDto.setCode( entity.getCode() );
        itemDto.setName( entity.getName() );
        itemDto.setSpecs( entity.getSpecs() );
        itemDto.setStructureId( entity.getStructureId() );
        itemDto.setDescription( entity.getDescription() );
        itemDto.setEnabled( entity.getEnabled() );
        itemDto.setValidPeriod( entity.getValidPeriod() );
        itemDto.setAlertLeadingDays( entity.getAlertLeadingDays() );
        itemDto.setLargeClass( entity.getLargeClass() );
        itemDto.setCenterClass( entity.getCenterClass() );
        itemDto.setSmallClass( entity.getSmallClass() );
        itemDto.setGoodType( entity.getGoodType() );
        itemDto.setLength( entity.getLength() );
        itemDto.setWidth( entity.getWidth() );
        itemDto.setHeight( entity.getHeight() );
        itemDto.setWeight( entity.getWeight() );
        itemDto.setVolume( entity.getVolume() );
        itemDto.setUnit( entity.getUnit() );
        itemDto.setMasterUnit( entity.getMasterUnit() );
        itemDto.setPackNumber( entity.getPackNumber() );
        itemDto.setBarCode( entity.getBarCode() );
        // Reduces the Dept to id and name; a null dept gives a null DeptSmallDto.
        itemDto.setDept( deptToDeptSmallDto( entity.getDept() ) );
        itemDto.setSourceName( entity.getSourceName() );
        itemDto.setSourceId( entity.getSourceId() );
        itemDto.setCreateBy( entity.getCreateBy() );
        itemDto.setUpdateBy( entity.getUpdateBy() );
        itemDto.setCreateTime( entity.getCreateTime() );
        itemDto.setUpdateTime( entity.getUpdateTime() );
        itemDto.setStockType( entity.getStockType() );
        itemDto.setExtendNum1( entity.getExtendNum1() );
        itemDto.setExtendNum2( entity.getExtendNum2() );
        itemDto.setExtendNum3( entity.getExtendNum3() );
        itemDto.setExtendNum4( entity.getExtendNum4() );
        itemDto.setExtendNum5( entity.getExtendNum5() );
        itemDto.setExtendD1( entity.getExtendD1() );
        itemDto.setExtendD2( entity.getExtendD2() );
        itemDto.setExtendD3( entity.getExtendD3() );
        itemDto.setExtendD4( entity.getExtendD4() );
        itemDto.setExtendD5( entity.getExtendD5() );
        itemDto.setExtendStr1( entity.getExtendStr1() );
        itemDto.setExtendStr2( entity.getExtendStr2() );
        itemDto.setExtendStr3( entity.getExtendStr3() );
        itemDto.setExtendStr4( entity.getExtendStr4() );
        itemDto.setExtendStr5( entity.getExtendStr5() );
        itemDto.setAgvScene( entity.getAgvScene() );

        return itemDto;
    }

    /**
     * Converts each DTO in order, so the result has the same size, with null entries where the
     * input has null elements; a null list returns null rather than an empty list. For example,
     * [dtoA, null] becomes [itemA, null].
     */
    @Override
    public List<Item> toEntity(List<ItemDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Sized to the input length up front so the list does not need to grow while filling.
        List<Item> list = new ArrayList<Item>( dtoList.size() );
        for ( ItemDto itemDto : dtoList ) {
            list.add( toEntity( itemDto ) );
        }

        return list;
    }

    /**
     * Same contract as the DTO-to-entity list method: order and size are kept, null elements stay
     * null, and a null list gives null.
     */
    @Override
    public List<ItemDto> toDto(List<Item> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<ItemDto> list = new ArrayList<ItemDto>( entityList.size() );
        for ( Item item : entityList ) {
            list.add( toDto( item ) );
        }

        return list;
    }

    /**
     * Builds a new Dept that carries only the id and name from the summary; a null summary gives
     * null.
     */
    protected Dept deptSmallDtoToDept(DeptSmallDto deptSmallDto) {
        if ( deptSmallDto == null ) {
            return null;
        }

        Dept dept = new Dept();

        dept.setId( deptSmallDto.getId() );
        dept.setName( deptSmallDto.getName() );

        return dept;
    }

    /**
     * Inverse helper: keeps only the department's id and name in a new DeptSmallDto, or returns
     * null for a null dept.
     */
    protected DeptSmallDto deptToDeptSmallDto(Dept dept) {
        if ( dept == null ) {
            return null;
        }

        DeptSmallDto deptSmallDto = new DeptSmallDto();

        deptSmallDto.setId( dept.getId() );
        deptSmallDto.setName( dept.getName() );

        return deptSmallDto;
    }
}
