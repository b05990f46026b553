/*
 * Converts task log records between the TaskLog entity and TaskLogDto in both directions by
 * walking the whole object graph beneath them by hand. The public methods hand each nested object
 * to a protected helper, one per source and target type pair, and those helpers call each other. A
 * TaskLog reaches Task, which reaches AsnDetail, PickDetail, AgvTask, Stock, Point, Item, ItemKey
 * and Dept, and Stock and Point in turn reach Area, Dept and StockType. Every helper returns null
 * for a null source and otherwise builds a new target object. The class holds no state, so calls
 * need no particular order and each result depends only on its argument.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.basicdata.domain.Area;
import com.dorvevel.basicdata.domain.Item;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.domain.Stock;
import com.dorvevel.basicdata.domain.StockType;
import com.dorvevel.basicdata.service.dto.AreaSmallDto;
import com.dorvevel.basicdata.service.dto.ItemDto;
import com.dorvevel.basicdata.service.dto.ItemSmallDto;
import com.dorvevel.basicdata.service.dto.PointDto;
import com.dorvevel.basicdata.service.dto.PointSmallDto;
import com.dorvevel.basicdata.service.dto.StockDto;
import com.dorvevel.basicdata.service.dto.StockTypeSmallDto;
import com.dorvevel.businessdata.domain.AgvTask;
import com.dorvevel.businessdata.domain.AsnDetail;
import com.dorvevel.businessdata.domain.ItemKey;
import com.dorvevel.businessdata.domain.PickDetail;
import com.dorvevel.businessdata.domain.Task;
import com.dorvevel.businessdata.domain.TaskLog;
import com.dorvevel.businessdata.service.dto.AgvTaskDto;
import com.dorvevel.businessdata.service.dto.AsnDetailDto;
import com.dorvevel.businessdata.service.dto.ItemKeyDto;
import com.dorvevel.businessdata.service.dto.PickDetailDto;
import com.dorvevel.businessdata.service.dto.TaskDto;
import com.dorvevel.businessdata.service.dto.TaskLogDto;
import com.dorvevel.modules.system.domain.Dept;
import com.dorvevel.modules.system.service.dto.DeptDto;
import com.dorvevel.modules.system.service.dto.DeptSmallDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean so that callers can have the TaskLogMapper implementation injected.
 * It has no fields, so one shared instance serves every caller.
 */
@Component
public class TaskLogMapperImpl implements TaskLogMapper {

    /**
     * Builds a TaskLog from a DTO. Scalar fields are copied as is, and each nested DTO goes
     * through its matching helper. The helpers do not all go to the same depth: the item goes
     * through ItemSmallDto, so the entity Item gets only id, code, name, specs, goodType and unit,
     * while dept goes through the full DeptDto helper. If the DTO's src and dst stock are the same
     * object, the result holds two separate Stock instances, one from each stockDtoToStock call.
     */
    @Override
    public TaskLog toEntity(TaskLogDto dto) {
        // A null DTO maps to null rather than to an empty TaskLog, which lets the list method
        // carry null elements through unchanged.
        if ( dto == null ) {
            return null;
        }

        TaskLog taskLog = new TaskLog();

        // The id is copied as given, including null; nothing here assigns or checks identifiers.
        taskLog.setId( dto.getId() );
        taskLog.setItem( itemSmallDtoToItem( dto.getItem() ) );
        taskLog.setItemKey( itemKeyDtoToItemKey( dto.getItemKey() ) );
        // Task is the deepest branch. taskDtoToTask in turn maps its item, item key, ASN detail,
        // pick detail, both stocks, both points, dept and AGV task, so one TaskLogDto can produce
        // dozens of entity objects.
        taskLog.setTask( taskDtoToTask( dto.getTask() ) );
        taskLog.setSrcStock( stockDtoToStock( dto.getSrcStock() ) );
        taskLog.setDstStock( stockDtoToStock( dto.getDstStock() ) );
        taskLog.setSrcPoint( pointDtoToPoint( dto.getSrcPoint() ) );
        taskLog.setDstPoint( pointDtoToPoint( dto.getDstPoint() ) );
        // The stock and location codes are plain copies kept beside the Stock and Point objects.
        // Nothing here checks that a code matches the code of the mapped object, so the two can
        // differ if the DTO carries different values.
        taskLog.setSrcStockCode( dto.getSrcStockCode() );
        taskLog.setDstStockCode( dto.getDstStockCode() );
        taskLog.setSrcLocCode( dto.getSrcLocCode() );
        taskLog.setDstLocCode( dto.getDstLocCode() );
        taskLog.setInvStatus( dto.getInvStatus() );
        taskLog.setBeBack( dto.getBeBack() );
        // Quantities are copied unchanged; no check ties moveQty or shipQty to the nested Task's
        // planQty or moveQty.
        taskLog.setMoveQty( dto.getMoveQty() );
        taskLog.setShipQty( dto.getShipQty() );
        taskLog.setPutCode( dto.getPutCode() );
        taskLog.setInvId( dto.getInvId() );
        // The log's own dept uses the full DeptDto mapping (audit fields, sort, enabled, pid,
        // subCount). The Dept nested under Stock, Point, AsnDetail and Item keeps only id and
        // name.
        taskLog.setDept( deptDtoToDept( dto.getDept() ) );
        taskLog.setCreateBy( dto.getCreateBy() );
        taskLog.setUpdateBy( dto.getUpdateBy() );
        taskLog.setShipBy( dto.getShipBy() );
        // Ship and audit timestamps and users pass through as they are; the mapper sets no time or
        // user of its own.
        taskLog.setShipTime( dto.getShipTime() );
        taskLog.setCreateTime( dto.getCreateTime() );
        taskLog.setUpdateTime( dto.getUpdateTime() );

        return taskLog;
    }

