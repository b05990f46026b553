/*
 * Lombok data holder carrying one scanned code string.
 */
package com.dorvevel.businessdata.inputJson;

import lombok.Data;

@Data
public class IScanPut {
  String scanCode;
}
