/*
 * Converts pick detail records between the PickDetailDto form and the PickDetail entity, in both
 * directions, one at a time or as lists. Each single conversion builds a new target and copies the
 * fields across one by one. The nested item is rebuilt through itemDtoToItem or itemToItemDto,
 * which in turn rebuild the item's department with only its id and name. The pick detail's own
 * department is handed over without conversion. The list methods loop over the single-object
 * methods, and every method returns null for null input, so nulls pass through at each level.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.service.dto.ItemDto;
import com.dorvevel.businessdata.domain.PickDetail;
import com.dorvevel.businessdata.service.dto.PickDetailDto;
import com.dorvevel.modules.system.domain.Dept;
import com.dorvevel.modules.system.service.dto.DeptSmallDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so it can be injected wherever PickDetailMapper is required; it
 * has no fields and keeps no state between calls.
 */
@Component
public class PickDetailMapperImpl implements PickDetailMapper {

    /**
     * Builds a new PickDetail from a DTO by plain property copies; null input gives null rather
     * than an empty entity, so callers must check the result.
     */
    @Override
    public PickDetail toEntity(PickDetailDto dto) {
        if ( dto == null ) {
            return null;
        }

        PickDetail pickDetail = new PickDetail();

        // Audit fields are copied too, so the entity keeps whatever creator and timestamps the DTO
        // carried instead of starting blank.
        pickDetail.setCreateBy( dto.getCreateBy() );
        pickDetail.setUpdateBy( dto.getUpdateBy() );
        pickDetail.setCreateTime( dto.getCreateTime() );
        pickDetail.setUpdateTime( dto.getUpdateTime() );
        pickDetail.setId( dto.getId() );
        pickDetail.setPickId( dto.getPickId() );
        // A fresh Item is built from the DTO's item rather than reusing it, and a null item stays
        // null.
        pickDetail.setItem( itemDtoToItem( dto.getItem() ) );
        pickDetail.setLineNo( dto.getLineNo() );
        pickDetail.setPo( dto.getPo() );
        pickDetail.setStatus( dto.getStatus() );
        pickDetail.setOrderQty( dto.getOrderQty() );
        pickDetail.setAllocatedQty( dto.getAllocatedQty() );
        pickDetail.setPickedQty( dto.getPickedQty() );
        pickDetail.setShippedQty( dto.getShippedQty() );
        pickDetail.setWeight( dto.getWeight() );
        pickDetail.setVolume( dto.getVolume() );
        pickDetail.setRemark( dto.getRemark() );
        pickDetail.setPropC1( dto.getPropC1() );
        pickDetail.setPropC2( dto.getPropC2() );
        pickDetail.setPropC3( dto.getPropC3() );
        pickDetail.setPropC4( dto.getPropC4() );
        pickDetail.setPropC5( dto.getPropC5() );
        pickDetail.setPropC6( dto.getPropC6() );
        pickDetail.setPropD1( dto.getPropD1() );
        pickDetail.setPropD2( dto.getPropD2() );
        // Unlike the item, the department is passed straight through with no conversion step,
        // because the DTO getter and the entity setter accept the same value.
        pickDetail.setDept( dto.getDept() );
        pickDetail.setSourceName( dto.getSourceName() );
        pickDetail.setSourceId( dto.getSourceId() );

        return pickDetail;
    }

