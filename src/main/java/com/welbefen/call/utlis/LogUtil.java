/*
 * Level-gated wrapper over android.util.Log: each method logs only when the static level is at
 * least its threshold, from ERROR (2) up to DEBUG (5). The level starts at 0, so nothing logs
 * until setLevel raises it.
 */
package com.welbefen.call.utlis;

import android.util.Log;

public class LogUtil {
	static int level;
	public static final int ERROR = 2;
	public static final int WARN = 3;
	public static final int INFO = 4;
	public static final int DEBUG = 5;

	public static void setLevel(int level) {
		LogUtil.level = level;
	}

	public static int getLevel() {
		return level;
	}

	public static void error(String tag,String msg){
		if(level>=ERROR)
			Log.e(tag,msg);
	}
	
	public static void warn(String tag,String msg){
		if(level>=WARN)
			Log.w(tag,msg);
	}
	
	public static void info(String tag,String msg){
		if(level>=INFO)
			Log.i(tag,msg);
	}
	
	public static void debug(String tag,String msg){
		if(level>=DEBUG)
			Log.d(tag, msg);
	}
}
