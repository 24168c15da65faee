package com.cynotra.configurenetwork;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;

import java.util.List;

/**
 * Wi-Fi scan and join through Android's Wi-Fi service. From Android 10 on an app joins a network by
 * requesting it with a WifiNetworkSpecifier (the process is then bound to it, so the sockets to the
 * device go through it); before that, by adding and enabling a configuration.
 */
public class WifiHelper {
	private static WifiHelper instance;
	private final Context context;
	private final WifiManager wifiManager;
	private final ConnectivityManager connectivityManager;
	private ConnectivityManager.NetworkCallback requestCallback;

	private WifiHelper(Context context) {
		this.context = context.getApplicationContext();
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * One helper per application.
	 */
	public static WifiHelper getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new WifiHelper(context);
		}
		return instance;
	}

	public List<ScanResult> getScanResults() {
		wifiManager.startScan();
		return wifiManager.getScanResults();
	}

	public void disconnect() {
		if (requestCallback != null) {
			connectivityManager.bindProcessToNetwork(null);
			connectivityManager.unregisterNetworkCallback(requestCallback);
			requestCallback = null;
		}
		wifiManager.disconnect();
	}

	/**
	 * @return true when the join request was accepted
	 */
	public boolean connect(String ssid, String password) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			disconnect();
			NetworkRequest request = new NetworkRequest.Builder()
					.addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
					.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
					.setNetworkSpecifier(new WifiNetworkSpecifier.Builder().setSsid(ssid).setWpa2Passphrase(password).build())
					.build();
			requestCallback = new ConnectivityManager.NetworkCallback() {
				@Override
				public void onAvailable(Network network) {
					connectivityManager.bindProcessToNetwork(network);
				}
			};
			connectivityManager.requestNetwork(request, requestCallback);
			return true;
		}
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + ssid + "\"";
		config.preSharedKey = "\"" + password + "\"";
		int id = wifiManager.addNetwork(config);
		return id != -1 && wifiManager.enableNetwork(id, true);
	}

	public static boolean isWifiConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