    /**
     * Reverse of toEntity: copies the same set of properties into a new DTO, with the audit fields
     * written last; a null entity yields null.
     */
    @Override
    public PickDetailDto toDto(PickDetail entity) {
        if ( entity == null ) {
            return null;
        }

        PickDetailDto pickDetailDto = new PickDetailDto();

        pickDetailDto.setId( entity.getId() );
        pickDetailDto.setPickId( entity.getPickId() );
        // The item goes through itemToItemDto, so the DTO's item department shrinks to a
        // DeptSmallDto holding only id and name.
        pickDetailDto.setItem( itemToItemDto( entity.getItem() ) );
        pickDetailDto.setLineNo( entity.getLineNo() );
        pickDetailDto.setPo( entity.getPo() );
        pickDetailDto.setStatus( entity.getStatus() );
        pickDetailDto.setOrderQty( entity.getOrderQty() );
        pickDetailDto.setAllocatedQty( entity.getAllocatedQty() );
        pickDetailDto.setPickedQty( entity.getPickedQty() );
        pickDetailDto.setShippedQty( entity.getShippedQty() );
        pickDetailDto.setWeight( entity.getWeight() );
        pickDetailDto.setVolume( entity.getVolume() );
        pickDetailDto.setRemark( entity.getRemark() );
        pickDetailDto.setPropC1( entity.getPropC1() );
        pickDetailDto.setPropC2( entity.getPropC2() );
        pickDetailDto.setPropC3( entity.getPropC3() );
        pickDetailDto.setPropC4( entity.getPropC4() );
        pickDetailDto.setPropC5( entity.getPropC5() );
        pickDetailDto.setPropC6( entity.getPropC6() );
        pickDetailDto.setPropD1( entity.getPropD1() );
        pickDetailDto.setPropD2( entity.getPropD2() );
        // The department is handed over as is, mirroring the entity direction.
        pickDetailDto.setDept( entity.getDept() );
        pickDetailDto.setSourceName( entity.getSourceName() );
        pickDetailDto.setSourceId( entity.getSourceId() );
        pickDetailDto.setCreateBy( entity.getCreateBy() );
        pickDetailDto.setUpdateBy( entity.getUpdateBy() );
        pickDetailDto.setCreateTime( entity.getCreateTime() );
        pickDetailDto.setUpdateTime( entity.getUpdateTime() );

        return pickDetailDto;
    }

    /**
     * Converts each DTO in order through toEntity, keeping size and order; a null list gives null,
     * an empty list gives a new empty list, and a three-element list whose middle element is null
     * maps to three entries with null at index 1.
     */
    @Override
    public List<PickDetail> toEntity(List<PickDetailDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Sized to the input length up front so the list need not grow while it is filled.
        List<PickDetail> list = new ArrayList<PickDetail>( dtoList.size() );
        for ( PickDetailDto pickDetailDto : dtoList ) {
            list.add( toEntity( pickDetailDto ) );
        }

        return list;
    }

    /**
     * Same pattern as the list form of toEntity: null list gives null, and null elements stay null
     * at their positions.
     */
    @Override
    public List<PickDetailDto> toDto(List<PickDetail> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<PickDetailDto> list = new ArrayList<PickDetailDto>( entityList.size() );
        for ( PickDetail pickDetail : entityList ) {
            list.add( toDto( pickDetail ) );
        }

        return list;
    }

    /**
     * Rebuilds a Dept from its small DTO form; only id and name are set, so any other Dept
     * properties keep the values a new Dept starts with.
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
     * Builds a new Item from an ItemDto field by field for toEntity; null gives null.
     */
    protected Item itemDtoToItem(ItemDto itemDto) {
        if ( itemDto == null ) {
            return null;
        }

        Item item = new Item();

        item.setCreateBy( itemDto.getCreateBy() );
        item.setUpdateBy( itemDto.getUpdateBy() );
        item.setCreateTime( itemDto.getCreateTime() );
        item.setUpdateTime( itemDto.getUpdateTime() );
        item.setId( itemDto.getId() );
        item.setCode( itemDto.getCode() );
        item.setName( itemDto.getName() );
        item.setSpecs( itemDto.getSpecs() );
        item.setStructureId( itemDto.getStructureId() );
        item.setDescription( itemDto.getDescription() );
        item.setEnabled( itemDto.getEnabled() );
        item.setValidPeriod( itemDto.getValidPeriod() );
        item.setAlertLeadingDays( itemDto.getAlertLeadingDays() );
        item.setLargeClass( itemDto.getLargeClass() );
        item.setCenterClass( itemDto.getCenterClass() );
        item.setSmallClass( itemDto.getSmallClass() );
        item.setGoodType( itemDto.getGoodType() );
        item.setLength( itemDto.getLength() );
        item.setWidth( itemDto.getWidth() );
        item.setHeight( itemDto.getHeight() );
        item.setWeight( itemDto.getWeight() );
        item.setVolume( itemDto.getVolume() );
        item.setUnit( itemDto.getUnit() );
        item.setMasterUnit( itemDto.getMasterUnit() );
        item.setPackNumber( itemDto.getPackNumber() );
        item.setBarCode( itemDto.getBarCode() );
        // The item's department is the one nested object here that is converted rather than
        // copied, through deptSmallDtoToDept.
        item.setDept( deptSmallDtoToDept( itemDto.getDept() ) );
        item.setSourceName( itemDto.getSourceName() );
        item.setSourceId( itemDto.getSourceId() );
        item.setStockType( itemDto.getStockType() );
        item.setExtendD1( itemDto.getExtendD1() );
        item.setExtendD2( itemDto.getExtendD2() );
        item.setExtendD3( itemDto.getExtendD3() );
        item.setExtendD4( itemDto.getExtendD4() );
        item.setExtendD5( itemDto.getExtendD5() );
        item.setExtendNum1( itemDto.getExtendNum1() );
        item.setExtendNum2( itemDto.getExtendNum2() );
        item.setExtendNum3( itemDto.getExtendNum3() );
        item.setExtendNum4( itemDto.getExtendNum4() );
        item.setExtendNum5( itemDto.getExtendNum5() );
        item.setExtendStr1( itemDto.getExtendStr1() );
        item.setExtendStr2( itemDto.getExtendStr2() );
        item.setExtendStr3( itemDto.getExtendStr3() );
        item.setExtendStr4( itemDto.getExtendStr4() );
        item.setExtendStr5( itemDto.getExtendStr5() );
        item.setAgvScene( itemDto.getAgvScene() );

        return item;
    }

