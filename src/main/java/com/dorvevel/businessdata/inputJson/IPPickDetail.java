/*
 * Lombok data holder carrying a single pick detail id from JSON input.
 */
package com.dorvevel.businessdata.inputJson;

import lombok.Data;

@Data
public class IPPickDetail {
    Long pickDetailId;
}