    /**
     * Mirror of toEntity. It copies the same set of TaskLog fields into a new TaskLogDto and maps
     * each nested entity with the reverse helper. The log's Item again goes through the small
     * form, so a DTO built here carries only six item fields, however many the entity's Item
     * holds.
     */
    @Override
    public TaskLogDto toDto(TaskLog entity) {
        // A null entity gives null, matching toEntity, so the list method keeps null entries in
        // place.
        if ( entity == null ) {
            return null;
        }

        TaskLogDto taskLogDto = new TaskLogDto();

        taskLogDto.setId( entity.getId() );
        taskLogDto.setItem( itemToItemSmallDto( entity.getItem() ) );
        taskLogDto.setItemKey( itemKeyToItemKeyDto( entity.getItemKey() ) );
        // Reading the Task calls every getter down its graph: ASN detail, pick detail with its
        // full Item, AGV task, stocks and points. The work done and the objects touched grow with
        // how much of that graph the entity holds.
        taskLogDto.setTask( taskToTaskDto( entity.getTask() ) );
        taskLogDto.setSrcStock( stockToStockDto( entity.getSrcStock() ) );
        taskLogDto.setDstStock( stockToStockDto( entity.getDstStock() ) );
        taskLogDto.setSrcPoint( pointToPointDto( entity.getSrcPoint() ) );
        taskLogDto.setDstPoint( pointToPointDto( entity.getDstPoint() ) );
        taskLogDto.setSrcStockCode( entity.getSrcStockCode() );
        taskLogDto.setDstStockCode( entity.getDstStockCode() );
        taskLogDto.setSrcLocCode( entity.getSrcLocCode() );
        taskLogDto.setDstLocCode( entity.getDstLocCode() );
        taskLogDto.setInvStatus( entity.getInvStatus() );
        taskLogDto.setBeBack( entity.getBeBack() );
        taskLogDto.setMoveQty( entity.getMoveQty() );
        taskLogDto.setShipQty( entity.getShipQty() );
        taskLogDto.setPutCode( entity.getPutCode() );
        taskLogDto.setInvId( entity.getInvId() );
        // As in toEntity, the log's dept is mapped in its full form here, not through
        // deptToDeptSmallDto.
        taskLogDto.setDept( deptToDeptDto( entity.getDept() ) );
        taskLogDto.setCreateBy( entity.getCreateBy() );
        taskLogDto.setUpdateBy( entity.getUpdateBy() );
        taskLogDto.setShipBy( entity.getShipBy() );
        taskLogDto.setShipTime( entity.getShipTime() );
        taskLogDto.setCreateTime( entity.getCreateTime() );
        taskLogDto.setUpdateTime( entity.getUpdateTime() );

        return taskLogDto;
    }

    /**
     * Maps a list element by element through toEntity and keeps order and size. A null list
     * returns null, an empty list returns a new empty list, and a null element becomes a null
     * entry rather than being skipped. For example, [dtoA, null, dtoB] gives [logA, null, logB].
     */
    @Override
    public List<TaskLog> toEntity(List<TaskLogDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Capacity is preset to the source size because the result holds exactly one entry per
        // source element.
        List<TaskLog> list = new ArrayList<TaskLog>( dtoList.size() );
        for ( TaskLogDto taskLogDto : dtoList ) {
            // Each element goes through the single-object method, so its null rule and nested
            // mapping apply per element.
            list.add( toEntity( taskLogDto ) );
        }

        return list;
    }

    /**
     * Follows the same element-by-element rules as the DTO-to-entity list method, using toDto
     * instead: order is kept, null gives null and null elements stay null.
     */
    @Override
    public List<TaskLogDto> toDto(List<TaskLog> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<TaskLogDto> list = new ArrayList<TaskLogDto>( entityList.size() );
        for ( TaskLog taskLog : entityList ) {
            list.add( toDto( taskLog ) );
        }

        return list;
    }

