/*
 * Spring creates this bean with the configured base URLs, and the constructor fills the static
 * fields, so each static URL stays null until the bean has been created.
 */
package com.dorvevel.utils;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

// 接口地址由 application.yml 的 url.amr（KMReS）与 url.mes（MES）拼出
@Component
public class UrlApi {
// 任务下发
    public static String submitMission;
    //入库
    public static String containerIn;

    //出库
    public static String containerOut;

    //托盘记录查询
    public static String containerQuery;

    //MES 产线对接查询库位
    public static String querypoint;
    //claimQty
    public static String QueryCount;

    /**
     * Each URL is the base plus a fixed path, so a base that ends in a slash produces a double
     * slash.
     */
    public UrlApi(@Value("${url.amr}") String amr, @Value("${url.mes}") String mes) {
        submitMission = amr + "/interfaces/api/amr/submitMission";
        containerIn = amr + "/interfaces/api/amr/containerIn";
        containerOut = amr + "/interfaces/api/amr/containerOut";
        containerQuery = amr + "/interfaces/api/amr/containerQuery";
        querypoint = mes + "/webapi/mes/querypoint";
        QueryCount = mes + "/webapi/mes/QueryCount";
    }
}
