package com.welbefen.opendoor.scanner;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Scans for BLE advertisements with the API the platform offers and hands each one to the
 * callback with its raw scan record.
 */
public abstract class BleScanner {

    public interface ScanCallback {
        void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);
    }

    protected final ScanCallback callback;
    protected final BluetoothAdapter adapter;

    protected BleScanner(ScanCallback callback, BluetoothAdapter adapter) {
        this.callback = callback;
        this.adapter = adapter;
    }

    public abstract void startScan();

    public abstract void stopScan();
}
