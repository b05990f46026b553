/*
 * Lombok data holder pairing an item and a stock with a quantity; the all-args constructor takes
 * fields in declared order.
 */
package com.dorvevel.businessdata.inputJson;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class IRkConfirm {
  String mo;
  Long itemId;
  String itemCode;
  Long stockId;
  String stockCode;
  double qty;
  String pch;
  String cjbh;


}
