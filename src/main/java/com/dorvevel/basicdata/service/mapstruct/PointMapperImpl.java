/*
 * Converts Point entities and PointDto objects into each other field by field, either one object
 * at a time or as whole lists. Each single-object method returns null for null input. Otherwise it
 * builds a fresh target object and passes the nested area and dept to the protected helpers, which
 * also build fresh nested objects. The list methods loop over the single-object methods, so each
 * rule for one object holds for every element. The class has no fields, so one call never affects
 * another.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.basicdata.domain.Area;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.service.dto.AreaSmallDto;
import com.dorvevel.basicdata.service.dto.PointDto;
import com.dorvevel.modules.system.domain.Dept;
import com.dorvevel.modules.system.service.dto.DeptSmallDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component so it can be injected wherever a PointMapper is needed.
 */
@Component
public class PointMapperImpl implements PointMapper {

    /**
     * Copies the audit fields, the plain values and the grid fields rows, col and line unchanged.
     * A null area or dept in the DTO leaves a null area or dept on the entity, because each helper
     * returns null for null.
     */
    @Override
    public Point toEntity(PointDto dto) {
        if ( dto == null ) {
            return null;
        }

        Point point = new Point();

        point.setCreateBy( dto.getCreateBy() );
        point.setUpdateBy( dto.getUpdateBy() );
        point.setCreateTime( dto.getCreateTime() );
        point.setUpdateTime( dto.getUpdateTime() );
        point.setId( dto.getId() );
        point.setCode( dto.getCode() );
        point.setName( dto.getName() );
        point.setStatus( dto.getStatus() );
        point.setDescription( dto.getDescription() );
        point.setBeatCode( dto.getBeatCode() );
        point.setItemCode( dto.getItemCode() );
        // The area set here is a new Area built from the DTO's values, not the DTO's own object,
        // so later edits to the entity's area do not reach the DTO.
        point.setArea( areaSmallDtoToArea( dto.getArea() ) );
        point.setEnabled( dto.getEnabled() );
        point.setDept( deptSmallDtoToDept( dto.getDept() ) );
        point.setPosX( dto.getPosX() );
        point.setPosY( dto.getPosY() );
        point.setPosZ( dto.getPosZ() );
        point.setType( dto.getType() );
        point.setHeat( dto.getHeat() );
        point.setRows( dto.getRows() );
        point.setCol( dto.getCol() );
        point.setLine( dto.getLine() );

        return point;
    }

    /**
     * Mirrors toEntity with the same fields in the other direction; area and dept are reduced to
     * their small DTO forms.
     */
    @Override
    public PointDto toDto(Point entity) {
        if ( entity == null ) {
            return null;
        }

        PointDto pointDto = new PointDto();

        pointDto.setId( entity.getId() );
        pointDto.setCode( entity.getCode() );
        pointDto.setName( entity.getName() );
        pointDto.setStatus( entity.getStatus() );
        pointDto.setDescription( entity.getDescription() );
        pointDto.setBeatCode( entity.getBeatCode() );
        pointDto.setItemCode( entity.getItemCode() );
        pointDto.setArea( areaToAreaSmallDto( entity.getArea() ) );
        pointDto.setEnabled( entity.getEnabled() );
        pointDto.setDept( deptToDeptSmallDto( entity.getDept() ) );
        pointDto.setPosX( entity.getPosX() );
        pointDto.setPosY( entity.getPosY() );
        pointDto.setPosZ( entity.getPosZ() );
        pointDto.setType( entity.getType() );
        pointDto.setHeat( entity.getHeat() );
        pointDto.setCol( entity.getCol() );
        pointDto.setLine( entity.getLine() );
        pointDto.setRows( entity.getRows() );
        pointDto.setCreateBy( entity.getCreateBy() );
        pointDto.setUpdateBy( entity.getUpdateBy() );
        pointDto.setCreateTime( entity.getCreateTime() );
        pointDto.setUpdateTime( entity.getUpdateTime() );

        return pointDto;
    }

    /**
     * Returns null for a null list. Otherwise it returns a new list of the same length and order.
     * A null element maps to a null entry, so the input [a, null, b] gives a three-element list
     * with null in the middle.
     */
    @Override
    public List<Point> toEntity(List<PointDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Sized to the input so the list does not need to grow while it is filled.
        List<Point> list = new ArrayList<Point>( dtoList.size() );
        for ( PointDto pointDto : dtoList ) {
            list.add( toEntity( pointDto ) );
        }

        return list;
    }

    /**
     * Follows the same rules as the list form of toEntity, going from entities to DTOs; an empty
     * list gives a new empty list, not null.
     */
    @Override
    public List<PointDto> toDto(List<Point> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<PointDto> list = new ArrayList<PointDto>( entityList.size() );
        for ( Point point : entityList ) {
            list.add( toDto( point ) );
        }

        return list;
    }

    /**
     * Only the audit fields, id, code and name of the small area DTO reach the new Area.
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
        // Calling longValue on a null id would throw, so the id is set only when present. For
        // example, id 7 becomes 7L, and a missing id means setId is never called.
        if ( areaSmallDto.getId() != null ) {
            area.setId( areaSmallDto.getId().longValue() );
        }
        area.setCode( areaSmallDto.getCode() );
        area.setName( areaSmallDto.getName() );

        return area;
    }

    /**
     * Only id and name are copied, so a Dept built here carries no other department data.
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
     * The reverse of areaSmallDtoToArea, with the same fields.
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
        // Guards the unboxing in the same way; the DTO receives the intValue of the area's id.
        if ( area.getId() != null ) {
            areaSmallDto.setId( area.getId().intValue() );
        }
        areaSmallDto.setCode( area.getCode() );
        areaSmallDto.setName( area.getName() );

        return areaSmallDto;
    }

    /**
     * Only id and name leave the Dept here.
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
