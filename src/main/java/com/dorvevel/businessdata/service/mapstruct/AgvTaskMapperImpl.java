/*
 * Converts task records between AgvTaskDto and AgvTask in both directions, one object or one list
 * at a time. The single-object methods return null for null input and otherwise build a new
 * target, copying every listed property straight from getter to setter with no conversion and no
 * nested objects. The list methods walk the input in order and hand each element to the matching
 * single-object method. The class holds no fields, so no call depends on an earlier one.
 */
package com.dorvevel.businessdata.service.mapstruct;

import com.dorvevel.businessdata.domain.AgvTask;
import com.dorvevel.businessdata.service.dto.AgvTaskDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AgvTaskMapperImpl implements AgvTaskMapper {

    /**
     * Copies all 24 properties, including id, createBy, updateBy, createTime and updateTime, so
     * the entity carries whatever identity and timestamps the DTO holds; a null DTO property is
     * passed to the setter as null.
     */
    @Override
    public AgvTask toEntity(AgvTaskDto dto) {
        if ( dto == null ) {
            return null;
        }

        AgvTask agvTask = new AgvTask();

        agvTask.setCreateBy( dto.getCreateBy() );
        agvTask.setUpdateBy( dto.getUpdateBy() );
        agvTask.setCreateTime( dto.getCreateTime() );
        agvTask.setUpdateTime( dto.getUpdateTime() );
        agvTask.setId( dto.getId() );
        agvTask.setStockCode( dto.getStockCode() );
        agvTask.setStockTypeCode( dto.getStockTypeCode() );
        agvTask.setStartSlotCode( dto.getStartSlotCode() );
        agvTask.setEndSlotCode( dto.getEndSlotCode() );
        agvTask.setSlotCode( dto.getSlotCode() );
        agvTask.setStatus( dto.getStatus() );
        agvTask.setType( dto.getType() );
        agvTask.setJobId( dto.getJobId() );
        agvTask.setJobType( dto.getJobType() );
        agvTask.setJobPriority( dto.getJobPriority() );
        agvTask.setJobPriorityType( dto.getJobPriorityType() );
        agvTask.setJobForce( dto.getJobForce() );
        agvTask.setJobForceAsc( dto.getJobForceAsc() );
        agvTask.setJobMessage( dto.getJobMessage() );
        agvTask.setReqMessage( dto.getReqMessage() );
        agvTask.setBeScan( dto.getBeScan() );
        agvTask.setJobMessageTime( dto.getJobMessageTime() );
        agvTask.setStartTime( dto.getStartTime() );
        agvTask.setEndTime( dto.getEndTime() );

        return agvTask;
    }

    /**
     * Copies the same 24 properties back; only the order of the assignments differs from toEntity,
     * and that order has no effect on the result.
     */
    @Override
    public AgvTaskDto toDto(AgvTask entity) {
        if ( entity == null ) {
            return null;
        }

        AgvTaskDto agvTaskDto = new AgvTaskDto();

        agvTaskDto.setId( entity.getId() );
        agvTaskDto.setStockCode( entity.getStockCode() );
        agvTaskDto.setStockTypeCode( entity.getStockTypeCode() );
        agvTaskDto.setStartSlotCode( entity.getStartSlotCode() );
        agvTaskDto.setEndSlotCode( entity.getEndSlotCode() );
        agvTaskDto.setSlotCode( entity.getSlotCode() );
        agvTaskDto.setStatus( entity.getStatus() );
        agvTaskDto.setType( entity.getType() );
        agvTaskDto.setJobId( entity.getJobId() );
        agvTaskDto.setJobType( entity.getJobType() );
        agvTaskDto.setJobPriority( entity.getJobPriority() );
        agvTaskDto.setJobPriorityType( entity.getJobPriorityType() );
        agvTaskDto.setJobForce( entity.getJobForce() );
        agvTaskDto.setJobForceAsc( entity.getJobForceAsc() );
        agvTaskDto.setJobMessage( entity.getJobMessage() );
        agvTaskDto.setReqMessage( entity.getReqMessage() );
        agvTaskDto.setBeScan( entity.getBeScan() );
        agvTaskDto.setJobMessageTime( entity.getJobMessageTime() );
        agvTaskDto.setCreateTime( entity.getCreateTime() );
        agvTaskDto.setStartTime( entity.getStartTime() );
        agvTaskDto.setEndTime( entity.getEndTime() );
        agvTaskDto.setCreateBy( entity.getCreateBy() );
        agvTaskDto.setUpdateBy( entity.getUpdateBy() );
        agvTaskDto.setUpdateTime( entity.getUpdateTime() );

        return agvTaskDto;
    }

    /**
     * A null list gives null and an empty list gives an empty list; otherwise the result has the
     * same size and order, and a null element becomes a null entry because toEntity(AgvTaskDto)
     * returns null for it.
     */
    @Override
    public List<AgvTask> toEntity(List<AgvTaskDto> dtoList) {
        if ( dtoList == null ) {
            return null;
        }

        // Presizing to the input length means adding every element never forces the backing array
        // to grow.
        List<AgvTask> list = new ArrayList<AgvTask>( dtoList.size() );
        for ( AgvTaskDto agvTaskDto : dtoList ) {
            list.add( toEntity( agvTaskDto ) );
        }

        return list;
    }

    /**
     * Same contract as the list toEntity, in the entity-to-DTO direction.
     */
    @Override
    public List<AgvTaskDto> toDto(List<AgvTask> entityList) {
        if ( entityList == null ) {
            return null;
        }

        List<AgvTaskDto> list = new ArrayList<AgvTaskDto>( entityList.size() );
        for ( AgvTask agvTask : entityList ) {
            list.add( toDto( agvTask ) );
        }

        return list;
    }
}
