/*
 * Converts Box data between its DTO and entity forms, both for single objects and for lists, and
 * is registered as a Spring bean implementing BoxMapper. The nested Item and Point objects are
 * rebuilt by protected helpers, which in turn convert their own Dept and Area parts into the short
 * forms. The Box's own dept is set straight from the source getter with no conversion step. Every
 * method returns null for null input and otherwise builds a new target object, and the class holds
 * no fields, so calls share no state. The list methods call the single-object methods once per
 * element and keep the input order and size.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.basicdata.domain.Area;
import com.dorvevel.basicdata.domain.Box;
import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.service.dto.AreaSmallDto;
import com.dorvevel.basicdata.service.dto.BoxDto;
import com.dorvevel.basicdata.service.dto.ItemDto;
import com.dorvevel.basicdata.service.dto.PointDto;
import com.dorvevel.modules.system.domain.Dept;
import com.dorvevel.modules.system.service.dto.DeptSmallDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Marked as a Spring component so it can be injected wherever a BoxMapper is required.
 */
@Component
public class BoxMapperImpl implements BoxMapper {

    /**
     * Builds a Box from the DTO by copying the audit, identity and lamp fields, converting item
     * and point through the helpers below, and parsing sort from text.
     */
    @Override
    public Box toEntity(BoxDto dto) {
        // A null DTO yields null rather than an empty Box, so callers must handle a null result.
        if ( dto == null ) {
            return null;
        }

        Box box = new Box();

        box.setCreateBy( dto.getCreateBy() );
        box.setUpdateBy( dto.getUpdateBy() );
        box.setCreateTime( dto.getCreateTime() );
        box.setUpdateTime( dto.getUpdateTime() );
        box.setId( dto.getId() );
        box.setCode( dto.getCode() );
        box.setName( dto.getName() );
        // A null item or point stays null here, because both helpers return null for null input.
        box.setItem( itemDtoToItem( dto.getItem() ) );
        box.setPoint( pointDtoToPoint( dto.getPoint() ) );
        box.setEnabled( dto.getEnabled() );
        box.setOrderNumber( dto.getOrderNumber() );
        // Unlike the depts inside Item and Point, this dept is assigned as returned by the getter,
        // without passing through deptSmallDtoToDept.
        box.setDept( dto.getDept() );
        // Sort is held as text in the DTO. For example, "12" becomes 12 on the entity. A null
        // string leaves the entity's sort as a new Box has it. Text that is not a decimal integer,
        // such as "1a", makes Integer.parseInt throw NumberFormatException, which aborts the whole
        // conversion.
        if ( dto.getSort() != null ) {
            box.setSort( Integer.parseInt( dto.getSort() ) );
        }
        box.setIP( dto.getIP() );
        box.setLampStatus( dto.getLampStatus() );
        box.setLampCode( dto.getLampCode() );

        return box;
    }

    /**
     * Fills a new BoxDto from the entity, turning item and point back into their DTO forms through
     * the entity-to-DTO helpers.
     */
    @Override
    public BoxDto toDto(Box entity) {
        if ( entity == null ) {
            return null;
        }

        BoxDto boxDto = new BoxDto();

        boxDto.setId( entity.getId() );
        boxDto.setCode( entity.getCode() );
        boxDto.setName( entity.getName() );
        boxDto.setItem( itemToItemDto( entity.getItem() ) );
        boxDto.setPoint( pointToPointDto( entity.getPoint() ) );
        boxDto.setEnabled( entity.getEnabled() );
        boxDto.setOrderNumber( entity.getOrderNumber() );
        // Sort goes back to text through String.valueOf, so 12 becomes "12", the form toEntity
        // parses again.
        boxDto.setSort( String.valueOf( entity.getSort() ) );
        boxDto.setDept( entity.getDept() );
        boxDto.setCreateBy( entity.getCreateBy() );
        boxDto.setUpdateBy( entity.getUpdateBy() );
        boxDto.setCreateTime( entity.getCreateTime() );
        boxDto.setUpdateTime( entity.getUpdateTime() );
        boxDto.setIP( entity.getIP() );
        boxDto.setLampStatus( entity.getLampStatus() );
        boxDto.setLampCode( entity.getLampCode() );

        return boxDto;
    }

    /**
     * The result has one entry per input element, in the same order; a null element becomes a null
     * entry, because toEntity(BoxDto) returns null for it.
     */
    @Override
    public List<Box> toEntity(List<BoxDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The list is presized to the input size, so adding every converted element needs no
        // growth.
        List<Box> list = new ArrayList<Box>( dtoList.size() );
        for ( BoxDto boxDto : dtoList ) {
            list.add( toEntity( boxDto ) );
        }

        return list;
    }

    /**
     * Works like the DTO-list method in the other direction: one BoxDto per entity, in order, with
     * null elements kept as null.
     */
    @Override
    public List<BoxDto> toDto(List<Box> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<BoxDto> list = new ArrayList<BoxDto>( entityList.size() );
        for ( Box box : entityList ) {
            list.add( toDto( box ) );
        }

        return list;
    }

