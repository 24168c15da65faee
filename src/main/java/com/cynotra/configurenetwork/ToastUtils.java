/*
 * Static helpers that show an Android Toast for a short, long or caller-given duration, each
 * guarded by the global isShow switch. The CharSequence overloads turn a null or empty message
 * into an empty string first. The int overloads pass the int to Toast.makeText as a string
 * resource id.
 */
package com.cynotra.configurenetwork;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * <p>
 * 简单封装了一下安卓原生Toast
 */
@SuppressWarnings("ALL")
public class ToastUtils {

    /**
     * Global switch: when false, every method here returns without showing anything.
     */
    public static boolean isShow = true;

    /**
     * 短时间显示Toast
     *
     * @param message
     */
    public static void showShort(Context context, CharSequence message) {
        if (TextUtils.isEmpty(message))
            message = "";
        if (isShow)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 短时间显示Toast
     *
     * @param message
     */
    public static void showShort(Context context, int message) {
        if (isShow)
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 长时间显示Toast
     *
     * @param message
     */
    public static void showLong(Context context, CharSequence message) {
        if (TextUtils.isEmpty(message))
            message = "";
        if (isShow)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 长时间显示Toast
     *
     * @param message
     */
    public static void showLong(Context context, int message) {
        if (isShow)
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * 自定义显示Toast时间
     *
     * @param context
     * @param message
     * @param duration
     */
    public static void show(Context context, CharSequence message, int duration) {
        if (TextUtils.isEmpty(message))
            message = "";
        if (isShow)
            Toast.makeText(context, message, duration).show();
    }

    /**
     * 自定义显示Toast时间
     *
     * @param context
     * @param message
     * @param duration
     */
    public static void show(Context context, int message, int duration) {
        // duration is passed straight to Toast.makeText, for example Toast.LENGTH_SHORT or
        // Toast.LENGTH_LONG.
        if (isShow)
            Toast.makeText(context, message, duration).show();
    }

}