    /**
     * Builds a partial Item from the small DTO. Only id, code, name, specs, goodType and unit are
     * set; every other Item field keeps whatever the Item constructor gives it. Used for the item
     * on TaskLog, Task and AsnDetail. PickDetail uses itemDtoToItem instead.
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
     * Copies every ItemKey field one for one. item and dept are passed to the setters directly,
     * without a nested helper, because the DTO getters already return types the entity setters
     * accept.
     */
    protected ItemKey itemKeyDtoToItemKey(ItemKeyDto itemKeyDto) {
        if ( itemKeyDto == null ) {
            return null;
        }

        ItemKey itemKey = new ItemKey();

        itemKey.setCreateBy( itemKeyDto.getCreateBy() );
        itemKey.setUpdateBy( itemKeyDto.getUpdateBy() );
        itemKey.setCreateTime( itemKeyDto.getCreateTime() );
        itemKey.setUpdateTime( itemKeyDto.getUpdateTime() );
        itemKey.setId( itemKeyDto.getId() );
        itemKey.setItem( itemKeyDto.getItem() );
        itemKey.setPropC1( itemKeyDto.getPropC1() );
        itemKey.setPropC2( itemKeyDto.getPropC2() );
        itemKey.setPropC3( itemKeyDto.getPropC3() );
        itemKey.setPropC4( itemKeyDto.getPropC4() );
        itemKey.setPropC5( itemKeyDto.getPropC5() );
        itemKey.setPropC6( itemKeyDto.getPropC6() );
        itemKey.setPropD1( itemKeyDto.getPropD1() );
        itemKey.setPropD2( itemKeyDto.getPropD2() );
        itemKey.setDept( itemKeyDto.getDept() );
        itemKey.setOrderNumber( itemKeyDto.getOrderNumber() );

        return itemKey;
    }

    /**
     * Used for the nested dept of Point, Stock, AsnDetail and Item. It sets only id and name, so
     * every other Dept field stays at its constructor default.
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
     * Copies audit fields, id, code and name into a new Area. Both Point helpers call it.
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
        // The id is read through longValue, so it is null-checked first: calling longValue on a
        // null id would throw a NullPointerException. Skipping the setter leaves the Area id
        // unset. An id of 7 becomes 7L.
        if ( areaSmallDto.getId() != null ) {
            area.setId( areaSmallDto.getId().longValue() );
        }
        area.setCode( areaSmallDto.getCode() );
        area.setName( areaSmallDto.getName() );

        return area;
    }

    /**
     * Builds a Point from the small DTO for the point of a Stock. Unlike pointDtoToPoint, it sets
     * no rows, col or line, so those stay at constructor defaults on a stock's point.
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
        // Area and dept each go through their own helper, and each helper returns null for a null
        // source, so a point without area or dept gets null in that field.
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
     * Copies the stock type's id, name, code, length, width, height, weight and size. Used only
     * for Stock.stockType.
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
     * Builds a Stock with its dept in small form (id and name only), its point through the small
     * point form and its stock type through the small type form. Used for the src and dst stock on
     * TaskLog and Task and for the stock on AsnDetail.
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
        // pid and topId are copied as raw values; no parent or top Stock object is looked up or
        // built here.
        stock.setPid( stockDto.getPid() );
        stock.setDept( deptSmallDtoToDept( stockDto.getDept() ) );
        stock.setPoint( pointSmallDtoToPoint( stockDto.getPoint() ) );
        stock.setSubCount( stockDto.getSubCount() );
        stock.setName( stockDto.getName() );
        stock.setStockType( stockTypeSmallDtoToStockType( stockDto.getStockType() ) );
        // The use and usage weight and size values are copied, not recomputed from the stock
        // type's dimensions.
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
     * Full point mapping, used for the src and dst points on TaskLog and Task and for the
     * AsnDetail point. It differs from the small form only by also copying rows, col and line.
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
     * Maps an ASN detail. Its item goes to the small Item form, its stock to stockDtoToStock
     * (which also builds that stock's point) and its point to pointDtoToPoint. The quantity, prop,
     * source and order fields are copied as is.
     */
    protected AsnDetail asnDetailDtoToAsnDetail(AsnDetailDto asnDetailDto) {
        if ( asnDetailDto == null ) {
            return null;
        }

        AsnDetail asnDetail = new AsnDetail();

        asnDetail.setCreateBy( asnDetailDto.getCreateBy() );
        asnDetail.setUpdateBy( asnDetailDto.getUpdateBy() );
        asnDetail.setCreateTime( asnDetailDto.getCreateTime() );
        asnDetail.setUpdateTime( asnDetailDto.getUpdateTime() );
        asnDetail.setId( asnDetailDto.getId() );
        asnDetail.setAsnId( asnDetailDto.getAsnId() );
        asnDetail.setItem( itemSmallDtoToItem( asnDetailDto.getItem() ) );
        asnDetail.setStock( stockDtoToStock( asnDetailDto.getStock() ) );
        asnDetail.setPoint( pointDtoToPoint( asnDetailDto.getPoint() ) );
        asnDetail.setLineNo( asnDetailDto.getLineNo() );
        asnDetail.setPo( asnDetailDto.getPo() );
        asnDetail.setStatus( asnDetailDto.getStatus() );
        asnDetail.setOrderQty( asnDetailDto.getOrderQty() );
        asnDetail.setReceivedQty( asnDetailDto.getReceivedQty() );
        asnDetail.setMoveQty( asnDetailDto.getMoveQty() );
        asnDetail.setPutQty( asnDetailDto.getPutQty() );
        asnDetail.setWeight( asnDetailDto.getWeight() );
        asnDetail.setVolume( asnDetailDto.getVolume() );
        asnDetail.setRemark( asnDetailDto.getRemark() );
        asnDetail.setPropC1( asnDetailDto.getPropC1() );
        asnDetail.setPropC2( asnDetailDto.getPropC2() );
        asnDetail.setPropC3( asnDetailDto.getPropC3() );
        asnDetail.setPropC4( asnDetailDto.getPropC4() );
        asnDetail.setPropC5( asnDetailDto.getPropC5() );
        asnDetail.setPropC6( asnDetailDto.getPropC6() );
        asnDetail.setPropD1( asnDetailDto.getPropD1() );
        asnDetail.setPropD2( asnDetailDto.getPropD2() );
        asnDetail.setDept( deptSmallDtoToDept( asnDetailDto.getDept() ) );
        asnDetail.setSourceName( asnDetailDto.getSourceName() );
        asnDetail.setSourceId( asnDetailDto.getSourceId() );
        asnDetail.setOrderNumber( asnDetailDto.getOrderNumber() );

        return asnDetail;
    }

