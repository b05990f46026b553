/*
 * Shifts a date by whole years, months or days and returns it as a yyyy-MM-dd string.
 */
package com.dorvevel.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 日期按单位前后移动，返回 yyyy-MM-dd
     * @param unit YEAR、MONTH、DAY
     */
    public static String formatChageDay(Date date, String unit, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Any unit other than YEAR or MONTH, null included, shifts by days; e.g. DAY with amount
        // -7 moves back one week.
        int field = "YEAR".equals(unit) ? Calendar.YEAR : "MONTH".equals(unit) ? Calendar.MONTH : Calendar.DAY_OF_MONTH;
        calendar.add(field, amount);
        // A new formatter is made on each call, because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }
}
