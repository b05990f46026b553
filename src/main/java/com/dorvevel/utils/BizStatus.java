package com.dorvevel.utils;

/**
 * Status and document codes kept as plain strings. Changing a value changes every comparison made
 * against it.
 */
public interface BizStatus {

    // 通用状态
    String OPEN = "OPEN";   // 开启
    String ACTIVE = "ACTIVE"; // 激活
    String RECEIVING = "RECEIVING"; // 收货中
    String RECEIVED = "RECEIVED"; // 已收货
    String PUTAWAY = "PUTAWAY"; // 已上架
    String CANCEL = "CANCEL";
    String CLOSE = "CLOSE";
    String ALLOCATE = "ALLOCATE"; // 已分配
    String PICKUP = "PICKUP"; // 拣货中
    String PICK_ALL = "PICK_ALL"; // 全部拣货
    String SHIP_PART = "SHIP_PART"; // 部分发货
    String SHIP_ALL = "SHIP_ALL"; // 全部发货
    String ATCALL = "ATCALL"; // 呼叫
    String ATWORK = "ATWORK"; // 工作中
    String UP_CONTAINER = "UP_CONTAINER"; // 已上托盘
    String RETURN = "RETURN"; // 退货
    String FINISH = "FINISH"; // 完成

    /************************ 业务单据 ****************************/
    String ASN = "ASN"; // 送货单
    String PICK = "PICK"; // 拣货
    String INV = "INV"; // 定额拣货
    String MOVE = "MOVE"; //移库
    String INVENTORY_ADJUST = "INVENTORY_ADJUST"; //盘点调整
    String MODIFY_LOT = "MODIFY_LOT"; //修改批号
    String MODIFY_STATUS = "MODIFY_STATUS"; //状态修改
    String PICK_DOWN = "PICK_DOWN"; //回库
    String PICK_CANCEL = "PICK_CANCEL"; //取消拣货
    String SHIPPING = "SHIPPING"; //出库中
    /**
     * Carries the same note as RECEIVING but has a different value, so the two never match.
     */
    String RECEIVING_UP = "RECEIVING_UP"; //收货中
    String RECEIVING_CANCEL = "RECEIVING_CANCEL"; //取消收货
    String ZONE = "ZONE"; //分区
    String ITEM = "ITEM";
    String WAREHOUSE = "WAREHOUSE"; //整库
    String COUNT = "COUNT"; //盘点
    String ADJUST = "ADJUST"; //调整

    /**
     * Numeric signs, not strings. For example, a quantity of 5 times REDUCE gives -5.
     */
    int ADD = 1;
    int INVARIANT = 0;
    int REDUCE = -1;
    String QT = "QT"; //全托
    String HT = "HT"; //混托
    String XJ = "XJ"; //箱架
    String MF = "MF"; //木框
    String ZC = "ZC"; //周转箱
    String EMPTY_IN="EMPTY_IN";//空托入库
    String EMPTY_OUT="EMPTY_OUT";//空托出库

}