    /**
     * Full Item mapping, reached only through pickDetailDtoToPickDetail. Every listed Item field
     * is set, including the five extend date, number and string slots. stockType is passed
     * directly rather than through stockTypeSmallDtoToStockType, which serves Stock only.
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
        // The item's dept still uses the small Dept form, so it carries id and name only.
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
     * Maps a pick detail with its item in full form. dept is passed directly without a helper,
     * whereas AsnDetail's dept goes through deptSmallDtoToDept.
     */
    protected PickDetail pickDetailDtoToPickDetail(PickDetailDto pickDetailDto) {
        if ( pickDetailDto == null ) {
            return null;
        }

        PickDetail pickDetail = new PickDetail();

        pickDetail.setCreateBy( pickDetailDto.getCreateBy() );
        pickDetail.setUpdateBy( pickDetailDto.getUpdateBy() );
        pickDetail.setCreateTime( pickDetailDto.getCreateTime() );
        pickDetail.setUpdateTime( pickDetailDto.getUpdateTime() );
        pickDetail.setId( pickDetailDto.getId() );
        pickDetail.setPickId( pickDetailDto.getPickId() );
        pickDetail.setItem( itemDtoToItem( pickDetailDto.getItem() ) );
        pickDetail.setLineNo( pickDetailDto.getLineNo() );
        pickDetail.setPo( pickDetailDto.getPo() );
        pickDetail.setStatus( pickDetailDto.getStatus() );
        pickDetail.setOrderQty( pickDetailDto.getOrderQty() );
        pickDetail.setAllocatedQty( pickDetailDto.getAllocatedQty() );
        pickDetail.setPickedQty( pickDetailDto.getPickedQty() );
        pickDetail.setShippedQty( pickDetailDto.getShippedQty() );
        pickDetail.setWeight( pickDetailDto.getWeight() );
        pickDetail.setVolume( pickDetailDto.getVolume() );
        pickDetail.setRemark( pickDetailDto.getRemark() );
        pickDetail.setPropC1( pickDetailDto.getPropC1() );
        pickDetail.setPropC2( pickDetailDto.getPropC2() );
        pickDetail.setPropC3( pickDetailDto.getPropC3() );
        pickDetail.setPropC4( pickDetailDto.getPropC4() );
        pickDetail.setPropC5( pickDetailDto.getPropC5() );
        pickDetail.setPropC6( pickDetailDto.getPropC6() );
        pickDetail.setPropD1( pickDetailDto.getPropD1() );
        pickDetail.setPropD2( pickDetailDto.getPropD2() );
        pickDetail.setDept( pickDetailDto.getDept() );
        pickDetail.setSourceName( pickDetailDto.getSourceName() );
        pickDetail.setSourceId( pickDetailDto.getSourceId() );

        return pickDetail;
    }

