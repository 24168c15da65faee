/*
 * Adapts BluetoothLeScanner results to the BleScanner callback, passing the device, RSSI and raw
 * advertisement bytes. One ScanCallback field serves both start and stop, since the platform stops
 * the scan registered with that same callback.
 */
package com.welbefen.opendoor.scanner;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;

/**
 * Scanner for API 21 and later, through BluetoothLeScanner.
 */
@TargetApi(21)
public class LollipopScanner extends BleScanner {

    private final android.bluetooth.le.ScanCallback scanCallback = new android.bluetooth.le.ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // A result can come without a scan record; the callback then gets null for the bytes.
            byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
            callback.onDeviceFound(result.getDevice(), result.getRssi(), record);
        }
    };

    public LollipopScanner(ScanCallback callback, BluetoothAdapter adapter) {
        super(callback, adapter);
    }

    @Override
    public void startScan() {
        // The platform gives no scanner while Bluetooth is off.
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.startScan(scanCallback);
        }
    }

    @Override
    public void stopScan() {
        // Looked up again instead of kept, so stopping while Bluetooth is off does nothing.
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }
}
