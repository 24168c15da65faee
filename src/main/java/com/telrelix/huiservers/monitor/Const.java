package com.telrelix.huiservers.monitor;

import com.telrelix.huiservers.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Constants of the home-security gateway: the app's identity at the gateway cloud, and the
 * device models with their display names and pictures.
 */
public class Const {
    /**
     * The app's identity at the gateway cloud (YjshMobileSdk.init refuses empty values).
     */
    public static String appKey = "huiservers";
    public static String appSecret = "huiservers";

    public static String Model_LIGHT = "SY05039";
    public static String Model_GAS = "SY05040";

    /**
     * model → the name a new device gets.
     */
    public static Map<String, String> DeviceNameMap = new HashMap<>();
    /**
     * model → the device's picture.
     */
    public static Map<String, Integer> DeviceSampleMap = new HashMap<>();

    static {
        DeviceNameMap.put("SY28016", "MESH紧急按钮");
        DeviceNameMap.put("SY28013", "MESH门磁传感器");
        DeviceNameMap.put("SY28012", "MESH人体红外传感器");
        DeviceNameMap.put("SY28014", "MESH水浸传感器");
        DeviceNameMap.put(Model_LIGHT, "MESH光电烟雾探测器");
        DeviceNameMap.put(Model_GAS, "MESH燃气泄漏报警器");

        DeviceSampleMap.put("SY25009", R.mipmap.gateway);
        DeviceSampleMap.put("SY28016", R.mipmap.sensor_common);
        DeviceSampleMap.put("SY28013", R.mipmap.sensor_common);
        DeviceSampleMap.put("SY28012", R.mipmap.sensor_common);
        DeviceSampleMap.put("SY28014", R.mipmap.sensor_common);
        DeviceSampleMap.put(Model_LIGHT, R.mipmap.sensor_light);
        DeviceSampleMap.put(Model_GAS, R.mipmap.sensor_gas);
    }
}
