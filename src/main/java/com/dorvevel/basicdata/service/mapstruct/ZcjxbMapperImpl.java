/*
 * Converts between Zcjxb entities and ZcjxbDto objects, copying the same 31 properties each way.
 * These are the audit fields, ip, port and address, the offset, point and item pairs, the
 * modbusTcp* and taskOffOn* fields, and taskName, readValue and errorTxt. Each single-object
 * method builds a fresh target and fills it with one getter-to-setter call per property. The list
 * methods delegate to these methods element by element. Because each direction lists its
 * properties separately, a property added to only one of them would be lost on a round trip.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.basicdata.domain.Zcjxb;
import com.dorvevel.basicdata.service.dto.ZcjxbDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ZcjxbMapperImpl implements ZcjxbMapper {

    @Override
    public Zcjxb toEntity(ZcjxbDto dto) {
        // A null DTO returns null rather than an empty entity.
        if ( dto == null ) {
            return null;
        }

        Zcjxb zcjxb = new Zcjxb();

        // Audit fields are taken from the DTO as sent, so the entity carries whatever createBy,
        // updateBy, createTime and updateTime the caller supplied.
        zcjxb.setCreateBy( dto.getCreateBy() );
        zcjxb.setUpdateBy( dto.getUpdateBy() );
        zcjxb.setCreateTime( dto.getCreateTime() );
        zcjxb.setUpdateTime( dto.getUpdateTime() );
        zcjxb.setId( dto.getId() );
        zcjxb.setCode( dto.getCode() );
        zcjxb.setIp( dto.getIp() );
        // The port is passed through unchanged, and no range check is made here.
        zcjxb.setPort( dto.getPort() );
        zcjxb.setCommunicationType( dto.getCommunicationType() );
        zcjxb.setAddress( dto.getAddress() );
        zcjxb.setDataLength( dto.getDataLength() );
        zcjxb.setOffsetA1( dto.getOffsetA1() );
        zcjxb.setOffsetB1( dto.getOffsetB1() );
        zcjxb.setOffsetA2( dto.getOffsetA2() );
        zcjxb.setOffsetB2( dto.getOffsetB2() );
        zcjxb.setOffsetA3( dto.getOffsetA3() );
        zcjxb.setOffsetB3( dto.getOffsetB3() );
        zcjxb.setPointA1( dto.getPointA1() );
        zcjxb.setPointB1( dto.getPointB1() );
        zcjxb.setItemA1( dto.getItemA1() );
        zcjxb.setItemB1( dto.getItemB1() );
        zcjxb.setEnabled( dto.getEnabled() );
        zcjxb.setModbusTcpTaskFinish( dto.getModbusTcpTaskFinish() );
        zcjxb.setModbusTcpPoint( dto.getModbusTcpPoint() );
        zcjxb.setModbusTcpItem( dto.getModbusTcpItem() );
        zcjxb.setTaskOffOnA( dto.getTaskOffOnA() );
        zcjxb.setTaskOffOnB( dto.getTaskOffOnB() );
        zcjxb.setModbusTcpSlaveid( dto.getModbusTcpSlaveid() );
        zcjxb.setTaskName( dto.getTaskName() );
        // readValue and errorTxt are copied like the other properties, so a DTO can overwrite them
        // on the entity.
        zcjxb.setReadValue( dto.getReadValue() );
        zcjxb.setErrorTxt( dto.getErrorTxt() );

        return zcjxb;
    }

    @Override
    public ZcjxbDto toDto(Zcjxb entity) {
        // Null in, null out, matching toEntity.
        if ( entity == null ) {
            return null;
        }

        ZcjxbDto zcjxbDto = new ZcjxbDto();

        zcjxbDto.setId( entity.getId() );
        zcjxbDto.setCode( entity.getCode() );
        zcjxbDto.setIp( entity.getIp() );
        zcjxbDto.setPort( entity.getPort() );
        zcjxbDto.setCommunicationType( entity.getCommunicationType() );
        zcjxbDto.setAddress( entity.getAddress() );
        zcjxbDto.setDataLength( entity.getDataLength() );
        zcjxbDto.setOffsetA1( entity.getOffsetA1() );
        zcjxbDto.setOffsetB1( entity.getOffsetB1() );
        zcjxbDto.setOffsetA2( entity.getOffsetA2() );
        zcjxbDto.setOffsetB2( entity.getOffsetB2() );
        zcjxbDto.setOffsetA3( entity.getOffsetA3() );
        zcjxbDto.setOffsetB3( entity.getOffsetB3() );
        zcjxbDto.setPointA1( entity.getPointA1() );
        zcjxbDto.setPointB1( entity.getPointB1() );
        zcjxbDto.setItemA1( entity.getItemA1() );
        zcjxbDto.setItemB1( entity.getItemB1() );
        zcjxbDto.setEnabled( entity.getEnabled() );
        zcjxbDto.setCreateBy( entity.getCreateBy() );
        zcjxbDto.setUpdateBy( entity.getUpdateBy() );
        zcjxbDto.setCreateTime( entity.getCreateTime() );
        zcjxbDto.setUpdateTime( entity.getUpdateTime() );
        zcjxbDto.setModbusTcpTaskFinish( entity.getModbusTcpTaskFinish() );
        zcjxbDto.setModbusTcpPoint( entity.getModbusTcpPoint() );
        zcjxbDto.setModbusTcpItem( entity.getModbusTcpItem() );
        zcjxbDto.setTaskOffOnA( entity.getTaskOffOnA() );
        zcjxbDto.setTaskOffOnB( entity.getTaskOffOnB() );
        zcjxbDto.setModbusTcpSlaveid( entity.getModbusTcpSlaveid() );
        zcjxbDto.setTaskName( entity.getTaskName() );
        zcjxbDto.setReadValue( entity.getReadValue() );
        zcjxbDto.setErrorTxt( entity.getErrorTxt() );

        return zcjxbDto;
    }

    @Override
    public List<Zcjxb> toEntity(List<ZcjxbDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // The list is presized to the input. A null element becomes a null entry, so [x, null]
        // maps to two results, the second of them null.
        List<Zcjxb> list = new ArrayList<Zcjxb>( dtoList.size() );
        for ( ZcjxbDto zcjxbDto : dtoList ) {
            list.add( toEntity( zcjxbDto ) );
        }

        return list;
    }

    @Override
    public List<ZcjxbDto> toDto(List<Zcjxb> entityList) {
        if ( entityList == null ) {
            return null;
        }

        // A null list gives null and an empty list gives a new empty list. Otherwise order and
        // size follow the input.
        List<ZcjxbDto> list = new ArrayList<ZcjxbDto>( entityList.size() );
        for ( Zcjxb zcjxb : entityList ) {
            list.add( toDto( zcjxb ) );
        }

        return list;
    }
}
