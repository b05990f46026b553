/*
 * Converts CountDetail entities to and from CountDetailDto objects, including the linked plan,
 * item, area and warehouse, each rebuilt as a new object by a protected helper for that direction.
 * Scalar fields, including createBy, updateBy, createTime and updateTime, are copied directly. The
 * item's department passes through the two-field DeptSmallDto, while the warehouse passes through
 * the full DeptDto, so the two Dept links keep different amounts of data across a round trip. Null
 * at any level maps to null, and the list methods delegate element by element.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.basicdata.domain.Area;
import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.service.dto.AreaDto;
import com.dorvevel.basicdata.service.dto.ItemDto;
import com.dorvevel.businessdata.domain.CountDetail;
import com.dorvevel.businessdata.domain.CountPlan;
import com.dorvevel.businessdata.service.dto.CountDetailDto;
import com.dorvevel.businessdata.service.dto.CountPlanDto;
import com.dorvevel.modules.system.domain.Dept;
import com.dorvevel.modules.system.service.dto.DeptDto;
import com.dorvevel.modules.system.service.dto.DeptSmallDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Exposed as a Spring bean, so callers asking for a CountDetailMapper receive this class.
 */
@Component
public class CountDetailMapperImpl implements CountDetailMapper {

    /**
     * Builds a fresh CountDetail whose nested plan, item, area and warehouse are new entities
     * produced by the dto-to-entity helpers below, not objects taken from the DTO.
     */
    @Override
    public CountDetail toEntity(CountDetailDto dto) {
        // A null DTO yields null rather than an empty entity, so callers must handle a null
        // result.
        if ( dto == null ) {
            return null;
        }

        CountDetail countDetail = new CountDetail();

        // Audit fields are taken from the DTO as given, so whatever the caller put there reaches
        // the entity unchanged.
        countDetail.setCreateBy( dto.getCreateBy() );
        countDetail.setUpdateBy( dto.getUpdateBy() );
        countDetail.setCreateTime( dto.getCreateTime() );
        countDetail.setUpdateTime( dto.getUpdateTime() );
        countDetail.setId( dto.getId() );
        // Each nested helper returns null for a null DTO part, leaving that association empty on
        // the entity instead of creating a blank object.
        countDetail.setPlan( countPlanDtoToCountPlan( dto.getPlan() ) );
        countDetail.setItem( itemDtoToItem( dto.getItem() ) );
        countDetail.setArea( areaDtoToArea( dto.getArea() ) );
        // The warehouse goes through the full DeptDto conversion, which carries deptSort, pid and
        // subCount as well as id and name.
        countDetail.setWarehouse( deptDtoToDept( dto.getWarehouse() ) );
        countDetail.setInvId( dto.getInvId() );
        countDetail.setPlanQty( dto.getPlanQty() );
        countDetail.setCountQty( dto.getCountQty() );
        countDetail.setRemark( dto.getRemark() );
        // dept is assigned with no conversion step, so the entity receives the very value the DTO
        // holds.
        countDetail.setDept( dto.getDept() );

        return countDetail;
    }

    /**
     * Mirror of toEntity that builds a new CountDetailDto and converts plan, item, area and
     * warehouse through the entity-to-DTO helpers further down.
     */
    @Override
    public CountDetailDto toDto(CountDetail entity) {
        if ( entity == null ) {
            return null;
        }

        CountDetailDto countDetailDto = new CountDetailDto();

        countDetailDto.setId( entity.getId() );
        // A missing plan, item, area or warehouse becomes null on the DTO, with no placeholder
        // object.
        countDetailDto.setPlan( countPlanToCountPlanDto( entity.getPlan() ) );
        countDetailDto.setItem( itemToItemDto( entity.getItem() ) );
        countDetailDto.setArea( areaToAreaDto( entity.getArea() ) );
        // The warehouse keeps all ten Dept fields on the way out, unlike the item's department,
        // which is cut down to id and name.
        countDetailDto.setWarehouse( deptToDeptDto( entity.getWarehouse() ) );
        countDetailDto.setInvId( entity.getInvId() );
        countDetailDto.setPlanQty( entity.getPlanQty() );
        countDetailDto.setCountQty( entity.getCountQty() );
        countDetailDto.setRemark( entity.getRemark() );
        countDetailDto.setDept( entity.getDept() );
        countDetailDto.setCreateBy( entity.getCreateBy() );
        countDetailDto.setUpdateBy( entity.getUpdateBy() );
        countDetailDto.setCreateTime( entity.getCreateTime() );
        countDetailDto.setUpdateTime( entity.getUpdateTime() );

        return countDetailDto;
    }

