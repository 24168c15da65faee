/*
 * Static entry points that pass setup and connection requests to other components. init hands the
 * debug flag and server to CommonUtils.setDebugMode, and the connectServer overloads delegate to
 * KeepAliveService.
 */
package com.welbefen.call.api;

import android.content.Context;

import com.welbefen.call.service.KeepAliveService;
import com.welbefen.call.utlis.CommonUtils;

import java.util.Map;

public class AjbDoorBell {
    public static final String TAG = "AjbDoorBell";

    public static void init(Context context, boolean isDebugMode, String server) {
        CommonUtils.setDebugMode(context, isDebugMode, server);
    }

    public static void connectServer(Context context, String strExtra) {
        // The single-string form calls handlePushMsg with strExtra as both arguments.
        KeepAliveService.handlePushMsg(context, strExtra, strExtra);
    }

    public static void connectServer(Context context, String strExtra1, String strExtra2) {
    	KeepAliveService.connectServer(context, strExtra1, strExtra2);
    }


    public static void connectServer(Context context, Map<String, String> map) {
    	KeepAliveService.connectServer(context, map);
    }
}