    /**
     * Full Dept mapping for the dept of TaskLog and Task. It sets audit fields, sort, name,
     * enabled, pid and subCount.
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
        dept.setPid( deptDto.getPid() );
        dept.setSubCount( deptDto.getSubCount() );

        return dept;
    }

    /**
     * Copies every AGV task field as a flat value; the AGV task has no nested objects that need a
     * helper.
     */
    protected AgvTask agvTaskDtoToAgvTask(AgvTaskDto agvTaskDto) {
        if ( agvTaskDto == null ) {
            return null;
        }

        AgvTask agvTask = new AgvTask();

        agvTask.setCreateBy( agvTaskDto.getCreateBy() );
        agvTask.setUpdateBy( agvTaskDto.getUpdateBy() );
        agvTask.setCreateTime( agvTaskDto.getCreateTime() );
        agvTask.setUpdateTime( agvTaskDto.getUpdateTime() );
        agvTask.setId( agvTaskDto.getId() );
        agvTask.setStockCode( agvTaskDto.getStockCode() );
        agvTask.setStockTypeCode( agvTaskDto.getStockTypeCode() );
        agvTask.setStartSlotCode( agvTaskDto.getStartSlotCode() );
        agvTask.setEndSlotCode( agvTaskDto.getEndSlotCode() );
        agvTask.setSlotCode( agvTaskDto.getSlotCode() );
        agvTask.setStatus( agvTaskDto.getStatus() );
        agvTask.setType( agvTaskDto.getType() );
        agvTask.setJobId( agvTaskDto.getJobId() );
        agvTask.setJobType( agvTaskDto.getJobType() );
        agvTask.setJobPriority( agvTaskDto.getJobPriority() );
        agvTask.setJobPriorityType( agvTaskDto.getJobPriorityType() );
        agvTask.setJobForce( agvTaskDto.getJobForce() );
        agvTask.setJobForceAsc( agvTaskDto.getJobForceAsc() );
        agvTask.setJobMessage( agvTaskDto.getJobMessage() );
        agvTask.setReqMessage( agvTaskDto.getReqMessage() );
        agvTask.setBeScan( agvTaskDto.getBeScan() );
        agvTask.setJobMessageTime( agvTaskDto.getJobMessageTime() );
        agvTask.setStartTime( agvTaskDto.getStartTime() );
        agvTask.setEndTime( agvTaskDto.getEndTime() );

        return agvTask;
    }

    /**
     * Builds a Task by combining most other helpers: small Item, ItemKey, ASN detail, pick detail,
     * both stocks, both points, full Dept and AGV task. moveDetailId and waveDetailId stay raw
     * ids, while the ASN and pick details arrive as whole objects, so only those two are rebuilt
     * here.
     */
    protected Task taskDtoToTask(TaskDto taskDto) {
        if ( taskDto == null ) {
            return null;
        }

        Task task = new Task();

        task.setCreateBy( taskDto.getCreateBy() );
        task.setUpdateBy( taskDto.getUpdateBy() );
        task.setCreateTime( taskDto.getCreateTime() );
        task.setUpdateTime( taskDto.getUpdateTime() );
        task.setId( taskDto.getId() );
        task.setItem( itemSmallDtoToItem( taskDto.getItem() ) );
        task.setItemKey( itemKeyDtoToItemKey( taskDto.getItemKey() ) );
        task.setBillCode( taskDto.getBillCode() );
        task.setTaskType( taskDto.getTaskType() );
        task.setAsnDetail( asnDetailDtoToAsnDetail( taskDto.getAsnDetail() ) );
        task.setMoveDetailId( taskDto.getMoveDetailId() );
        task.setWaveDetailId( taskDto.getWaveDetailId() );
        task.setPickDetail( pickDetailDtoToPickDetail( taskDto.getPickDetail() ) );
        task.setSrcStock( stockDtoToStock( taskDto.getSrcStock() ) );
        task.setDstStock( stockDtoToStock( taskDto.getDstStock() ) );
        task.setSrcPoint( pointDtoToPoint( taskDto.getSrcPoint() ) );
        task.setDstPoint( pointDtoToPoint( taskDto.getDstPoint() ) );
        task.setSrcStockCode( taskDto.getSrcStockCode() );
        task.setDstStockCode( taskDto.getDstStockCode() );
        // Task keeps point codes where TaskLog keeps location codes. They are separate fields and
        // are not derived from the mapped Point objects.
        task.setSrcPointCode( taskDto.getSrcPointCode() );
        task.setDstPointCode( taskDto.getDstPointCode() );
        task.setInvStatus( taskDto.getInvStatus() );
        task.setTaskStatus( taskDto.getTaskStatus() );
        task.setBeSkip( taskDto.getBeSkip() );
        task.setBeBack( taskDto.getBeBack() );
        task.setPlanQty( taskDto.getPlanQty() );
        task.setMoveQty( taskDto.getMoveQty() );
        task.setPutCode( taskDto.getPutCode() );
        task.setInvId( taskDto.getInvId() );
        task.setDept( deptDtoToDept( taskDto.getDept() ) );
        // The AGV task is built new from its DTO. Nothing here sets a link from the AgvTask back
        // to its Task.
        task.setAgvTask( agvTaskDtoToAgvTask( taskDto.getAgvTask() ) );

        return task;
    }

