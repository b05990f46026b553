/*
 * Lombok data holder describing a move of a stock from a source point to a destination point, with
 * a beAgv flag.
 */
package com.dorvevel.businessdata.inputJson;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class IRkInv {
  Boolean beAgv;
  String stockCode;
  String srcPointCode;
  String dstPoinCode;
  Long asnDetailId;
  Long srcPointId;

  /**
   * Leaves asnDetailId and srcPointId null; set them through the Lombok setters when needed.
   */
  public IRkInv(Boolean beAgv, String stockCode, String srcPointCode, String dstPoinCode) {
    this.beAgv = beAgv;
    this.stockCode = stockCode;
    this.srcPointCode = srcPointCode;
    this.dstPoinCode = dstPoinCode;
  }
}
