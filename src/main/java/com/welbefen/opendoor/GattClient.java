/*
 * Wraps one Bluetooth LE GATT connection and reports its progress to a single GattEventListener.
 * connectGatt opens the link with this object as the callback. A connected event starts service
 * discovery, and the discovered services are searched for the read and write characteristics;
 * finding both reports STATE_SERVICES_OK. The caller then calls setNotification, whose descriptor
 * write completes in onDescriptorWrite with STATE_INIT_OK. After that, sendData writes through the
 * write characteristic and gets its outcome in onDataSent, and device notifications arrive in
 * onDataRev. The gatt handle, both characteristics and the notification flag are shared by all of
 * these, and close resets them.
 */
package com.welbefen.opendoor;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

public class GattClient extends BluetoothGattCallback {
    /**
     * Created by connectGatt and set to null by close. Every method that uses it either checks it
     * for null or relies on a characteristic that close clears at the same time.
     */
    private BluetoothGatt gatt;

    private GattEventListener listener;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic readCharacteristic;

    /**
     * Keeps setCharacteristicNotification from being registered again on repeated setNotification
     * calls. Each new characteristic search resets it.
     */
    private boolean notificationEnabled = false;

    /**
     * Matched with equals against UUID.toString(), which is lowercase, so these strings must stay
     * lowercase or no characteristic will match.
     */
    public static String READ_PASSWORD = "0000fff1-0000-1000-8000-00805f9b34fb";
    public static String WRITE_PASSWORD = "0000fff2-0000-1000-8000-00805f9b34fb";


    /**
     * Connection states (0-4) go through onStateChange and write outcomes (10-13) through
     * onDataSent. All calls come from the BluetoothGattCallback methods below, on the thread
     * Android uses for GATT callbacks.
     */
    public interface GattEventListener {
        int   STATE_CONNECTED       = 0;

        int   STATE_DISCONNECTED    = 1;

        int   STATE_INIT_OK         = 2;

        int   STATE_SERVICES_OK     = 3;

        int   STATE_NOTIFICATION_FAILURE = 4;

        int   SENT_SUCCESS              = 10;
        int   SENT_FAILURE              = 11;
        int   SENT_CONGESTED            = 12;
        int   SENT_INVALID_LENGTH       = 13;

        void onStateChange(int connState);

        void onDataSent(byte[] datas, int state);

        void onDataRev(byte[] datas);
    }


    //发送发送给peer 方法
    public boolean sendData(byte[] datas) {
        // A true result only means the stack accepted the write. The real result arrives later in
        // onCharacteristicWrite, mapped to a SENT_* code.
        if (writeCharacteristic != null) {
            writeCharacteristic.setValue(datas);
            if(gatt.writeCharacteristic(writeCharacteristic)) {
                LogUtil.i("BleGattCallback", "writing...");
                return true;
            } else {
                LogUtil.e("BleGattCallback", "writeCharacteristic failed");
            }
        } else {
            LogUtil.e("BleGattCallback", "writeChris is null");
        }
        return false;
    }

    //创建GATT连接方法
    public void connectGatt(Context context, BluetoothDevice device) {
        LogUtil.i("BleGattCallback", "connect device:" + device.getAddress());
        // Keeps at most one BluetoothGatt per client. close also drops the old characteristics, so
        // stale ones from the previous device can't be reused.
        if (gatt != null) {
            close();
        }
        // autoConnect false asks for a direct connection attempt. Connection, discovery and data
        // events all come back to this object.
        gatt = device.connectGatt(context, false, this);
    }


