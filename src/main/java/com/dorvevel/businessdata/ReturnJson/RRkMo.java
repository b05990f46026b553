package com.dorvevel.businessdata.ReturnJson;

import java.io.Serializable;

import lombok.Data;

@Data
public class RRkMo implements Serializable {

    private String msg;

    private String cjbh;

    private Double qty;

    private String pch;

    private String itemCode;

    private Long itemId;

    private String itemName;
}
