/*
 * Builds codes by appending a yyyyMMddHHmmssSSS timestamp, in the default time zone, to a fixed
 * prefix.
 */
package com.dorvevel.modules.quartz.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 单号与 AGV 任务号：前缀加时间（精确到毫秒），每次调用都不相同
 */
public class TimeNumberUtils {

    /**
     * The last millisecond handed out, shared by all prefixes within this JVM.
     */
    private static final AtomicLong LAST = new AtomicLong();

    private static String next(String prefix) {
        long now = System.currentTimeMillis();
        // Takes the later of now and one past the previous value. Three calls in millisecond 1000
        // yield 1000, 1001 and 1002, so under bursts codes can run ahead of the clock.
        long time = LAST.updateAndGet(last -> Math.max(last + 1, now));
        // A new formatter is made per call because SimpleDateFormat is not thread-safe.
        return prefix + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date(time));
    }

    // AGV 任务号
    public static String getKLXTaskCode() {
        return next("KLX");
    }

    // AGV 任务号
    public static String getXJTaskCode() {
        return next("XJ");
    }

    // AGV 任务号
    public static String getGTTaskCode() {
        return next("GT");
    }

    // 入场单号
    public static String getRCCode() {
        return next("RC");
    }

    // 入库单号
    public static String getRKCode() {
        return next("RK");
    }

    // 出库单号
    public static String getCKCode() {
        return next("CK");
    }
}