    /**
     * Reverse of itemSmallDtoToItem. It reads only the six fields the small DTO has from the Item
     * and leaves out the rest.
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
     * Reverse of itemKeyDtoToItemKey. item and dept again go through without a helper, and the
     * setter order has no effect because each setter is independent.
     */
    protected ItemKeyDto itemKeyToItemKeyDto(ItemKey itemKey) {
        if ( itemKey == null ) {
            return null;
        }

        ItemKeyDto itemKeyDto = new ItemKeyDto();

        itemKeyDto.setId( itemKey.getId() );
        itemKeyDto.setItem( itemKey.getItem() );
        itemKeyDto.setPropC1( itemKey.getPropC1() );
        itemKeyDto.setPropC2( itemKey.getPropC2() );
        itemKeyDto.setPropC3( itemKey.getPropC3() );
        itemKeyDto.setPropC4( itemKey.getPropC4() );
        itemKeyDto.setPropC5( itemKey.getPropC5() );
        itemKeyDto.setPropC6( itemKey.getPropC6() );
        itemKeyDto.setPropD1( itemKey.getPropD1() );
        itemKeyDto.setPropD2( itemKey.getPropD2() );
        itemKeyDto.setDept( itemKey.getDept() );
        itemKeyDto.setOrderNumber( itemKey.getOrderNumber() );
        itemKeyDto.setCreateBy( itemKey.getCreateBy() );
        itemKeyDto.setUpdateBy( itemKey.getUpdateBy() );
        itemKeyDto.setCreateTime( itemKey.getCreateTime() );
        itemKeyDto.setUpdateTime( itemKey.getUpdateTime() );

        return itemKeyDto;
    }

    /**
     * Keeps only the id and name of a Dept. Used wherever the DTO side holds DeptSmallDto: Point,
     * Stock, AsnDetail and Item.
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

    protected AreaSmallDto areaToAreaSmallDto(Area area) {
        if ( area == null ) {
            return null;
        }

        AreaSmallDto areaSmallDto = new AreaSmallDto();

        areaSmallDto.setCreateBy( area.getCreateBy() );
        areaSmallDto.setUpdateBy( area.getUpdateBy() );
        areaSmallDto.setCreateTime( area.getCreateTime() );
        areaSmallDto.setUpdateTime( area.getUpdateTime() );
        // The Area id is narrowed with intValue after a null check. A Long within int range, such
        // as 42L, becomes 42; a value beyond that range keeps only its low 32 bits.
        if ( area.getId() != null ) {
            areaSmallDto.setId( area.getId().intValue() );
        }
        areaSmallDto.setCode( area.getCode() );
        areaSmallDto.setName( area.getName() );

        return areaSmallDto;
    }

    /**
     * Builds the small point form for a stock's point. rows, col and line are not read, so they
     * are absent from the result.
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
     * Copies all eight stock type fields into the small form. Called only from stockToStockDto.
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
     * Builds a StockDto, mapping dept to its small form, point to PointSmallDto and stock type to
     * its small form. pid and topId stay raw values.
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
     * Full point DTO for the TaskLog and Task points and the AsnDetail point. It adds rows, col
     * and line to the fields of the small form.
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

    /**
     * Maps an ASN detail back with a small item, a full stock and a full point, copying the same
     * scalar fields as asnDetailDtoToAsnDetail.
     */
    protected AsnDetailDto asnDetailToAsnDetailDto(AsnDetail asnDetail) {
        if ( asnDetail == null ) {
            return null;
        }

        AsnDetailDto asnDetailDto = new AsnDetailDto();

        asnDetailDto.setId( asnDetail.getId() );
        asnDetailDto.setAsnId( asnDetail.getAsnId() );
        asnDetailDto.setItem( itemToItemSmallDto( asnDetail.getItem() ) );
        asnDetailDto.setStock( stockToStockDto( asnDetail.getStock() ) );
        asnDetailDto.setPoint( pointToPointDto( asnDetail.getPoint() ) );
        asnDetailDto.setLineNo( asnDetail.getLineNo() );
        asnDetailDto.setPo( asnDetail.getPo() );
        asnDetailDto.setStatus( asnDetail.getStatus() );
        asnDetailDto.setOrderQty( asnDetail.getOrderQty() );
        asnDetailDto.setReceivedQty( asnDetail.getReceivedQty() );
        asnDetailDto.setMoveQty( asnDetail.getMoveQty() );
        asnDetailDto.setPutQty( asnDetail.getPutQty() );
        asnDetailDto.setWeight( asnDetail.getWeight() );
        asnDetailDto.setVolume( asnDetail.getVolume() );
        asnDetailDto.setRemark( asnDetail.getRemark() );
        asnDetailDto.setPropC1( asnDetail.getPropC1() );
        asnDetailDto.setPropC2( asnDetail.getPropC2() );
        asnDetailDto.setPropC3( asnDetail.getPropC3() );
        asnDetailDto.setPropC4( asnDetail.getPropC4() );
        asnDetailDto.setPropC5( asnDetail.getPropC5() );
        asnDetailDto.setPropC6( asnDetail.getPropC6() );
        asnDetailDto.setPropD1( asnDetail.getPropD1() );
        asnDetailDto.setPropD2( asnDetail.getPropD2() );
        asnDetailDto.setDept( deptToDeptSmallDto( asnDetail.getDept() ) );
        asnDetailDto.setSourceName( asnDetail.getSourceName() );
        asnDetailDto.setSourceId( asnDetail.getSourceId() );
        asnDetailDto.setOrderNumber( asnDetail.getOrderNumber() );
        asnDetailDto.setCreateBy( asnDetail.getCreateBy() );
        asnDetailDto.setUpdateBy( asnDetail.getUpdateBy() );
        asnDetailDto.setCreateTime( asnDetail.getCreateTime() );
        asnDetailDto.setUpdateTime( asnDetail.getUpdateTime() );

        return asnDetailDto;
    }

