/*
 * Reports whether a click comes too soon after the last accepted one. One timestamp is shared by
 * every caller.
 */
package com.telrelix.huiservers.util;

/**
 * 防止快速点击之后出现的一系列错误
 */
public class ClickUtil {


	/**
	 * 上次点击的时间
	 */
	private static long lastClickTime;
	/**
	 * 点击间隔
	 */
	private static final int DELAY_TIME = 1500;

	/**
	 * 是否快速点击
	 *
	 * @return true 是快速点击 false 不是
	 */
	public static boolean isFastClick() {
		boolean flag = true;
		long currentClickTime = System.currentTimeMillis();
		if ((currentClickTime - lastClickTime) >= DELAY_TIME) { //点击的时间间隔不小于1.5秒就认定不是暴力快速点击
			flag = false;
			// The time is stored only for accepted clicks, so a burst of rejected taps does not
			// push back the next allowed click.
			lastClickTime = currentClickTime;
		}
		return flag;
	}
}
