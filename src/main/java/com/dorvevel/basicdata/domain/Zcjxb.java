/*
 * JPA entity that stores one row of the base_zcjxb table: how to reach a device (ip, port,
 * communication type, DB address, data length), per-side A and B offsets, landmark points and
 * items, and runtime fields such as task flags, the last read value and error text. Lombok @Data
 * generates the accessors, equals, hashCode and toString. Callers can merge a partial update into
 * a loaded instance through copy, which skips null fields.
 */
package com.dorvevel.basicdata.domain;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.bean.copier.CopyOptions;

import com.dorvevel.base.BaseEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Entity
@Table(name = "base_zcjxb")
@Data
public class Zcjxb extends BaseEntity implements Serializable {


    /**
     * The database assigns the key on insert under IDENTITY, so it stays null until the entity is
     * persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "`id`")
    @ApiModelProperty(value = "id")
    private Long id;

    /**
     * Bean validation rejects a null code before the insert, while nullable=false only shapes the
     * generated column.
     */
    @Column(name = "`code`", nullable = false)
    @NotNull
    @ApiModelProperty(value = "机械臂机台号")
    private Integer code;

    /**
     * NotBlank rejects null, empty and whitespace-only strings, unlike the NotNull checks on the
     * Integer fields.
     */
    @Column(name = "`ip`", nullable = false)
    @NotBlank
    @ApiModelProperty(value = "ip地址")
    private String ip;

    @Column(name = "`port`", nullable = false)
    @NotNull
    @ApiModelProperty(value = "端口号")
    private Integer port;

    @Column(name = "`communication_type`", nullable = false)
    @NotBlank
    @ApiModelProperty(value = "通信类型")
    private String communicationType;

    @Column(name = "`address`", nullable = false)
    @NotNull
    @ApiModelProperty(value = "DB地址")
    private Integer address;

    @Column(name = "`data_length`")
    @ApiModelProperty(value = "数据长度")
    private Integer dataLength;

    /**
     * The offsets come in A/B pairs for three signals; all six are nullable Integers, so readers
     * must handle a missing value.
     */
    @Column(name = "`offset_a1`")
    @ApiModelProperty(value = "偏移量-A返回空车")
    private Integer offsetA1;

    @Column(name = "`offset_b1`")
    @ApiModelProperty(value = "偏移量-B返回空车")
    private Integer offsetB1;

    @Column(name = "`offset_a2`")
    @ApiModelProperty(value = "偏移量-A叫料")
    private Integer offsetA2;

    @Column(name = "`offset_b2`")
    @ApiModelProperty(value = "偏移量-B叫料")
    private Integer offsetB2;

    @Column(name = "`offset_a3`")
    @ApiModelProperty(value = "偏移量-A车有料")
    private Integer offsetA3;

    @Column(name = "`offset_b3`")
    @ApiModelProperty(value = "偏移量-B车有料")
    private Integer offsetB3;

    @Column(name = "`point_a1`")
    @ApiModelProperty(value = "A车的地标点")
    private String pointA1;

    @Column(name = "`point_b1`")
    @ApiModelProperty(value = "B车的地标点")
    private String pointB1;

    @Column(name = "`item_a1`")
    @ApiModelProperty(value = "A车的物料")
    private String itemA1;

    @Column(name = "`item_b1`")
    @ApiModelProperty(value = "B车的物料")
    private String itemB1;

    /**
     * A Boolean wrapper, so enabled may be null as well as true or false.
     */
    @Column(name = "`enabled`")
    @ApiModelProperty(value = "是否启用")
    private Boolean enabled;

    @Column(name = "`modbus_tcp_task_finish`")
    @ApiModelProperty(value = "Modbus-tcp的任务是否结束")
    private Boolean modbusTcpTaskFinish;

    @Column(name = "`modbus_tcp_point`")
    @ApiModelProperty(value = "Modbus-tcp对应的地标点")
    private String modbusTcpPoint;

    @Column(name = "`modbus_tcp_item`")
    @ApiModelProperty(value = "Modbus-tcp对应的物料")
    private String modbusTcpItem;

    @Column(name = "`task_off_on_a`")
    @ApiModelProperty(value = "a车点位是否有任务")
    private Boolean taskOffOnA;

    @Column(name = "`task_off_on_b`")
    @ApiModelProperty(value = "b车点位是否有任务")
    private Boolean taskOffOnB;

    @Column(name = "`modbus_tcp_slave_id`")
    @ApiModelProperty(value = "从机ID")
    private Integer modbusTcpSlaveid;

    @Column(name = "`task_name`")
    @ApiModelProperty(value = "任务名称")
    private String taskName;

    @Column(name = "`read_value`")
    @ApiModelProperty(value = "读取的值")
    private Integer readValue;

    @Column(name = "`error_txt`")
    @ApiModelProperty(value = "异常日志")
    private String errorTxt;

    /**
     * Merges source into this instance and skips every null property; a source with only ip set
     * and a null id changes ip and keeps the current id. Because nulls are skipped, copy can never
     * clear a field, while false and zero values are still copied over.
     */
    public void copy(Zcjxb source) {
        BeanUtil.copyProperties(source, this, CopyOptions.create().setIgnoreNullValue(true));
    }


}
