package com.dorvevel.utils;

/**
 * Implicitly public static constants. T and F are boxed true and false.
 */
public interface BaseStatus {

    String FREE = "FREE"; //空闲
    String USED = "USED"; //占用
    Boolean T = true;
    Boolean F = false;
    String BOX = "BOX"; //料箱  库位管理
    String STORAGE = "STORAGE"; //立库
    String EMPTY = "EMPTY"; //空托盘库位
}
