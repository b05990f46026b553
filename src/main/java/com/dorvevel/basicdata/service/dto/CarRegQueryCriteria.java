package com.dorvevel.basicdata.service.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
* Car注册 查询对象
*/
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class CarRegQueryCriteria{

}
