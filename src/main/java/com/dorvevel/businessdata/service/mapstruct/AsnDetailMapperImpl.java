/*
 * Converts detail lines between AsnDetailDto and AsnDetail in both directions, singly or as lists,
 * rebuilding the nested item, stock, point, department, area and stock-type objects along the way.
 * Each top-level method copies its flat properties directly and hands every nested object to a
 * protected helper, which returns null for null input and otherwise builds a new object. Helpers
 * call further helpers, so a stock pulls in its department, its point (with that point's area and
 * department) and its stock type. The detail's own point goes through the full PointDto helpers,
 * while a stock's point goes through the PointSmallDto helpers, which leave rows, col and line
 * out. The class holds no fields, so calls don't affect one another.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.basicdata.domain.Area;
import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.basicdata.domain.StockType;
import com.dorvevel.basicdata.service.dto.AreaSmallDto;
import com.dorvevel.basicdata.service.dto.ItemSmallDto;
import com.dorvevel.basicdata.service.dto.PointDto;
import com.dorvevel.basicdata.service.dto.PointSmallDto;
import com.dorvevel.basicdata.service.dto.StockDto;
import com.dorvevel.basicdata.service.dto.StockTypeSmallDto;
import com.dorvevel.businessdata.domain.AsnDetail;
import com.dorvevel.businessdata.service.dto.AsnDetailDto;
import com.dorvevel.modules.system.domain.Dept;
import com.dorvevel.modules.system.service.dto.DeptSmallDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AsnDetailMapperImpl implements AsnDetailMapper {

    /**
     * Returns null for a null DTO; otherwise builds a new AsnDetail, copies flat and audit
     * properties by direct getter-to-setter assignment, and converts item, stock, point and dept
     * through the helpers below, each giving null when the DTO's nested value is null.
     */
    @Override
    public AsnDetail toEntity(AsnDetailDto dto) {
        if ( dto == null ) {
            return null;
        }

        AsnDetail asnDetail = new AsnDetail();

        asnDetail.setCreateBy( dto.getCreateBy() );
        asnDetail.setUpdateBy( dto.getUpdateBy() );
        asnDetail.setCreateTime( dto.getCreateTime() );
        asnDetail.setUpdateTime( dto.getUpdateTime() );
        asnDetail.setId( dto.getId() );
        asnDetail.setAsnId( dto.getAsnId() );
        // Only the six properties copied by itemSmallDtoToItem reach the new Item; any other Item
        // property stays as a freshly constructed Item has it.
        asnDetail.setItem( itemSmallDtoToItem( dto.getItem() ) );
        // The stock's dept is converted separately from the detail's dept, so even when both DTO
        // fields hold the same DeptSmallDto, the result gets two distinct Dept objects.
        asnDetail.setStock( stockDtoToStock( dto.getStock() ) );
        // Uses the full PointDto path, so rows, col and line are carried over here, unlike the
        // point nested inside the stock.
        asnDetail.setPoint( pointDtoToPoint( dto.getPoint() ) );
        asnDetail.setLineNo( dto.getLineNo() );
        asnDetail.setPo( dto.getPo() );
        asnDetail.setStatus( dto.getStatus() );
        asnDetail.setOrderQty( dto.getOrderQty() );
        asnDetail.setReceivedQty( dto.getReceivedQty() );
        asnDetail.setMoveQty( dto.getMoveQty() );
        asnDetail.setPutQty( dto.getPutQty() );
        asnDetail.setWeight( dto.getWeight() );
        asnDetail.setVolume( dto.getVolume() );
        asnDetail.setRemark( dto.getRemark() );
        asnDetail.setPropC1( dto.getPropC1() );
        asnDetail.setPropC2( dto.getPropC2() );
        asnDetail.setPropC3( dto.getPropC3() );
        asnDetail.setPropC4( dto.getPropC4() );
        asnDetail.setPropC5( dto.getPropC5() );
        asnDetail.setPropC6( dto.getPropC6() );
        asnDetail.setPropD1( dto.getPropD1() );
        asnDetail.setPropD2( dto.getPropD2() );
        asnDetail.setDept( deptSmallDtoToDept( dto.getDept() ) );
        asnDetail.setSourceName( dto.getSourceName() );
        asnDetail.setSourceId( dto.getSourceId() );
        asnDetail.setOrderNumber( dto.getOrderNumber() );

        return asnDetail;
    }

    /**
     * Mirror of toEntity: null in, null out; otherwise a new AsnDetailDto with the same flat
     * properties and with item, stock, point and dept converted by the entity-to-DTO helpers.
     */
    @Override
    public AsnDetailDto toDto(AsnDetail entity) {
        if ( entity == null ) {
            return null;
        }

        AsnDetailDto asnDetailDto = new AsnDetailDto();

        asnDetailDto.setId( entity.getId() );
        asnDetailDto.setAsnId( entity.getAsnId() );
        asnDetailDto.setItem( itemToItemSmallDto( entity.getItem() ) );
        // Goes through stockToStockDto, whose nested point is reduced to a PointSmallDto, so that
        // point's rows, col and line do not appear in the result.
        asnDetailDto.setStock( stockToStockDto( entity.getStock() ) );
        // The detail's own point keeps rows, col and line because it is mapped to the full
        // PointDto.
        asnDetailDto.setPoint( pointToPointDto( entity.getPoint() ) );
        asnDetailDto.setLineNo( entity.getLineNo() );
        asnDetailDto.setPo( entity.getPo() );
        asnDetailDto.setStatus( entity.getStatus() );
        asnDetailDto.setOrderQty( entity.getOrderQty() );
        asnDetailDto.setReceivedQty( entity.getReceivedQty() );
        asnDetailDto.setMoveQty( entity.getMoveQty() );
        asnDetailDto.setPutQty( entity.getPutQty() );
        asnDetailDto.setWeight( entity.getWeight() );
        asnDetailDto.setVolume( entity.getVolume() );
        asnDetailDto.setRemark( entity.getRemark() );
        asnDetailDto.setPropC1( entity.getPropC1() );
        asnDetailDto.setPropC2( entity.getPropC2() );
        asnDetailDto.setPropC3( entity.getPropC3() );
        asnDetailDto.setPropC4( entity.getPropC4() );
        asnDetailDto.setPropC5( entity.getPropC5() );
        asnDetailDto.setPropC6( entity.getPropC6() );
        asnDetailDto.setPropD1( entity.getPropD1() );
        asnDetailDto.setPropD2( entity.getPropD2() );
        asnDetailDto.setDept( deptToDeptSmallDto( entity.getDept() ) );
        asnDetailDto.setSourceName( entity.getSourceName() );
        asnDetailDto.setSourceId( entity.getSourceId() );
        asnDetailDto.setOrderNumber( entity.getOrderNumber() );
        asnDetailDto.setCreateBy( entity.getCreateBy() );
        asnDetailDto.setUpdateBy( entity.getUpdateBy() );
        asnDetailDto.setCreateTime( entity.getCreateTime() );
        asnDetailDto.setUpdateTime( entity.getUpdateTime() );

        return asnDetailDto;
    }

    /**
     * A null list gives null and an empty list gives an empty list; otherwise the result keeps the
     * input's order and size, and each null element becomes a null entry because
     * toEntity(AsnDetailDto) returns null for it.
     */
    @Override
    public List<AsnDetail> toEntity(List<AsnDetailDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Sizing the ArrayList to the input avoids regrowth while adding; it does not cap the
        // list.
        List<AsnDetail> list = new ArrayList<AsnDetail>( dtoList.size() );
        for ( AsnDetailDto asnDetailDto : dtoList ) {
            list.add( toEntity( asnDetailDto ) );
        }

        return list;
    }

    /**
     * Same contract as the list toEntity in the other direction: null gives null, order and size
     * are kept, and null elements stay null.
     */
    @Override
    public List<AsnDetailDto> toDto(List<AsnDetail> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<AsnDetailDto> list = new ArrayList<AsnDetailDto>( entityList.size() );
        for ( AsnDetail asnDetail : entityList ) {
            list.add( toDto( asnDetail ) );
        }

        return list;
    }

    /**
     * Copies only id, code, name, specs, goodType and unit into a new Item; every other Item
     * property is left as a fresh Item has it.
     */
    protected Item itemSmallDtoToItem(ItemSmallDto itemSmallDto) {
        if ( itemSmallDto == null ) {
            return null;
        }

        Item item = new Item();

        item.setId( itemSmallDto.getId() );
        item.setCode( itemSmallDto.getCode() );
        item.setName( itemSmallDto.getName() );
        item.setSpecs( itemSmallDto.getSpecs() );
        item.setGoodType( itemSmallDto.getGoodType() );
        item.setUnit( itemSmallDto.getUnit() );

        return item;
    }

    /**
     * Copies only id and name; each call makes a new Dept, so one DeptSmallDto reached from
     * several places yields several separate Dept objects.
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
     * Copies the audit fields, code and name, and widens the id to a long value for the entity.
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
        // Skipping the call when id is null avoids a NullPointerException from calling longValue()
        // on null; for example, an AreaSmallDto with a null id yields an Area whose setId was
        // never called.
        if ( areaSmallDto.getId() != null ) {
            area.setId( areaSmallDto.getId().longValue() );
        }
        area.setCode( areaSmallDto.getCode() );
        area.setName( areaSmallDto.getName() );

        return area;
    }

    /**
     * Builds a Point from the reduced point DTO found inside a stock; rows, col and line are never
     * set here, and area and dept are rebuilt by their own helpers, each null when its source is
     * null.
     */
    protected Point pointSmallDtoToPoint(PointSmallDto pointSmallDto) {
        if ( pointSmallDto == null ) {
            return null;
        }

        Point point = new Point();

        point.setCreateBy( pointSmallDto.getCreateBy() );
        point.setUpdateBy( pointSmallDto.getUpdateBy() );
        point.setCreateTime( pointSmallDto.getCreateTime() );
        point.setUpdateTime( pointSmallDto.getUpdateTime() );
        point.setId( pointSmallDto.getId() );
        point.setCode( pointSmallDto.getCode() );
        point.setName( pointSmallDto.getName() );
        point.setStatus( pointSmallDto.getStatus() );
        point.setDescription( pointSmallDto.getDescription() );
        point.setBeatCode( pointSmallDto.getBeatCode() );
        point.setItemCode( pointSmallDto.getItemCode() );
        point.setArea( areaSmallDtoToArea( pointSmallDto.getArea() ) );
        point.setEnabled( pointSmallDto.getEnabled() );
        point.setDept( deptSmallDtoToDept( pointSmallDto.getDept() ) );
        point.setPosX( pointSmallDto.getPosX() );
        point.setPosY( pointSmallDto.getPosY() );
        point.setPosZ( pointSmallDto.getPosZ() );
        point.setType( pointSmallDto.getType() );
        point.setHeat( pointSmallDto.getHeat() );

        return point;
    }

    /**
     * Copies id, name, code, length, width, height, weight and size into a new StockType and
     * nothing else.
     */
    protected StockType stockTypeSmallDtoToStockType(StockTypeSmallDto stockTypeSmallDto) {
        if ( stockTypeSmallDto == null ) {
            return null;
        }

        StockType stockType = new StockType();

        stockType.setId( stockTypeSmallDto.getId() );
        stockType.setName( stockTypeSmallDto.getName() );
        stockType.setCode( stockTypeSmallDto.getCode() );
        stockType.setLength( stockTypeSmallDto.getLength() );
        stockType.setWidth( stockTypeSmallDto.getWidth() );
        stockType.setHeight( stockTypeSmallDto.getHeight() );
        stockType.setWeight( stockTypeSmallDto.getWeight() );
        stockType.setSize( stockTypeSmallDto.getSize() );

        return stockType;
    }

    /**
     * Rebuilds a Stock with flat properties copied directly and its dept, point and stock type
     * created by helpers; the point goes through pointSmallDtoToPoint, so a stock's point reaches
     * the entity without rows, col and line.
     */
    protected Stock stockDtoToStock(StockDto stockDto) {
        if ( stockDto == null ) {
            return null;
        }

        Stock stock = new Stock();

        stock.setCreateBy( stockDto.getCreateBy() );
        stock.setUpdateBy( stockDto.getUpdateBy() );
        stock.setCreateTime( stockDto.getCreateTime() );
        stock.setUpdateTime( stockDto.getUpdateTime() );
        stock.setId( stockDto.getId() );
        stock.setCode( stockDto.getCode() );
        stock.setStatus( stockDto.getStatus() );
        stock.setPid( stockDto.getPid() );
        stock.setDept( deptSmallDtoToDept( stockDto.getDept() ) );
        stock.setPoint( pointSmallDtoToPoint( stockDto.getPoint() ) );
        stock.setSubCount( stockDto.getSubCount() );
        stock.setName( stockDto.getName() );
        stock.setStockType( stockTypeSmallDtoToStockType( stockDto.getStockType() ) );
        stock.setUseWeight( stockDto.getUseWeight() );
        stock.setUseSize( stockDto.getUseSize() );
        stock.setUsageWeight( stockDto.getUsageWeight() );
        stock.setUsageSize( stockDto.getUsageSize() );
        stock.setEnabled( stockDto.getEnabled() );
        stock.setTopId( stockDto.getTopId() );
        stock.setLineSlotCode( stockDto.getLineSlotCode() );

        return stock;
    }

    /**
     * Like pointSmallDtoToPoint but reads the full PointDto, so it also sets rows, col and line;
     * area and dept still go through the shared small-DTO helpers.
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
     * Copies the same six item properties as itemSmallDtoToItem, in the reverse direction.
     */
    protected ItemSmallDto itemToItemSmallDto(Item item) {
        if ( item == null ) {
            return null;
        }

        ItemSmallDto itemSmallDto = new ItemSmallDto();

        itemSmallDto.setId( item.getId() );
        itemSmallDto.setCode( item.getCode() );
        itemSmallDto.setName( item.getName() );
        itemSmallDto.setGoodType( item.getGoodType() );
        itemSmallDto.setSpecs( item.getSpecs() );
        itemSmallDto.setUnit( item.getUnit() );

        return itemSmallDto;
    }

    /**
     * Returns a new DeptSmallDto holding only id and name, or null for a null Dept.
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
     * Narrows the entity id with intValue() after a null check; if the entity id is a Long, a
     * value outside the int range wraps, for example 2147483648 becomes -2147483648, so such an
     * Area would not come back unchanged through areaSmallDtoToArea.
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
        if ( area.getId() != null ) {
            areaSmallDto.setId( area.getId().intValue() );
        }
        areaSmallDto.setCode( area.getCode() );
        areaSmallDto.setName( area.getName() );

        return areaSmallDto;
    }

    /**
     * Reduces a Point to the PointSmallDto shape: rows, col and line are dropped, while area and
     * dept are converted by their own helpers.
     */
    protected PointSmallDto pointToPointSmallDto(Point point) {
        if ( point == null ) {
            return null;
        }

        PointSmallDto pointSmallDto = new PointSmallDto();

        pointSmallDto.setId( point.getId() );
        pointSmallDto.setCode( point.getCode() );
        pointSmallDto.setName( point.getName() );
        pointSmallDto.setStatus( point.getStatus() );
        pointSmallDto.setDescription( point.getDescription() );
        pointSmallDto.setBeatCode( point.getBeatCode() );
        pointSmallDto.setItemCode( point.getItemCode() );
        pointSmallDto.setArea( areaToAreaSmallDto( point.getArea() ) );
        pointSmallDto.setEnabled( point.getEnabled() );
        pointSmallDto.setDept( deptToDeptSmallDto( point.getDept() ) );
        pointSmallDto.setPosX( point.getPosX() );
        pointSmallDto.setPosY( point.getPosY() );
        pointSmallDto.setPosZ( point.getPosZ() );
        pointSmallDto.setType( point.getType() );
        pointSmallDto.setHeat( point.getHeat() );
        pointSmallDto.setCreateBy( point.getCreateBy() );
        pointSmallDto.setUpdateBy( point.getUpdateBy() );
        pointSmallDto.setCreateTime( point.getCreateTime() );
        pointSmallDto.setUpdateTime( point.getUpdateTime() );

        return pointSmallDto;
    }

    /**
     * Copies the same eight properties as stockTypeSmallDtoToStockType, in the opposite direction.
     */
    protected StockTypeSmallDto stockTypeToStockTypeSmallDto(StockType stockType) {
        if ( stockType == null ) {
            return null;
        }

        StockTypeSmallDto stockTypeSmallDto = new StockTypeSmallDto();

        stockTypeSmallDto.setId( stockType.getId() );
        stockTypeSmallDto.setName( stockType.getName() );
        stockTypeSmallDto.setCode( stockType.getCode() );
        stockTypeSmallDto.setLength( stockType.getLength() );
        stockTypeSmallDto.setWidth( stockType.getWidth() );
        stockTypeSmallDto.setHeight( stockType.getHeight() );
        stockTypeSmallDto.setWeight( stockType.getWeight() );
        stockTypeSmallDto.setSize( stockType.getSize() );

        return stockTypeSmallDto;
    }

    /**
     * Builds the StockDto placed inside an AsnDetailDto; its point is reduced by
     * pointToPointSmallDto while dept and stock type come from their helpers, and a null nested
     * value stays null.
     */
    protected StockDto stockToStockDto(Stock stock) {
        if ( stock == null ) {
            return null;
        }

        StockDto stockDto = new StockDto();

        stockDto.setId( stock.getId() );
        stockDto.setCode( stock.getCode() );
        stockDto.setStatus( stock.getStatus() );
        stockDto.setPid( stock.getPid() );
        stockDto.setDept( deptToDeptSmallDto( stock.getDept() ) );
        stockDto.setPoint( pointToPointSmallDto( stock.getPoint() ) );
        stockDto.setSubCount( stock.getSubCount() );
        stockDto.setName( stock.getName() );
        stockDto.setStockType( stockTypeToStockTypeSmallDto( stock.getStockType() ) );
        stockDto.setUseWeight( stock.getUseWeight() );
        stockDto.setUseSize( stock.getUseSize() );
        stockDto.setUsageWeight( stock.getUsageWeight() );
        stockDto.setUsageSize( stock.getUsageSize() );
        stockDto.setEnabled( stock.getEnabled() );
        stockDto.setCreateBy( stock.getCreateBy() );
        stockDto.setUpdateBy( stock.getUpdateBy() );
        stockDto.setCreateTime( stock.getCreateTime() );
        stockDto.setUpdateTime( stock.getUpdateTime() );
        stockDto.setTopId( stock.getTopId() );
        stockDto.setLineSlotCode( stock.getLineSlotCode() );

        return stockDto;
    }

    /**
     * Produces the full point DTO for the detail's own point, keeping rows, col and line alongside
     * the area and dept converted by the shared helpers.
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
