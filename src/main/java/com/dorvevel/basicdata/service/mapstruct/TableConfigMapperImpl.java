/*
 * Converts between TableConfig entities and TableConfigDto objects, copying id, tableType, value
 * and the four audit properties (createBy, updateBy, createTime, updateTime) in both directions.
 * The list methods call the single-object methods once per element and keep the input's order and
 * size.
 */
package com.dorvevel.basicdata.service.mapstruct;

import com.dorvevel.basicdata.domain.TableConfig;
import com.dorvevel.basicdata.service.dto.TableConfigDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class TableConfigMapperImpl implements TableConfigMapper {

    @Override
    public TableConfig toEntity(TableConfigDto dto) {
        // Null in, null out: no empty entity is built.
        if ( dto == null ) {
            return null;
        }

        TableConfig tableConfig = new TableConfig();

        // Audit values are taken from the DTO as given, so whatever createBy and createTime a
        // caller sends end up on the entity unchanged by this method.
        tableConfig.setCreateBy( dto.getCreateBy() );
        tableConfig.setUpdateBy( dto.getUpdateBy() );
        tableConfig.setCreateTime( dto.getCreateTime() );
        tableConfig.setUpdateTime( dto.getUpdateTime() );
        tableConfig.setId( dto.getId() );
        tableConfig.setTableType( dto.getTableType() );
        tableConfig.setValue( dto.getValue() );

        return tableConfig;
    }

    @Override
    public TableConfigDto toDto(TableConfig entity) {
        if ( entity == null ) {
            return null;
        }

        TableConfigDto tableConfigDto = new TableConfigDto();

        tableConfigDto.setId( entity.getId() );
        tableConfigDto.setTableType( entity.getTableType() );
        tableConfigDto.setValue( entity.getValue() );
        tableConfigDto.setCreateBy( entity.getCreateBy() );
        tableConfigDto.setUpdateBy( entity.getUpdateBy() );
        tableConfigDto.setCreateTime( entity.getCreateTime() );
        tableConfigDto.setUpdateTime( entity.getUpdateTime() );

        return tableConfigDto;
    }

    @Override
    public List<TableConfig> toEntity(List<TableConfigDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Capacity matches the input. Each element, including a null one, yields exactly one entry
        // at the same index.
        List<TableConfig> list = new ArrayList<TableConfig>( dtoList.size() );
        for ( TableConfigDto tableConfigDto : dtoList ) {
            list.add( toEntity( tableConfigDto ) );
        }

        return list;
    }

    @Override
    public List<TableConfigDto> toDto(List<TableConfig> entityList) {
        // A null list returns null, while an empty list returns a new empty list.
        if ( entityList == null ) {
            return null;
        }

        List<TableConfigDto> list = new ArrayList<TableConfigDto>( entityList.size() );
        for ( TableConfig tableConfig : entityList ) {
            list.add( toDto( tableConfig ) );
        }

        return list;
    }
}
