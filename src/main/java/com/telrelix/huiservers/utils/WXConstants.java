/*
 * WeChat ids of the app and of its payment mini program. The first commit does not hold the
 * registered ids; a real build puts them here.
 */
package com.telrelix.huiservers.utils;

public class WXConstants {
    public static final String APP_ID = "";
    public static final String APPLET_ID = "";
}
