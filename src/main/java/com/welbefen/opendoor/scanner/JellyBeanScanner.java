/*
 * Forwards every result of the deprecated BluetoothAdapter LE scan to the BleScanner callback
 * unchanged; the same LeScanCallback instance goes to startLeScan and stopLeScan, which is how the
 * adapter matches the stop to its scan.
 */
package com.welbefen.opendoor.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Scanner for API 18 to 20, through BluetoothAdapter.startLeScan.
 */
@SuppressWarnings("deprecation")
public class JellyBeanScanner extends BleScanner {

    private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            callback.onDeviceFound(device, rssi, scanRecord);
        }
    };

    public JellyBeanScanner(ScanCallback callback, BluetoothAdapter adapter) {
        super(callback, adapter);
    }

    @Override
    public void startScan() {
        adapter.startLeScan(scanCallback);
    }

    @Override
    public void stopScan() {
        adapter.stopLeScan(scanCallback);
    }
}
