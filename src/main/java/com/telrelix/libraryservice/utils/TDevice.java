/*
 * Status bar height, and an id of this device. Apps can no longer read the IMEI (Android 10 and
 * later), so the id is the device's ANDROID_ID.
 */
package com.telrelix.libraryservice.utils;

import android.content.Context;
import android.provider.Settings;

public class TDevice {

    public static int getStatuBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
