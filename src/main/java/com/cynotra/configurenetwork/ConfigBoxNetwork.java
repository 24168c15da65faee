/*
 * Entry point for two device-provisioning flows and a few Wi-Fi helpers. startAPConfig and
 * stopAPConfig drive an ApConfigThread over TCP, and startConfig and stopConfig drive a UDP
 * broadcast ConfigThread; each thread posts its results to the Handler passed in. The MSG_SOCKET_*
 * codes belong to the TCP flow and the MSG_CONFIG_* codes to the broadcast flow. Their values
 * overlap, so a Handler must know which flow it serves.
 */
package com.cynotra.configurenetwork;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;

import java.util.List;

public class ConfigBoxNetwork {
	private static ConfigBoxNetwork mConfigBoxNetwork;
	private ConfigThread connection;
	private ApConfigThread apConnection;

	public static final int MSG_SOCKET_CONNECT_FAIL = 0;
	public static final int MSG_SOCKET_CONNECT_SUCCESS = 1;
	public static final int MSG_SOCKET_SEND_DATA_FAIL = 2;
	public static final int MSG_SOCKET_SEND_DATA_SUCCESS = 3;

	/**
	 * Created on first call and then reused.
	 */
	public static ConfigBoxNetwork getInstance() {
		if (mConfigBoxNetwork == null) {
			mConfigBoxNetwork = new ConfigBoxNetwork();
		}
		return mConfigBoxNetwork;
	}

	/**
	 * Seconds; passed to ConfigThread, which compares it against elapsed milliseconds.
	 */
	public static final int TIME_OUT = 600;// s
	public static final int MSG_CONFIG_SUCC = 0;
	public static final int MSG_CONFIG_FAIL = 1;
	public static final int MSG_CONFIG_TIMEOUT = 2;
	public static final String UNKNOWN_SSID = "<unknown ssid>";

	/**
	 * @方法描述 AP配置开始
	 */
	public void startAPConfig(final String ssid, final String password, Handler handler) {

		// Replaces any earlier reference, so only the latest thread can be stopped through
		// stopAPConfig.
		apConnection = new ApConfigThread(handler, ssid, password);
		apConnection.start();
	}

	/**
	 * @方法描述 AP配置停止
	 */
	public void stopAPConfig() {

		if (apConnection != null) {
			apConnection.shutdown();
			// Busy-waits on the calling thread until the thread's run has returned.
			while (apConnection.isAlive()) {
			}
			apConnection = null;
		}
	}

	/**
	 * @方法描述 一键配置开始
	 */
	public void startConfig(final String ssid, final String password, Handler handler) {

		// The extra data is an empty string.
		connection = new ConfigThread(handler, ssid, password, "", TIME_OUT);
		connection.start();
	}

	/**
	 * @方法描述 一键配置停止
	 */
	public void stopConfig() {

		if (connection != null) {
			connection.shutdown();
			while (connection.isAlive()) {
			}
			connection = null;
		}
	}

	/**
	 * @方法描述 检查当前ssid是否以XMJY开头，是则返回true
	 */
	public boolean checkIsValidAP(String ssid) {
		boolean isValidAp = false;
		if (!TextUtils.isEmpty(ssid)) {
			// Removes the quotes Android puts around SSIDs, so a quoted name and a bare one give
			// the same answer.
			ssid = ssid.replace("\"", "");
			if (ssid.startsWith("XMJY")) {
				isValidAp = true;
			}
		}
		return isValidAp;
	}

	/**
	 * GPS是否开启
	 */
	public boolean checkGPSIsOpen(Context context) {
		LocationManager locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		boolean isOpen = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
		return isOpen;
	}

	/**
	 * @方法描述 获得wifi列表
	 */
	public List<ScanResult> getScanWifiResults(Context context) {
		return WifiHelper.getInstance(context).getScanResults();
	}

	/**
	 * @方法描述 获得当前连接的Wifi名称
	 */
	public String getCurrentNetSSID(Context context) {
		WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Returns the SSID as the platform gives it, which may be quoted or equal to UNKNOWN_SSID.
		return wifiManager.getConnectionInfo().getSSID();
	}

	/**
	 * @方法描述 主动断开当前网络
	 */
	public void disConnectCurrentNetwork(Context context) {
		WifiHelper.getInstance(context).disconnect();
	}

	/**
	 * @方法描述 切换到指定的Wifi,连接到指定的ap需要ap设定的密码
	 */
	public boolean changeToWifi(Context context, String ssid) {
		// Uses a fixed password written here, not one from the caller.
		return WifiHelper.getInstance(context).connect(ssid, "12345678");
	}

	/**
	 * @方法描述 判断当前网络是否可用
	 */
	public boolean isWifiConnect(Context context) {
		return WifiHelper.isWifiConnected(context);
	}
}