    /**
     * Reduces a Dept to the id and name that DeptSmallDto holds; all other department data is
     * dropped in this direction.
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

    /**
     * Inverse of itemDtoToItem, used by toDto; copies the same item properties into a new ItemDto.
     */
    protected ItemDto itemToItemDto(Item item) {
        if ( item == null ) {
            return null;
        }

        ItemDto itemDto = new ItemDto();

        itemDto.setId( item.getId() );
        itemDto.setCode( item.getCode() );
        itemDto.setName( item.getName() );
        itemDto.setSpecs( item.getSpecs() );
        itemDto.setStructureId( item.getStructureId() );
        itemDto.setDescription( item.getDescription() );
        itemDto.setEnabled( item.getEnabled() );
        itemDto.setValidPeriod( item.getValidPeriod() );
        itemDto.setAlertLeadingDays( item.getAlertLeadingDays() );
        itemDto.setLargeClass( item.getLargeClass() );
        itemDto.setCenterClass( item.getCenterClass() );
        itemDto.setSmallClass( item.getSmallClass() );
        itemDto.setGoodType( item.getGoodType() );
        itemDto.setLength( item.getLength() );
        itemDto.setWidth( item.getWidth() );
        itemDto.setHeight( item.getHeight() );
        itemDto.setWeight( item.getWeight() );
        itemDto.setVolume( item.getVolume() );
        itemDto.setUnit( item.getUnit() );
        itemDto.setMasterUnit( item.getMasterUnit() );
        itemDto.setPackNumber( item.getPackNumber() );
        itemDto.setBarCode( item.getBarCode() );
        // Because only id and name survive here, an entity taken to a DTO and back gets an Item
        // whose Dept carries just those two values.
        itemDto.setDept( deptToDeptSmallDto( item.getDept() ) );
        itemDto.setSourceName( item.getSourceName() );
        itemDto.setSourceId( item.getSourceId() );
        itemDto.setCreateBy( item.getCreateBy() );
        itemDto.setUpdateBy( item.getUpdateBy() );
        itemDto.setCreateTime( item.getCreateTime() );
        itemDto.setUpdateTime( item.getUpdateTime() );
        itemDto.setStockType( item.getStockType() );
        itemDto.setExtendNum1( item.getExtendNum1() );
        itemDto.setExtendNum2( item.getExtendNum2() );
        itemDto.setExtendNum3( item.getExtendNum3() );
        itemDto.setExtendNum4( item.getExtendNum4() );
        itemDto.setExtendNum5( item.getExtendNum5() );
        itemDto.setExtendD1( item.getExtendD1() );
        itemDto.setExtendD2( item.getExtendD2() );
        itemDto.setExtendD3( item.getExtendD3() );
        itemDto.setExtendD4( item.getExtendD4() );
        itemDto.setExtendD5( item.getExtendD5() );
        itemDto.setExtendStr1( item.getExtendStr1() );
        itemDto.setExtendStr2( item.getExtendStr2() );
        itemDto.setExtendStr3( item.getExtendStr3() );
        itemDto.setExtendStr4( item.getExtendStr4() );
        itemDto.setExtendStr5( item.getExtendStr5() );
        itemDto.setAgvScene( item.getAgvScene() );

        return itemDto;
    }
}