    /**
     * Converts each DTO in turn; for example [a, null, b] gives the three-element list [A, null,
     * B] in the same order, because toEntity returns null for the null element.
     */
    @Override
    public List<CountDetail> toEntity(List<CountDetailDto> dtoList) {
        // A null list returns null, while an empty list returns a new empty ArrayList.
        if ( dtoList == null ) {
            return null;
        }

        // Initial capacity equals the input size because exactly one entry is added per input
        // element.
        List<CountDetail> list = new ArrayList<CountDetail>( dtoList.size() );
        for ( CountDetailDto countDetailDto : dtoList ) {
            list.add( toEntity( countDetailDto ) );
        }

        return list;
    }

    /**
     * Same per-element delegation as the other list method, in the entity-to-DTO direction,
     * keeping order, size and null elements.
     */
    @Override
    public List<CountDetailDto> toDto(List<CountDetail> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<CountDetailDto> list = new ArrayList<CountDetailDto>( entityList.size() );
        for ( CountDetail countDetail : entityList ) {
            list.add( toDto( countDetail ) );
        }

        return list;
    }

    /**
     * Builds a new CountPlan from its DTO for the plan association of toEntity, copying the audit
     * fields and every plan property without any nested conversion.
     */
    protected CountPlan countPlanDtoToCountPlan(CountPlanDto countPlanDto) {
        if ( countPlanDto == null ) {
            return null;
        }

        CountPlan countPlan = new CountPlan();

        countPlan.setCreateBy( countPlanDto.getCreateBy() );
        countPlan.setUpdateBy( countPlanDto.getUpdateBy() );
        countPlan.setCreateTime( countPlanDto.getCreateTime() );
        countPlan.setUpdateTime( countPlanDto.getUpdateTime() );
        countPlan.setId( countPlanDto.getId() );
        countPlan.setCode( countPlanDto.getCode() );
        countPlan.setName( countPlanDto.getName() );
        // The plan's dept value passes through unchanged rather than being rebuilt.
        countPlan.setDept( countPlanDto.getDept() );
        countPlan.setStatus( countPlanDto.getStatus() );
        countPlan.setType( countPlanDto.getType() );
        countPlan.setOrderQty( countPlanDto.getOrderQty() );
        countPlan.setCountQty( countPlanDto.getCountQty() );
        countPlan.setRemark( countPlanDto.getRemark() );
        countPlan.setSourceName( countPlanDto.getSourceName() );
        countPlan.setSourceId( countPlanDto.getSourceId() );

        return countPlan;
    }

    /**
     * Expands a DeptSmallDto into a Dept carrying only id and name; every other Dept field keeps
     * whatever a new Dept holds, so audit data, deptSort and pid are not restored.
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
     * Copies each ItemDto property onto a new Item, including dimensions, classification, units,
     * barCode and the extendD1 to extendD5, extendNum1 to extendNum5 and extendStr1 to extendStr5
     * fields.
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
        // The item's department arrives as a DeptSmallDto, so the rebuilt Dept has only id and
        // name set.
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
     * Rebuilds an Area with its audit fields, identity, heat, posX, posY, sequenceNo, orgCode and
     * agvScene; it involves no nested object.
     */
    protected Area areaDtoToArea(AreaDto areaDto) {
        if ( areaDto == null ) {
            return null;
        }

        Area area = new Area();

        area.setCreateBy( areaDto.getCreateBy() );
        area.setUpdateBy( areaDto.getUpdateBy() );
        area.setCreateTime( areaDto.getCreateTime() );
        area.setUpdateTime( areaDto.getUpdateTime() );
        area.setId( areaDto.getId() );
        area.setCode( areaDto.getCode() );
        area.setName( areaDto.getName() );
        area.setDescription( areaDto.getDescription() );
        area.setEnabled( areaDto.getEnabled() );
        area.setHeat( areaDto.getHeat() );
        area.setPosX( areaDto.getPosX() );
        area.setPosY( areaDto.getPosY() );
        area.setSequenceNo( areaDto.getSequenceNo() );
        area.setOrgCode( areaDto.getOrgCode() );
        area.setAgvScene( areaDto.getAgvScene() );

        return area;
    }

