package com.dorvevel.businessdata.inputJson;

import java.io.Serializable;

import lombok.Data;

/**
 * APP 查询拣货任务的条件
 */
@Data
public class IPTask implements Serializable {
}
