package com.dorvevel.appupdate.service;

import com.dorvevel.appupdate.inputJson.ContainerIn;

/**
* @description 入场和出场接口处理
*/
public interface ContainerService {

    /**
     * 出场
     * @param input
     * @return
     */
    Boolean ContainerOut(ContainerIn input);

    /**
     * 入场
     *
     * @param input 入参
     * @return java.lang.Boolean
     */
    Boolean ContainerIn(ContainerIn input);
}
