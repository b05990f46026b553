package com.dorvevel.utils;

public class UrlApi {
// 任务下发
    public static String submitMission = "http://10.177.202.230:10870/interfaces/api/amr/submitMission";
    //入库
    public static String containerIn = "http://10.177.202.230:10870/interfaces/api/amr/containerIn";

    //出库
    public static String containerOut = "http://10.177.202.230:10870/interfaces/api/amr/containerOut";

    //托盘记录查询
    public static String containerQuery = "http://10.177.202.230:10870/interfaces/api/amr/containerQuery";

    //MES 产线对接查询库位
    public static String querypoint = "http://10.177.188.11:4080/webapi/mes/querypoint";
    //claimQty
    public static String QueryCount = "http://10.177.188.11:4080/webapi/mes/QueryCount";
}
