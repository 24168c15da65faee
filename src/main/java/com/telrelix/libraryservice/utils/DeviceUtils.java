/*
 * Converts dp to pixels and reads the screen size.
 */
package com.telrelix.libraryservice.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DeviceUtils {

    /**
     * dp 转 px，按屏幕密度
     */
    public static int dp2px(float dp) {
        // Uses the system resources, so no Context is needed. Adding 0.5 before the cast rounds to
        // the nearest pixel: 10 dp at density 2.75 gives 28 (27.5 + 0.5).
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same rounding, but uses the given context's resources.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Width in pixels of the display area reported to the app's resources.
     */
    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕宽高 {宽, 高}
     */
    public static int[] getDeviceSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
