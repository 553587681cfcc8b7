/*
 * Time helpers that turn the current time or a millisecond value into strings.
 */
package com.belvalin.baseframework.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class DateUtil {

    /**
     * 当前时间的毫秒数，如 "1700000000000"
     */
    public static String getTimestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 毫秒数按 format 格式化，如 longToString(0L, "yyyy-MM-dd")
     */
    public static String longToString(long time, String format) {
        // A new SimpleDateFormat is created on each call because that class is not thread-safe.
        // Locale.CHINA fixes month and weekday names, and the device's default time zone applies.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }
}