    /**
     * Full item DTO, reached only from pickDetailToPickDetailDto. The Item's stockType goes
     * through directly, as in itemDtoToItem.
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
     * Maps a pick detail back with its item in full form and its dept passed through without a
     * helper.
     */
    protected PickDetailDto pickDetailToPickDetailDto(PickDetail pickDetail) {
        if ( pickDetail == null ) {
            return null;
        }

        PickDetailDto pickDetailDto = new PickDetailDto();

        pickDetailDto.setId( pickDetail.getId() );
        pickDetailDto.setPickId( pickDetail.getPickId() );
        pickDetailDto.setItem( itemToItemDto( pickDetail.getItem() ) );
        pickDetailDto.setLineNo( pickDetail.getLineNo() );
        pickDetailDto.setPo( pickDetail.getPo() );
        pickDetailDto.setStatus( pickDetail.getStatus() );
        pickDetailDto.setOrderQty( pickDetail.getOrderQty() );
        pickDetailDto.setAllocatedQty( pickDetail.getAllocatedQty() );
        pickDetailDto.setPickedQty( pickDetail.getPickedQty() );
        pickDetailDto.setShippedQty( pickDetail.getShippedQty() );
        pickDetailDto.setWeight( pickDetail.getWeight() );
        pickDetailDto.setVolume( pickDetail.getVolume() );
        pickDetailDto.setRemark( pickDetail.getRemark() );
        pickDetailDto.setPropC1( pickDetail.getPropC1() );
        pickDetailDto.setPropC2( pickDetail.getPropC2() );
        pickDetailDto.setPropC3( pickDetail.getPropC3() );
        pickDetailDto.setPropC4( pickDetail.getPropC4() );
        pickDetailDto.setPropC5( pickDetail.getPropC5() );
        pickDetailDto.setPropC6( pickDetail.getPropC6() );
        pickDetailDto.setPropD1( pickDetail.getPropD1() );
        pickDetailDto.setPropD2( pickDetail.getPropD2() );
        pickDetailDto.setDept( pickDetail.getDept() );
        pickDetailDto.setSourceName( pickDetail.getSourceName() );
        pickDetailDto.setSourceId( pickDetail.getSourceId() );
        pickDetailDto.setCreateBy( pickDetail.getCreateBy() );
        pickDetailDto.setUpdateBy( pickDetail.getUpdateBy() );
        pickDetailDto.setCreateTime( pickDetail.getCreateTime() );
        pickDetailDto.setUpdateTime( pickDetail.getUpdateTime() );

        return pickDetailDto;
    }

