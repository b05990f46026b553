/*
 * Pairs an item id with a stock code. Lombok generates accessors plus no-argument and all-argument
 * constructors, the latter taking itemId then stockCode.
 */
package com.dorvevel.businessdata.inputJson;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 物料与容器编码
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class IRkStockCode {

    private Long itemId;

    private String stockCode;
}
