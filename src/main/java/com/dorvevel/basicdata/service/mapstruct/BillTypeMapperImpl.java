/*
 * Converts BillType entities to BillTypeDto objects and back. Plain fields are copied one to one.
 * The dept field is converted between the Dept entity and DeptSmallDto by two helper methods that
 * carry only id and name. The list methods apply the single-object conversions element by element.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.basicdata.domain.BillType;
import com.dorvevel.basicdata.service.dto.BillTypeDto;
import com.dorvevel.modules.system.domain.Dept;
import com.dorvevel.modules.system.service.dto.DeptSmallDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class BillTypeMapperImpl implements BillTypeMapper {

    @Override
    public BillType toEntity(BillTypeDto dto) {
        if ( dto == null ) {
            return null;
        }

        BillType billType = new BillType();

        billType.setId( dto.getId() );
        billType.setCode( dto.getCode() );
        billType.setName( dto.getName() );
        // The department goes through deptSmallDtoToDept, so the entity receives a new Dept that
        // holds only the id and name from the DTO.
        billType.setDept( deptSmallDtoToDept( dto.getDept() ) );
        billType.setType( dto.getType() );
        billType.setEnabled( dto.getEnabled() );
        billType.setSourceName( dto.getSourceName() );
        billType.setSourceId( dto.getSourceId() );
        billType.setCreateBy( dto.getCreateBy() );
        billType.setUpdateBy( dto.getUpdateBy() );
        billType.setCreateTime( dto.getCreateTime() );
        billType.setUpdateTime( dto.getUpdateTime() );

        return billType;
    }

    @Override
    public BillTypeDto toDto(BillType entity) {
        if ( entity == null ) {
            return null;
        }

        BillTypeDto billTypeDto = new BillTypeDto();

        billTypeDto.setId( entity.getId() );
        billTypeDto.setCode( entity.getCode() );
        billTypeDto.setName( entity.getName() );
        // deptToDeptSmallDto reduces the full Dept to its id and name, so an
        // entity-to-DTO-to-entity round trip loses every other department field.
        billTypeDto.setDept( deptToDeptSmallDto( entity.getDept() ) );
        billTypeDto.setType( entity.getType() );
        billTypeDto.setEnabled( entity.getEnabled() );
        billTypeDto.setSourceName( entity.getSourceName() );
        billTypeDto.setSourceId( entity.getSourceId() );
        billTypeDto.setCreateBy( entity.getCreateBy() );
        billTypeDto.setUpdateBy( entity.getUpdateBy() );
        billTypeDto.setCreateTime( entity.getCreateTime() );
        billTypeDto.setUpdateTime( entity.getUpdateTime() );

        return billTypeDto;
    }

    @Override
    public List<BillType> toEntity(List<BillTypeDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The list is presized and kept in input order; null elements map to null entries.
        List<BillType> list = new ArrayList<BillType>( dtoList.size() );
        for ( BillTypeDto billTypeDto : dtoList ) {
            list.add( toEntity( billTypeDto ) );
        }

        return list;
    }

    @Override
    public List<BillTypeDto> toDto(List<BillType> entityList) {
        // A null list gives null rather than an empty list.
        if ( entityList == null ) {
            return null;
        }

        List<BillTypeDto> list = new ArrayList<BillTypeDto>( entityList.size() );
        for ( BillType billType : entityList ) {
            list.add( toDto( billType ) );
        }

        return list;
    }

    /**
     * A null DeptSmallDto gives a null Dept, so a bill type without a department keeps a null
     * dept; otherwise only id and name are set on the new Dept.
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
     * Works as the inverse of deptSmallDtoToDept: it again copies only id and name and returns
     * null for null.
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
