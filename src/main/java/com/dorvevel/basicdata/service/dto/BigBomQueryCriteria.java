package com.dorvevel.basicdata.service.dto;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
* 大套件物料 查询对象
*/
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class BigBomQueryCriteria{

}
