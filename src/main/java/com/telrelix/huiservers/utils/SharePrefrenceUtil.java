/*
 * Reads the chosen community and its region from the app's preferences. A value that was never
 * stored reads as an empty string.
 */
package com.telrelix.huiservers.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefrenceUtil {

    private final SharedPreferences sp;

    public SharePrefrenceUtil(Context context) {
        sp = context.getSharedPreferences("huiservers", Context.MODE_PRIVATE);
    }

    /**
     * 小区id
     */
    public String getXiaoQuId() {
        return sp.getString("xiaoqu_id", "");
    }

    public String getProvince_cn() {
        return sp.getString("province_cn", "");
    }

    public String getCity_cn() {
        return sp.getString("city_cn", "");
    }

    public String getRegion_cn() {
        return sp.getString("region_cn", "");
    }
}
