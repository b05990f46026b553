/*
 * Converts Point entities and PointSmallDto objects into each other, one at a time or as lists.
 * Single objects follow null-in, null-out. The nested area and dept are rebuilt as new objects by
 * the protected helpers. Unlike the full point mapping, the grid fields rows, col and line are not
 * carried in either direction. The class has no fields, so calls stay independent.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.basicdata.domain.Area;
import com.dorvevel.basicdata.domain.Point;
import com.dorvevel.basicdata.service.dto.AreaSmallDto;
import com.dorvevel.basicdata.service.dto.PointSmallDto;
import com.dorvevel.modules.system.domain.Dept;
import com.dorvevel.modules.system.service.dto.DeptSmallDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PointSmallMapperImpl implements PointSmallMapper {

    /**
     * Builds a new Point from the small DTO. Point's rows, col and line are never set here, so
     * they stay as a new Point leaves them.
     */
    @Override
    public Point toEntity(PointSmallDto dto) {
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
        // A null area in the DTO yields a null area on the entity; otherwise a new Area holding
        // the same values is created.
        point.setArea( areaSmallDtoToArea( dto.getArea() ) );
        point.setEnabled( dto.getEnabled() );
        // A new Dept with only id and name is created, so saving this entity cannot carry other
        // department fields from the DTO.
        point.setDept( deptSmallDtoToDept( dto.getDept() ) );
        point.setPosX( dto.getPosX() );
        point.setPosY( dto.getPosY() );
        point.setPosZ( dto.getPosZ() );
        point.setType( dto.getType() );
        point.setHeat( dto.getHeat() );

        return point;
    }

    /**
     * The reverse of toEntity over the same field set; rows, col and line of the entity are
     * dropped.
     */
    @Override
    public PointSmallDto toDto(Point entity) {
        if ( entity == null ) {
            return null;
        }

        PointSmallDto pointSmallDto = new PointSmallDto();

        pointSmallDto.setId( entity.getId() );
        pointSmallDto.setCode( entity.getCode() );
        pointSmallDto.setName( entity.getName() );
        pointSmallDto.setStatus( entity.getStatus() );
        pointSmallDto.setDescription( entity.getDescription() );
        pointSmallDto.setBeatCode( entity.getBeatCode() );
        pointSmallDto.setItemCode( entity.getItemCode() );
        // The entity's area is turned into a new small DTO, so the result shares no nested object
        // with the entity.
        pointSmallDto.setArea( areaToAreaSmallDto( entity.getArea() ) );
        pointSmallDto.setEnabled( entity.getEnabled() );
        pointSmallDto.setDept( deptToDeptSmallDto( entity.getDept() ) );
        pointSmallDto.setPosX( entity.getPosX() );
        pointSmallDto.setPosY( entity.getPosY() );
        pointSmallDto.setPosZ( entity.getPosZ() );
        pointSmallDto.setType( entity.getType() );
        pointSmallDto.setHeat( entity.getHeat() );
        pointSmallDto.setCreateBy( entity.getCreateBy() );
        pointSmallDto.setUpdateBy( entity.getUpdateBy() );
        pointSmallDto.setCreateTime( entity.getCreateTime() );
        pointSmallDto.setUpdateTime( entity.getUpdateTime() );

        return pointSmallDto;
    }

    /**
     * A null list gives null, and an empty list gives a new empty list. Elements keep their order,
     * and a null element gives a null entry.
     */
    @Override
    public List<Point> toEntity(List<PointSmallDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<Point> list = new ArrayList<Point>( dtoList.size() );
        for ( PointSmallDto pointSmallDto : dtoList ) {
            list.add( toEntity( pointSmallDto ) );
        }

        return list;
    }

    /**
     * Same contract as the list form of toEntity, in the other direction.
     */
    @Override
    public List<PointSmallDto> toDto(List<Point> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<PointSmallDto> list = new ArrayList<PointSmallDto>( entityList.size() );
        for ( Point point : entityList ) {
            list.add( toDto( point ) );
        }

        return list;
    }

    /**
     * Copies the audit fields, id, code and name; all other Area fields stay unset.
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
        // The id is set only if present, because longValue on null would throw; for example, 12
        // becomes 12L.
        if ( areaSmallDto.getId() != null ) {
            area.setId( areaSmallDto.getId().longValue() );
        }
        area.setCode( areaSmallDto.getCode() );
        area.setName( areaSmallDto.getName() );

        return area;
    }

    /**
     * Only id and name pass into the new Dept.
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
     * Copies the same fields as areaSmallDtoToArea, from entity to small DTO.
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
        // Skipped for a null id for the same unboxing reason; otherwise the DTO receives the
        // intValue of the id.
        if ( area.getId() != null ) {
            areaSmallDto.setId( area.getId().intValue() );
        }
        areaSmallDto.setCode( area.getCode() );
        areaSmallDto.setName( area.getName() );

        return areaSmallDto;
    }

    /**
     * Exposes only the department's id and name.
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
