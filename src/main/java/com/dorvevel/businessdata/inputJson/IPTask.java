package com.dorvevel.businessdata.inputJson;

import java.io.Serializable;

import lombok.Data;

@Data
public class IPTask implements Serializable {
}
