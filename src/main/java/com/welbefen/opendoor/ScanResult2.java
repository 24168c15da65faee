/*
 * Pairs a scanned BluetoothDevice with its parsed advertisement and derives text codes from the
 * first five bytes of its manufacturer data. Identity is the device alone, so sets of these
 * objects hold one entry per device. Each derived code is computed once and then cached in the two
 * string fields.
 */
package com.welbefen.opendoor;

import android.bluetooth.BluetoothDevice;

/**
 * 扫描到的设备及其广播数据
 */

public class ScanResult2 {
    private BluetoothDevice device;
    private BleAdvertisement scanRecord;

    /**
     * Null means not yet computed. getBuildingCode caches "" for unusable data, so an empty string
     * is also a final answer.
     */
    private String cachedBuildingCode = null;
    private String cachedHostCode = null;

    /**
     * Either constructor may receive a null advertisement; every accessor checks scanRecord before
     * reading it.
     */
    public ScanResult2(BluetoothDevice device, BleAdvertisement scanRecord) {
        this.device = device;
        this.scanRecord = scanRecord;
    }

    public ScanResult2(BluetoothDevice device, byte[] scanRecord) {
        this.device = device;
        this.scanRecord = BleAdvertisement.parseByte(scanRecord);
    }

    /**
     * Equality and hash use only the device, so two advertisements from one device compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if(o instanceof ScanResult2) {
            return device.equals(((ScanResult2) o).getDevice());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return device.hashCode();
    }

    public BleAdvertisement getScanRecord() {
        return scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Builds four lowercase hex digits from bytes 0-1, adds a "BB" prefix when byte 4 is 0xBB,
     * then appends two hex digits of byte 3. For example, bytes 01 2A ?? 05 00 give "012a05".
     * Missing or short data returns null without caching, so later calls try again.
     */
    public String getHostCode() {
        if(cachedHostCode != null) {
            return cachedHostCode;
        }
        else if(scanRecord != null && scanRecord.manufacturerData != null && scanRecord.manufacturerData.length >= 5) {
            byte[] manufacturerData = scanRecord.manufacturerData;
            int host = ((manufacturerData[0] & 0xFF) << 8) + ((manufacturerData[1]) & 0xFF); // 高16位是host
            int storey = (manufacturerData[3] & 0xFF) | 0xFF00; // 低16位，为楼层

            // OR-ing in 0xFF0000 forces six hex digits, so dropping the first two keeps leading
            // zeros: host 0x002A gives "ff002a" and then "002a".
            cachedHostCode = Integer.toHexString(0xFF0000 | host).substring(2);

            if(manufacturerData[4]==(byte)0xBB){
                //梯控
                cachedHostCode="BB"+cachedHostCode;

            }
            cachedHostCode += Integer.toHexString(storey).substring(2);

            return cachedHostCode;
        }
        return null;
    }

    public String getBuildingCode() {
        if(cachedBuildingCode != null) {
            return cachedBuildingCode;
        }
        else {
            byte[] manufacturerData = scanRecord == null ? null : scanRecord.manufacturerData;
            if(manufacturerData == null || manufacturerData.length < 5) {
                cachedBuildingCode = "";    //不合法数据
                return  "";
            }
            // Byte 4 selects the format. A value of 0 gives lowercase hex of bytes 0-1 (0x12, 0x34
            // → "1234"). 0xBB gives "BB". Any other value counts as invalid and caches "".
            if(manufacturerData[4]==0){
                int high = (manufacturerData[0] & 0xFF) << 8;
                int low = manufacturerData[1] & 0xFF;
                cachedBuildingCode = Integer.toHexString(0xFF0000 | high + low).substring(2);
                return cachedBuildingCode;

            }else if(manufacturerData[4]==(byte)0xBB){
               cachedBuildingCode="BB";
                return  cachedBuildingCode;

            }
            else {
                cachedBuildingCode = "";    //不合法数据
                return  "";
               }
        }

    }

    public int getGateSite() {
        return 0;
    }

    public byte[] getManufacturer() {
        return scanRecord == null ? null : scanRecord.manufacturerData;
    }

}