    /**
     * Full Dept DTO, used for the dept of TaskLog and Task.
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

    /**
     * Flat copy of every AGV task field. The setter order differs from agvTaskDtoToAgvTask, but
     * each setter is independent, so the order has no effect.
     */
    protected AgvTaskDto agvTaskToAgvTaskDto(AgvTask agvTask) {
        if ( agvTask == null ) {
            return null;
        }

        AgvTaskDto agvTaskDto = new AgvTaskDto();

        agvTaskDto.setId( agvTask.getId() );
        agvTaskDto.setStockCode( agvTask.getStockCode() );
        agvTaskDto.setStockTypeCode( agvTask.getStockTypeCode() );
        agvTaskDto.setStartSlotCode( agvTask.getStartSlotCode() );
        agvTaskDto.setEndSlotCode( agvTask.getEndSlotCode() );
        agvTaskDto.setSlotCode( agvTask.getSlotCode() );
        agvTaskDto.setStatus( agvTask.getStatus() );
        agvTaskDto.setType( agvTask.getType() );
        agvTaskDto.setJobId( agvTask.getJobId() );
        agvTaskDto.setJobType( agvTask.getJobType() );
        agvTaskDto.setJobPriority( agvTask.getJobPriority() );
        agvTaskDto.setJobPriorityType( agvTask.getJobPriorityType() );
        agvTaskDto.setJobForce( agvTask.getJobForce() );
        agvTaskDto.setJobForceAsc( agvTask.getJobForceAsc() );
        agvTaskDto.setJobMessage( agvTask.getJobMessage() );
        agvTaskDto.setReqMessage( agvTask.getReqMessage() );
        agvTaskDto.setBeScan( agvTask.getBeScan() );
        agvTaskDto.setJobMessageTime( agvTask.getJobMessageTime() );
        agvTaskDto.setCreateTime( agvTask.getCreateTime() );
        agvTaskDto.setStartTime( agvTask.getStartTime() );
        agvTaskDto.setEndTime( agvTask.getEndTime() );
        agvTaskDto.setCreateBy( agvTask.getCreateBy() );
        agvTaskDto.setUpdateBy( agvTask.getUpdateBy() );
        agvTaskDto.setUpdateTime( agvTask.getUpdateTime() );

        return agvTaskDto;
    }

    /**
     * Reverse of taskDtoToTask. Each nested field is rebuilt as a new DTO, so if a Task's src and
     * dst stock are the same entity, the result still holds two separate StockDto objects.
     */
    protected TaskDto taskToTaskDto(Task task) {
        if ( task == null ) {
            return null;
        }

        TaskDto taskDto = new TaskDto();

        taskDto.setId( task.getId() );
        taskDto.setItem( itemToItemSmallDto( task.getItem() ) );
        taskDto.setItemKey( itemKeyToItemKeyDto( task.getItemKey() ) );
        taskDto.setBillCode( task.getBillCode() );
        taskDto.setTaskType( task.getTaskType() );
        taskDto.setAsnDetail( asnDetailToAsnDetailDto( task.getAsnDetail() ) );
        taskDto.setMoveDetailId( task.getMoveDetailId() );
        taskDto.setWaveDetailId( task.getWaveDetailId() );
        taskDto.setPickDetail( pickDetailToPickDetailDto( task.getPickDetail() ) );
        taskDto.setSrcStock( stockToStockDto( task.getSrcStock() ) );
        taskDto.setDstStock( stockToStockDto( task.getDstStock() ) );
        taskDto.setSrcPoint( pointToPointDto( task.getSrcPoint() ) );
        taskDto.setDstPoint( pointToPointDto( task.getDstPoint() ) );
        taskDto.setSrcStockCode( task.getSrcStockCode() );
        taskDto.setDstStockCode( task.getDstStockCode() );
        taskDto.setSrcPointCode( task.getSrcPointCode() );
        taskDto.setDstPointCode( task.getDstPointCode() );
        taskDto.setInvStatus( task.getInvStatus() );
        taskDto.setTaskStatus( task.getTaskStatus() );
        taskDto.setBeSkip( task.getBeSkip() );
        taskDto.setBeBack( task.getBeBack() );
        taskDto.setPlanQty( task.getPlanQty() );
        taskDto.setMoveQty( task.getMoveQty() );
        taskDto.setPutCode( task.getPutCode() );
        taskDto.setInvId( task.getInvId() );
        // The Task's dept uses the full DeptDto form, while the depts under its stocks, points and
        // ASN detail use the small form, so one TaskDto can hold both shapes.
        taskDto.setDept( deptToDeptDto( task.getDept() ) );
        taskDto.setAgvTask( agvTaskToAgvTaskDto( task.getAgvTask() ) );
        taskDto.setCreateBy( task.getCreateBy() );
        taskDto.setUpdateBy( task.getUpdateBy() );
        taskDto.setCreateTime( task.getCreateTime() );
        taskDto.setUpdateTime( task.getUpdateTime() );

        return taskDto;
    }
}
