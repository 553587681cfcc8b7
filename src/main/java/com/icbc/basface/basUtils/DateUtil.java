package com.icbc.basface.basUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {


    /**
     * 比较系统时间和服务器时间
     * 输入服务器时间
     * 格式 yyyy-MM-dd HH:mm:ss
     */
    public static boolean isGreaterTime(String serverDate) {

        // The current time is formatted and parsed again, which drops milliseconds so that both
        // sides compare in whole seconds.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strThisTime = df.format(new Date());
        try {
            if (df.parse(strThisTime).getTime() > df.parse(serverDate).getTime()) {
                return true;
            } else if (df.parse(strThisTime).getTime() <= df.parse(serverDate).getTime()) {
                // Within the same second the result is false, and an unparseable serverDate also
                // ends as false.
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 转换服务器的时间
     * 解析失败时返回当前时间
     * 格式 yyyy-MM-dd HH:mm:ss
     */
    public static Date toDateFromDateFormat(String serverDate) {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return df.parse(serverDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Because of this fallback, bad input behaves like the current time in the callers.
        return new Date();
    }

    /**
     * 获取当前时间
     * 格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentFormat() {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return df.format(new Date());
    }

    /**
     * 获取当前时间
     * 格式自定义
     */
    public static String getCurrentFormat(String dateFormat) {

        DateFormat df = new SimpleDateFormat(dateFormat);

        return df.format(new Date());
    }

    /**
     * 计算时差  毫秒  ms
     * 格式 yyyy-MM-dd HH:mm:ss
     * 如果相等或者负数 返回值为0
     */
    public static long computeDiffMillisecond(String begin, String end) {

        // An end five seconds after begin gives 5000. A bad string compares against now, and a
        // negative gap becomes 0.
        long time = toDateFromDateFormat(end).getTime() - toDateFromDateFormat(begin).getTime();
        return (time < 0) ? 0 : time;
    }


    /**
     * 拼接时间字符串
     * @param begin 开始时间 key
     * @param end 结束时间 value
     */
    public static String appendDate(String begin,String end) {

        return begin + " - " + end;
    }

    /**
     * 拼接时间字符串
     * 带拼接字符串
     * @param begin 开始时间 key
     * @param end 结束时间 value
     * @param split String 拼接字符串
     */
    public static String appendDate(String begin,String end,String split) {

        return begin + split + end;
    }


    /**
     * 通过时间戳（秒）转成String
     * 格式 yyyy-MM-dd HH:mm:ss
     * @param timestamp 时间戳long
     */
    public static  String getDateByTimestamp(long timestamp){
        return getDateByTimestamp(timestamp,"yyyy-MM-dd HH:mm:ss");
    }
    /**
     * 通过时间戳（秒）转成String
     * 格式自定义
     * @param timestamp 时间戳long
     */
    public static  String getDateByTimestamp(long timestamp,String pattern){
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        // The timestamp is in seconds, so 1 becomes 1000 ms. Formatting uses the device's default
        // time zone.
        Date date = new Date(timestamp * 1000);
        return format.format(date);
    }

    /**
     * 将date转成String
     * 格式 yyyy-MM-dd HH:mm:ss
     * @param date 准备转换的date
     */
    public static String getStringFormatWithDate(Date date){
        return getStringFormatWithDate(date,"yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 将date转成String
     * 格式自定义
     * @param date 准备转换的date
     */
    public static String getStringFormatWithDate(Date date,String pattern){
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        return formatter.format(date);
    }

    /**
     * 计算两个时间的延时
     */
    public static long calLastedTime(Date startDate,Date endDate){
        long a=endDate.getTime();
        long b=startDate.getTime();

        // This is not clamped: an end before start gives a negative value, and a null date throws.
        return a-b;
    }



}
