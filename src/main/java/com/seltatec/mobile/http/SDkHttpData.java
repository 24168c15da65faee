/*
 * Both hosts come from the huiservers.server system property when it is set, else from a built-in
 * default. SdkHost joins the release host with the version path once, at class initialisation, so
 * later assignments to those fields do not change it.
 */
package com.seltatec.mobile.http;

public class SDkHttpData {

    public static String SdkDevHost = System.getProperty("huiservers.server", "http://192.168.0.1:8088");

    public static String SdkReleaseHost = System.getProperty("huiservers.server", "https://open.sdk-vendor.example:9088");
    public static String SdkVersion = "/sdkapi/v1";
    public static String SdkHost = SdkReleaseHost + SdkVersion;
}
