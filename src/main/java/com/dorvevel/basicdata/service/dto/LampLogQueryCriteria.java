package com.dorvevel.basicdata.service.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
* 指示灯控制日志 查询对象
*/
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class LampLogQueryCriteria{

}
