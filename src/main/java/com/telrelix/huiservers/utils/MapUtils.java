/*
 * Starts driving directions to a point in an installed map app (Baidu, Amap or Tencent), through
 * each app's own URI scheme. Coordinates are passed on as given (GCJ-02).
 */
package com.telrelix.huiservers.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class MapUtils {

    /**
     * 是否安装了该包名的应用
     */
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 百度地图导航
     */
    public static void invokeBaiDuMap(Context context, String lat, String lon, String address) {
        open(context, "com.baidu.BaiduMap", "baidumap://map/direction?destination=name:" + Uri.encode(address)
                + "|latlng:" + lat + "," + lon + "&coord_type=gcj02&mode=driving");
    }

    /**
     * 高德地图导航
     */
    public static void invokeAuToNaveMap(Context context, String lat, String lon, String address) {
        open(context, "com.autonavi.minimap", "amapuri://route/plan/?dlat=" + lat + "&dlon=" + lon
                + "&dname=" + Uri.encode(address) + "&dev=0&t=0");
    }

    /**
     * 腾讯地图导航
     */
    public static void invokeQQMap(Context context, String lat, String lon, String address) {
        open(context, "com.tencent.map", "qqmap://map/routeplan?type=drive&to=" + Uri.encode(address)
                + "&tocoord=" + lat + "," + lon);
    }

    private static void open(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
