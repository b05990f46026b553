/*
 * Converts Stock entities and StockDto objects into each other, one at a time or as lists. A
 * stock's dept, point and stock type are rebuilt through protected helpers. The point helper then
 * rebuilds that point's area and dept through the area and dept helpers, so one conversion can
 * create up to five nested objects. Parent and top links travel only as the plain pid and topId
 * values, so no other Stock object is built. Null input at any level gives null output at that
 * level, and the class keeps no fields between calls.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.basicdata.domain.Area;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.basicdata.domain.StockType;
import com.dorvevel.basicdata.service.dto.AreaSmallDto;
import com.dorvevel.basicdata.service.dto.PointSmallDto;
import com.dorvevel.basicdata.service.dto.StockDto;
import com.dorvevel.basicdata.service.dto.StockTypeSmallDto;
import com.dorvevel.modules.system.domain.Dept;
import com.dorvevel.modules.system.service.dto.DeptSmallDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so it can be injected wherever a StockMapper is needed.
 */
@Component
public class StockMapperImpl implements StockMapper {

    /**
     * Creates a new Stock. subCount, lineSlotCode and the four weight and size values are copied
     * unchanged; nothing here computes or derives them from each other.
     */
    @Override
    public Stock toEntity(StockDto dto) {
        if ( dto == null ) {
            return null;
        }

        Stock stock = new Stock();

        stock.setCreateBy( dto.getCreateBy() );
        stock.setUpdateBy( dto.getUpdateBy() );
        stock.setCreateTime( dto.getCreateTime() );
        stock.setUpdateTime( dto.getUpdateTime() );
        stock.setId( dto.getId() );
        stock.setCode( dto.getCode() );
        stock.setStatus( dto.getStatus() );
        // The parent stays a plain value; no parent Stock is looked up or linked.
        stock.setPid( dto.getPid() );
        // The stock's dept and its point's dept come from separate helper calls, so even with the
        // same id they become two distinct Dept objects.
        stock.setDept( deptSmallDtoToDept( dto.getDept() ) );
        // Builds the point with its own area and dept, but without the point's rows, col or line.
        stock.setPoint( pointSmallDtoToPoint( dto.getPoint() ) );
        stock.setSubCount( dto.getSubCount() );
        stock.setName( dto.getName() );
        // A null stock type in the DTO gives a null stock type on the entity; otherwise a new
        // StockType is built from the copied values.
        stock.setStockType( stockTypeSmallDtoToStockType( dto.getStockType() ) );
        stock.setUseWeight( dto.getUseWeight() );
        stock.setUseSize( dto.getUseSize() );
        stock.setUsageWeight( dto.getUsageWeight() );
        stock.setUsageSize( dto.getUsageSize() );
        stock.setEnabled( dto.getEnabled() );
        stock.setTopId( dto.getTopId() );
        stock.setLineSlotCode( dto.getLineSlotCode() );

        return stock;
    }

    /**
     * Mirrors toEntity with the same fields, turning dept, point and stock type into their small
     * DTO forms.
     */
    @Override
    public StockDto toDto(Stock entity) {
        if ( entity == null ) {
            return null;
        }

        StockDto stockDto = new StockDto();

        stockDto.setId( entity.getId() );
        stockDto.setCode( entity.getCode() );
        stockDto.setStatus( entity.getStatus() );
        stockDto.setPid( entity.getPid() );
        stockDto.setDept( deptToDeptSmallDto( entity.getDept() ) );
        // The point is reduced to its small form, which still carries its area and dept as small
        // DTOs.
        stockDto.setPoint( pointToPointSmallDto( entity.getPoint() ) );
        stockDto.setSubCount( entity.getSubCount() );
        stockDto.setName( entity.getName() );
        stockDto.setStockType( stockTypeToStockTypeSmallDto( entity.getStockType() ) );
        stockDto.setUseWeight( entity.getUseWeight() );
        stockDto.setUseSize( entity.getUseSize() );
        stockDto.setUsageWeight( entity.getUsageWeight() );
        stockDto.setUsageSize( entity.getUsageSize() );
        stockDto.setEnabled( entity.getEnabled() );
        stockDto.setCreateBy( entity.getCreateBy() );
        stockDto.setUpdateBy( entity.getUpdateBy() );
        stockDto.setCreateTime( entity.getCreateTime() );
        stockDto.setUpdateTime( entity.getUpdateTime() );
        stockDto.setTopId( entity.getTopId() );
        stockDto.setLineSlotCode( entity.getLineSlotCode() );

        return stockDto;
    }

    /**
     * Returns null for a null list, and otherwise a new list of equal length and order. A null
     * element becomes a null entry, so [s1, null] gives a two-element list ending in null.
     */
    @Override
    public List<Stock> toEntity(List<StockDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<Stock> list = new ArrayList<Stock>( dtoList.size() );
        for ( StockDto stockDto : dtoList ) {
            list.add( toEntity( stockDto ) );
        }

        return list;
    }

    /**
     * Same contract as the list form of toEntity, from entities to DTOs; an empty input gives a
     * new empty list.
     */
    @Override
    public List<StockDto> toDto(List<Stock> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<StockDto> list = new ArrayList<StockDto>( entityList.size() );
        for ( Stock stock : entityList ) {
            list.add( toDto( stock ) );
        }

        return list;
    }

    /**
     * Used both for the stock's dept and for the dept of its point; only id and name are copied.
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
     * Reached only through pointSmallDtoToPoint, since a stock has no area of its own here.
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
        // longValue on a null id would throw, so a missing id leaves setId uncalled; for example,
        // id 3 becomes 3L.
        if ( areaSmallDto.getId() != null ) {
            area.setId( areaSmallDto.getId().longValue() );
        }
        area.setCode( areaSmallDto.getCode() );
        area.setName( areaSmallDto.getName() );

        return area;
    }

    /**
     * Copies the point's audit fields, identity, status, codes, flags, position, type and heat.
     * The nested area and dept are rebuilt through the helpers above.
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
     * Copies id, name, code, length, width, height, weight and size unchanged into a new
     * StockType.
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
     * Serves both the stock's dept and its point's dept on the way out, exposing only id and name.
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
     * Reached only through pointToPointSmallDto; copies the same fields as areaSmallDtoToArea in
     * reverse.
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
        // Skipped for a null id to avoid unboxing null; otherwise the DTO receives the intValue of
        // the id.
        if ( area.getId() != null ) {
            areaSmallDto.setId( area.getId().intValue() );
        }
        areaSmallDto.setCode( area.getCode() );
        areaSmallDto.setName( area.getName() );

        return areaSmallDto;
    }

    /**
     * The reverse of pointSmallDtoToPoint over the same fields, with nested area and dept reduced
     * to small DTOs.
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
     * The reverse of stockTypeSmallDtoToStockType, over the same eight fields.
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
}