    /**
     * Converts the full DeptDto used for the warehouse into a new Dept, copying pid and subCount
     * as plain values without building any related departments.
     */
    protected Dept deptDtoToDept(DeptDto deptDto) {
        if ( deptDto == null ) {
            return null;
        }

        Dept dept = new Dept();

        dept.setCreateBy( deptDto.getCreateBy() );
        dept.setUpdateBy( deptDto.getUpdateBy() );
        dept.setCreateTime( deptDto.getCreateTime() );
        dept.setUpdateTime( deptDto.getUpdateTime() );
        dept.setId( deptDto.getId() );
        dept.setDeptSort( deptDto.getDeptSort() );
        dept.setName( deptDto.getName() );
        dept.setEnabled( deptDto.getEnabled() );
        // pid is copied as a value only, so no parent Dept object is loaded or created here.
        dept.setPid( deptDto.getPid() );
        dept.setSubCount( deptDto.getSubCount() );

        return dept;
    }

    /**
     * Inverse of countPlanDtoToCountPlan, copying the same fifteen properties so a plan's values
     * survive a round trip.
     */
    protected CountPlanDto countPlanToCountPlanDto(CountPlan countPlan) {
        if ( countPlan == null ) {
            return null;
        }

        CountPlanDto countPlanDto = new CountPlanDto();

        countPlanDto.setId( countPlan.getId() );
        countPlanDto.setCode( countPlan.getCode() );
        countPlanDto.setName( countPlan.getName() );
        // As in the other direction, dept is handed over with no conversion.
        countPlanDto.setDept( countPlan.getDept() );
        countPlanDto.setStatus( countPlan.getStatus() );
        countPlanDto.setType( countPlan.getType() );
        countPlanDto.setOrderQty( countPlan.getOrderQty() );
        countPlanDto.setCountQty( countPlan.getCountQty() );
        countPlanDto.setRemark( countPlan.getRemark() );
        countPlanDto.setSourceName( countPlan.getSourceName() );
        countPlanDto.setSourceId( countPlan.getSourceId() );
        countPlanDto.setCreateBy( countPlan.getCreateBy() );
        countPlanDto.setUpdateBy( countPlan.getUpdateBy() );
        countPlanDto.setCreateTime( countPlan.getCreateTime() );
        countPlanDto.setUpdateTime( countPlan.getUpdateTime() );

        return countPlanDto;
    }

    /**
     * Reduces a Dept to id and name for the item's department; every other Dept field is dropped
     * on the way to the DTO.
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
     * Builds an ItemDto from the same properties that itemDtoToItem reads, so on an item round
     * trip the nested department is the one part that loses data, being cut to id and name.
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
        // The department is trimmed to a DeptSmallDto here, so users of the DTO see only its id
        // and name.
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

    /**
     * Mirror of areaDtoToArea, copying the same fifteen Area properties into a new AreaDto.
     */
    protected AreaDto areaToAreaDto(Area area) {
        if ( area == null ) {
            return null;
        }

        AreaDto areaDto = new AreaDto();

        areaDto.setId( area.getId() );
        areaDto.setCode( area.getCode() );
        areaDto.setName( area.getName() );
        areaDto.setDescription( area.getDescription() );
        areaDto.setEnabled( area.getEnabled() );
        areaDto.setHeat( area.getHeat() );
        areaDto.setPosX( area.getPosX() );
        areaDto.setPosY( area.getPosY() );
        areaDto.setSequenceNo( area.getSequenceNo() );
        areaDto.setOrgCode( area.getOrgCode() );
        areaDto.setCreateBy( area.getCreateBy() );
        areaDto.setUpdateBy( area.getUpdateBy() );
        areaDto.setCreateTime( area.getCreateTime() );
        areaDto.setUpdateTime( area.getUpdateTime() );
        areaDto.setAgvScene( area.getAgvScene() );

        return areaDto;
    }

    /**
     * Produces the full DeptDto for the warehouse, copying the same ten fields that deptDtoToDept
     * reads, including pid and subCount.
     */
    protected DeptDto deptToDeptDto(Dept dept) {
        if ( dept == null ) {
            return null;
        }

        DeptDto deptDto = new DeptDto();

        deptDto.setCreateBy( dept.getCreateBy() );
        deptDto.setUpdateBy( dept.getUpdateBy() );
        deptDto.setCreateTime( dept.getCreateTime() );
        deptDto.setUpdateTime( dept.getUpdateTime() );
        deptDto.setId( dept.getId() );
        deptDto.setName( dept.getName() );
        deptDto.setEnabled( dept.getEnabled() );
        deptDto.setDeptSort( dept.getDeptSort() );
        deptDto.setPid( dept.getPid() );
        deptDto.setSubCount( dept.getSubCount() );

        return deptDto;
    }
}
