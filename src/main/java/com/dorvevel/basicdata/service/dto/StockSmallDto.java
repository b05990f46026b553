/*
 * Small stock location holder with id, code, status and enabled; id is marked @Id.
 */
package com.dorvevel.basicdata.service.dto;

import javax.persistence.Id;

public class StockSmallDto {
    @Id
    public Long id;
    public String code;
    public String status ;
    private Boolean enabled;
}