    //使设备连接方法
    public boolean connect() {
        if (gatt != null) {
            // Reconnects an existing handle. It returns false when connectGatt was never called or
            // close has already run.
            return gatt.connect();
        }
        return false;
    }
    //使设备断开连接方法
    public void disconnect(){
        if (gatt != null) {
            gatt.disconnect();
        }
    }
    //关闭操作
    public void close(){
        if (gatt != null) {
            // After close, connect and discoverServices return false until connectGatt creates a
            // new handle.
            gatt.close();
            gatt = null;
            writeCharacteristic = null;
            readCharacteristic = null;
        }
    }
    //断开重连后如果想让服务信息重新刷新，那么就要清空本地的services缓存,使用一个反射操作
    public boolean refreshGattCache() {
        boolean result = false;
        try {
            if (gatt != null) {
                // refresh is not a public BluetoothGatt method, so it is found by name. If it is
                // missing or fails, the exception is caught and false is returned.
                Method refresh = BluetoothGatt.class.getMethod("refresh");
                if(refresh != null) {
                    refresh.setAccessible(true);
                    result = (Boolean) refresh.invoke(gatt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.d("BleGattCallback", String.format("refreshDeviceCache %b", result));
        return result;
    }


    //启动服务发现  成功则回调 onServicesDiscovered();
    boolean discoverServices(){
        // Only starts discovery. The services are handled later in onServicesDiscovered.
        if (gatt != null) {
            return gatt.discoverServices();
        }
        return false;
    }

    //异步操作完成后的结果回调BluetoothGattCallback返回结果后调用 作用：避免阻塞
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        super.onServicesDiscovered(gatt, status);
        // On a non-success status nothing happens: no listener event and no new discovery.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            List<BluetoothGattService> gattServices = gatt.getServices();
            findCharacteristics(gatt, gattServices);
        }
    }



    private void findCharacteristics(BluetoothGatt gatt, List<BluetoothGattService> gattServices) {
        if (gattServices == null) {
            return;
        }
        //置为空是因为不知道设备有没有这些特征
        writeCharacteristic = null;
        readCharacteristic = null;
        notificationEnabled = false;

        for (int i = 0; i < gattServices.size(); i++) {
            BluetoothGattService gattService = gattServices.get(i);
            LogUtil.d("BleGattCallback", "ServiceName:" + gattService.getUuid());
            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
            for (int j = 0; j < gattCharacteristics.size(); j++) {
                BluetoothGattCharacteristic gattCharacteristic = gattCharacteristics.get(j);
                String nameStr = gattCharacteristic.getUuid().toString();
                LogUtil.d("BleGattCallback", "CharacterName:" + nameStr);
                // If several services expose the same UUID, the last one found wins.
                if (WRITE_PASSWORD.equals(nameStr)) {
                    LogUtil.i("BleGattCallback", "found write Characteristic!");
                    writeCharacteristic = gattCharacteristic;
                }
                if (READ_PASSWORD.equals(nameStr)) {
                    LogUtil.i("BleGattCallback", "found Read Characteristic!");
                    readCharacteristic = gattCharacteristic;
                }
            }
        }
        //如果找到特征更新状态
        if (writeCharacteristic != null && readCharacteristic != null) {
            if (listener != null) {
                listener.onStateChange(GattEventListener.STATE_SERVICES_OK);
            }
        } else {
            LogUtil.w("BleGattCallback", "discoverServices failed!");
            // 如果没有找到特征，就断开连接，由 onStateChange() 报告 STATE_DISCONNECTED
            disconnect();
        }
    }

    //对服务信息enable的操作
    public boolean setNotification() {
        // Returns false before touching gatt, so this call is harmless before discovery has
        // succeeded.
        if(readCharacteristic == null) {
            return false;
        }
        // When already enabled, the local registration is skipped but the descriptor is still
        // written again.
        if(!notificationEnabled) {
            if(!gatt.setCharacteristicNotification(readCharacteristic, true)) {
                LogUtil.e("BleGattCallback", "setCharacteristicNotification error!");
                return false;
            }
        }
        notificationEnabled = true;
        // 0x2902 is the standard Client Characteristic Configuration descriptor. Writing it tells
        // the peer to start sending notifications.
        BluetoothGattDescriptor clientConfig = readCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
        if (clientConfig == null) return false;

        clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // True only means the write was queued. The result comes in onDescriptorWrite.
        if(!gatt.writeDescriptor(clientConfig)){
            LogUtil.e("BleGattCallback", "writeDescriptor error!");
            return false;
        }
        return true;
    }
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
        if(listener == null) return;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            LogUtil.i("BleGattCallback", "writeDescriptor success!");
            listener.onStateChange(GattEventListener.STATE_INIT_OK);
        } else {
            LogUtil.e("BleGattCallback", "writeDescriptor error!");
            //为了驱动 onStateChange()到初始化完成
            listener.onStateChange(GattEventListener.STATE_INIT_OK);
        }
    }

    //结合上方的关闭操作，使设备重新连接，连接上让服务信息重新被发现
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        // A connection triggers discovery right away, so the caller doesn't need to call
        // discoverServices. A disconnect only informs the listener; the handle stays open for
        // connect or close.
        switch (newState) {
            case BluetoothGatt.STATE_CONNECTED:
                LogUtil.i("BleGattCallback","STATE_CONNECTED");
                if (listener != null) {
                    listener.onStateChange(GattEventListener.STATE_CONNECTED);
                }
                discoverServices();
                break;
            case BluetoothGatt.STATE_DISCONNECTED:
                LogUtil.w("BleGattCallback", "STATE_DISCONNECTED");
                if (listener != null) {
                    listener.onStateChange(GattEventListener.STATE_DISCONNECTED);
                }
                break;
            default:
                LogUtil.i("BleGattCallback", "onConnectionStateChange: " + newState);
                break;
        }
        super.onConnectionStateChange(gatt, status, newState);
    }

    //发送和接收的回调
    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);
        int state;
        // Turns GATT status codes into listener codes. Any status not listed counts as
        // SENT_FAILURE.
        switch (status) {
            case BluetoothGatt.GATT_SUCCESS:
                // 发送成功
                state = GattEventListener.SENT_SUCCESS;
                break;
            case BluetoothGatt.GATT_FAILURE:
                LogUtil.e("BleGattCallback", "on write GATT_FAILURE");
                state = GattEventListener.SENT_FAILURE;
                break;
            case 143:	// BluetoothGatt.GATT_CONNECTION_CONGESTED
                LogUtil.e("BleGattCallback", "on write SENT_CONGESTED");
                state = GattEventListener.SENT_CONGESTED;
                break;
            case BluetoothGatt.GATT_INVALID_ATTRIBUTE_LENGTH:
                LogUtil.e("BleGattCallback", "on write GATT_INVALID_ATTRIBUTE_LENGTH");
                state = GattEventListener.SENT_INVALID_LENGTH;
                break;
            default:
                LogUtil.e("BleGattCallback", "on write ERROR:" + status);
                state = GattEventListener.SENT_FAILURE;
                break;
        }
        if (listener != null) {
            // Reports the value currently held by the characteristic object, which is the one set
            // by the latest sendData.
            listener.onDataSent(characteristic.getValue(), state);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
        if (listener != null) {
            // Notifications arrive here only after setNotification has enabled them on the read
            // characteristic.
            listener.onDataRev(characteristic.getValue());
        }
    }

    /**
     * The listener may be null; every callback checks it before use.
     */
    public GattClient(GattEventListener listener) {
        this.listener= listener;
    }


}