    /**
     * Carries only id and name into the new Dept; every other Dept field keeps whatever a freshly
     * constructed Dept holds.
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
     * Copies the Item fields one by one from the DTO, including the date, number and string
     * extension slots; dept is the only field that needs its own conversion.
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
        // The nested dept goes through deptSmallDtoToDept, so the Item's Dept arrives with only id
        // and name filled in.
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
     * Rebuilds an Area from its short DTO form, with audit fields, id, code and name only.
     */
    protected Area areaSmallDtoToArea(AreaSmallDto areaSmallDto) {
        if ( areaSmallDto == null ) {
            return null;
        }

        Area area = new Area();

        area.setCreateBy( areaSmallDto.getCreateBy() );
        area.setUpdateBy( areaSmallDto.getUpdateBy() );
        area.setCreateTime( areaSmallDto.getCreateTime() );
        area.setUpdateTime( areaSmallDto.getUpdateTime() );
        // The id is checked for null before longValue is called, because calling it on null would
        // throw NullPointerException. For example, an id of 7 becomes the long 7, and a null id
        // leaves the Area's id unset.
        if ( areaSmallDto.getId() != null ) {
            area.setId( areaSmallDto.getId().longValue() );
        }
        area.setCode( areaSmallDto.getCode() );
        area.setName( areaSmallDto.getName() );

        return area;
    }

    /**
     * Copies the Point fields one by one; area and dept are the only fields converted through
     * other helpers.
     */
    protected Point pointDtoToPoint(PointDto pointDto) {
        if ( pointDto == null ) {
            return null;
        }

        Point point = new Point();

        point.setCreateBy( pointDto.getCreateBy() );
        point.setUpdateBy( pointDto.getUpdateBy() );
        point.setCreateTime( pointDto.getCreateTime() );
        point.setUpdateTime( pointDto.getUpdateTime() );
        point.setId( pointDto.getId() );
        point.setCode( pointDto.getCode() );
        point.setName( pointDto.getName() );
        point.setStatus( pointDto.getStatus() );
        point.setDescription( pointDto.getDescription() );
        point.setBeatCode( pointDto.getBeatCode() );
        point.setItemCode( pointDto.getItemCode() );
        // The area goes through areaSmallDtoToArea, so the Point's Area carries only the audit
        // fields, id, code and name.
        point.setArea( areaSmallDtoToArea( pointDto.getArea() ) );
        point.setEnabled( pointDto.getEnabled() );
        point.setDept( deptSmallDtoToDept( pointDto.getDept() ) );
        point.setPosX( pointDto.getPosX() );
        point.setPosY( pointDto.getPosY() );
        point.setPosZ( pointDto.getPosZ() );
        point.setType( pointDto.getType() );
        point.setHeat( pointDto.getHeat() );
        point.setRows( pointDto.getRows() );
        point.setCol( pointDto.getCol() );
        point.setLine( pointDto.getLine() );

        return point;
    }

    /**
     * Does the reverse of deptSmallDtoToDept, giving a short dept that holds only id and name.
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
     * Mirrors itemDtoToItem field for field in the entity-to-DTO direction; the nested dept is
     * reduced to id and name through deptToDeptSmallDto.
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
     * Reduces an Area to its short DTO form of audit fields, id, code and name.
     */
    protected AreaSmallDto areaToAreaSmallDto(Area area) {
        if ( area == null ) {
            return null;
        }

        AreaSmallDto areaSmallDto = new AreaSmallDto();

        areaSmallDto.setCreateBy( area.getCreateBy() );
        areaSmallDto.setUpdateBy( area.getUpdateBy() );
        areaSmallDto.setCreateTime( area.getCreateTime() );
        areaSmallDto.setUpdateTime( area.getUpdateTime() );
        // The id is narrowed with intValue after the null check. An id of 42 stays 42, but an id
        // must lie within the int range to come back unchanged, because intValue keeps only the
        // low 32 bits.
        if ( area.getId() != null ) {
            areaSmallDto.setId( area.getId().intValue() );
        }
        areaSmallDto.setCode( area.getCode() );
        areaSmallDto.setName( area.getName() );

        return areaSmallDto;
    }

    /**
     * Mirrors pointDtoToPoint in the entity-to-DTO direction, copying the same fields.
     */
    protected PointDto pointToPointDto(Point point) {
        if ( point == null ) {
            return null;
        }

        PointDto pointDto = new PointDto();

        pointDto.setId( point.getId() );
        pointDto.setCode( point.getCode() );
        pointDto.setName( point.getName() );
        pointDto.setStatus( point.getStatus() );
        pointDto.setDescription( point.getDescription() );
        pointDto.setBeatCode( point.getBeatCode() );
        pointDto.setItemCode( point.getItemCode() );
        // Area and dept pass through the entity-to-DTO helpers, so they appear in the DTO in their
        // short forms.
        pointDto.setArea( areaToAreaSmallDto( point.getArea() ) );
        pointDto.setEnabled( point.getEnabled() );
        pointDto.setDept( deptToDeptSmallDto( point.getDept() ) );
        pointDto.setPosX( point.getPosX() );
        pointDto.setPosY( point.getPosY() );
        pointDto.setPosZ( point.getPosZ() );
        pointDto.setType( point.getType() );
        pointDto.setHeat( point.getHeat() );
        pointDto.setCol( point.getCol() );
        pointDto.setLine( point.getLine() );
        pointDto.setRows( point.getRows() );
        pointDto.setCreateBy( point.getCreateBy() );
        pointDto.setUpdateBy( point.getUpdateBy() );
        pointDto.setCreateTime( point.getCreateTime() );
        pointDto.setUpdateTime( point.getUpdateTime() );

        return pointDto;
    }
}
