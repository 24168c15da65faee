/*
 * String helpers: second-based timestamps to display dates by format code, display dates back to
 * milliseconds, and the empty check. Format codes as the screens use them: "1" and "7"
 * yyyy-MM-dd HH:mm, "2" yyyy-MM-dd, "8" yyyy.MM.dd, "12" yyyy-MM-dd HH:mm:ss, "13" MM-dd HH:mm.
 * Also the full address of an uploaded image.
 */
package com.telrelix.huiservers.utils;

import com.telrelix.huiservers.http.okhttp.ApiHttpClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * 时间戳（秒）转 日期字符串；空的时间戳得到空字符串
     */
    public static String getDateToString(String time, String type) {
        if (isEmpty(time)) {
            return "";
        }
        return new SimpleDateFormat(pattern(type)).format(new Date(Long.parseLong(time.trim()) * 1000));
    }

    /**
     * 日期字符串 转 时间戳（毫秒），解析失败返回 0
     */
    public static long getStringToTimills(String time, String type) {
        try {
            return new SimpleDateFormat(pattern(type)).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 图片地址：已是完整地址（http开头）的原样返回，否则拼上图片服务器地址
     */
    public static String getImgUrl(String path) {
        if (isEmpty(path) || path.startsWith("http")) {
            return path;
        }
        return ApiHttpClient.IMG_URL + path;
    }

    private static String pattern(String type) {
        switch (type) {
            case "1":
            case "7":
                return "yyyy-MM-dd HH:mm";
            case "2":
                return "yyyy-MM-dd";
            case "8":
                return "yyyy.MM.dd";
            case "13":
                return "MM-dd HH:mm";
            default:
                return "yyyy-MM-dd HH:mm:ss";
        }
    }
}
