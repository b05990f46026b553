/*
 * Converts car registration data between CarRegDto and CarReg as a Spring bean implementing
 * CarRegMapper. Each direction copies the same twelve fields one to one, with no nested objects
 * and no type conversion. Null input returns null, and the list methods delegate element by
 * element to the single-object methods.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.basicdata.domain.CarReg;
import com.dorvevel.basicdata.service.dto.CarRegDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class CarRegMapperImpl implements CarRegMapper {

    /**
     * Copies id, supplier, car number and type, number, appointment and arrival times, item unit
     * and the audit fields into a new CarReg.
     */
    @Override
    public CarReg toEntity(CarRegDto dto) {
        if ( dto == null ) {
            return null;
        }

        CarReg carReg = new CarReg();

        carReg.setId( dto.getId() );
        carReg.setSupplier( dto.getSupplier() );
        carReg.setCarNo( dto.getCarNo() );
        carReg.setCarType( dto.getCarType() );
        carReg.setNumber( dto.getNumber() );
        carReg.setAppointmentTime( dto.getAppointmentTime() );
        carReg.setArrivalTime( dto.getArrivalTime() );
        carReg.setItemUnit( dto.getItemUnit() );
        carReg.setCreateBy( dto.getCreateBy() );
        carReg.setUpdateBy( dto.getUpdateBy() );
        carReg.setCreateTime( dto.getCreateTime() );
        carReg.setUpdateTime( dto.getUpdateTime() );

        return carReg;
    }

    /**
     * Copies the same twelve fields in the other direction into a new CarRegDto, so a round trip
     * keeps every copied value.
     */
    @Override
    public CarRegDto toDto(CarReg entity) {
        if ( entity == null ) {
            return null;
        }

        CarRegDto carRegDto = new CarRegDto();

        carRegDto.setId( entity.getId() );
        carRegDto.setSupplier( entity.getSupplier() );
        carRegDto.setCarNo( entity.getCarNo() );
        carRegDto.setCarType( entity.getCarType() );
        carRegDto.setNumber( entity.getNumber() );
        carRegDto.setAppointmentTime( entity.getAppointmentTime() );
        carRegDto.setArrivalTime( entity.getArrivalTime() );
        carRegDto.setItemUnit( entity.getItemUnit() );
        carRegDto.setCreateBy( entity.getCreateBy() );
        carRegDto.setUpdateBy( entity.getUpdateBy() );
        carRegDto.setCreateTime( entity.getCreateTime() );
        carRegDto.setUpdateTime( entity.getUpdateTime() );

        return carRegDto;
    }

    /**
     * Returns a list of the same size and order; a null DTO element becomes a null entity entry.
     */
    @Override
    public List<CarReg> toEntity(List<CarRegDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        List<CarReg> list = new ArrayList<CarReg>( dtoList.size() );
        for ( CarRegDto carRegDto : dtoList ) {
            list.add( toEntity( carRegDto ) );
        }

        return list;
    }

    /**
     * Works like the DTO-list method in the other direction, so a null entity element becomes a
     * null DTO entry.
     */
    @Override
    public List<CarRegDto> toDto(List<CarReg> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<CarRegDto> list = new ArrayList<CarRegDto>( entityList.size() );
        for ( CarReg carReg : entityList ) {
            list.add( toDto( carReg ) );
        }

        return list;
    }
}
