/*
 * Converts between second-based timestamps and formatted date strings, using the device's default
 * time zone. The three shared static formatters serve several methods. The current-time helpers
 * build their own formatter on each call. Parsing methods catch parse errors and return a fallback
 * instead: null for string results and 0 for long results. Timestamp strings passed to the
 * formatting methods must be numeric, or Long.valueOf throws.
 */
package com.telrelix.huiservers.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    static SimpleDateFormat sdfMDHMS = new SimpleDateFormat("M月d日 HH:mm:ss");
    static SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 描述：时间戳  转  M月d日 HH:mm:ss
     */
    public static String stampToDateMDHMS(String s) {
        // Input is in seconds and Date expects milliseconds, so "1" becomes 1000 ms.
        long lt = Long.valueOf(s);
        Date date = new Date(lt * 1000);
        return sdfMDHMS.format(date);
    }

    /**
     * 描述：时间戳 转 日期
     */
    public static String stampToDate(String s) {
        long lt = Long.valueOf(s);
        // The string form only parses and delegates, so both overloads share the same output
        // pattern.
        return stampToDate(lt);
    }

    /**
     * 描述：时间戳 转 日期
     */
    public static String stampToDate(long s) {
        Date date = new Date(s * 1000);
        return simpleDateFormat.format(date);
    }

    /**
     * 描述：日期 转 yyyy-MM-dd
     */
    public static String toSimpleDate(Date date) {
        return sdfYMD.format(date);
    }

    /**
     * 返回当前时间 yyMMddHHmmss 年月日时分秒
     */
    public static String getDateStr() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 返回当前时间 yyyyMMddHHmmss 年月日时分秒
     */
    public static String getTimeStr() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        return sdf.format(date);
    }

    /**
     * 把 yyyy-MM-dd HH:mm 格式的时间转成10位时间戳，解析失败返回 null
     */
    public static String getTime(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String ret = null;
        try {
            // The first ten digits of the millisecond value are the seconds while that value has
            // 13 digits, so 1600000000000 gives "1600000000".
            ret = String.valueOf(format.parse(str).getTime()).substring(0, 10);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 返回当前时间戳（秒）
     */
    public static long getTimeStamp() {
        // Integer division drops the milliseconds rather than rounding.
        return new Date().getTime() / 1000;
    }

    /**
     * 把日期转成特定格式的字符串
     *
     * @param date 日期
     * @return 格式化的时间
     */
    public static String dateToStr(Date date) {
        // Every placeholder reuses argument 1. %tR prints HH:mm, which gives a result like
        // "2020-01-05 09:30".
        return String.format("%1$tY-%1$tm-%1$td %1$tR", date);
    }

    /**
     * 时间转换时间戳，解析失败返回 null
     */
    public static String strToStamp(String date) {
        String string = null;
        try {
            // The input must match yyyy-MM-dd HH:mm:ss. A shorter string fails to parse, and null
            // is returned.
            string = simpleDateFormat.parse(date).getTime() / 1000 + "";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * 时间转换时间戳，解析失败返回 0
     */
    public static long getTimeStamp(String date) {
        long time = 0;
        try {
            // This matches strToStamp except that the result is a long, so failure yields 0 rather
            // than null.
            time = simpleDateFormat.parse(date).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
