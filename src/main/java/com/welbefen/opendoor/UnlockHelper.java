/*
 * Drives a Bluetooth LE unlock: it finds a door device by advertised name and building code,
 * connects through GattClient, writes unlock frames one at a time and reports the device's reply
 * to UnLockCallBack on the main thread. init must run first; it starts the "ble" HandlerThread,
 * picks a scanner by API level and registers the adapter-state receiver. Scanner and GATT
 * callbacks mostly update shared fields (device, codes, codeIndex, currentData, gattClient) and
 * post messages. BleHandler then sequences scanning, connecting, notification setup, sending and
 * timeouts on that thread. unlocking blocks overlapping runs and is cleared by notifyResult.
 */
package com.welbefen.opendoor;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.welbefen.opendoor.scanner.BleScanner;
import com.welbefen.opendoor.scanner.JellyBeanScanner;
import com.welbefen.opendoor.scanner.LollipopScanner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 蓝牙解锁主类
 */

public class UnlockHelper implements BleScanner.ScanCallback , GattClient.GattEventListener{
    private static final String TAG = "UnlockHelper";
    /**
     * Invoked only through notifyResult, on the main thread. It may be null, in which case results
     * are dropped.
     */
    private UnLockCallBack unlockListener;


    private Activity activity;

    /**
     * Created lazily by notifyResult or startBleScan the first time something must run on the main
     * thread.
     */
    private Handler mainHandler;


    /** 蓝牙工作线程 */
    private HandlerThread bleThread;

    /**
     * Handles all BleHandler messages on bleThread. It stays null until init succeeds, so every
     * scan or unlock call needs init first.
     */
    private BleHandler bleHandler;

    /** 蓝牙适配器 */
    private BluetoothAdapter bluetoothAdapter;

    /** 监听蓝牙打开状态的广播 */
    private StateReceiver stateReceiver;

    /** 是否解锁中
     * true：解锁中
     * false：没有解锁
     *  */
    private volatile boolean unlocking = false;



    /**
     * The device chosen in the current scan: the first one that passes the filters, replaced only
     * by a later one with a higher RSSI. startBleScan and the rescan in prepareCodes reset it to
     * null, and prepareCodes refuses to connect while it is null.
     */
    private BluetoothDevice device;

    /** 蓝牙扫描设备 */
    private BleScanner scanner;


    /** 当前连接对象 */
    private GattClient gattClient;

    /** 之前系统蓝牙的打开状态 */
    private boolean wasBluetoothEnabled;

    /** 当前设备的rssi */
    private int bestRssi;

    /** 外部指定要开锁的楼栋编号列表 */
    private HashSet<String> buildingCodes = new HashSet<String>();

    /** 开锁码附加后缀列表缓存 */
    private ArrayList<String> pendingSuffixes = new ArrayList<String>();

    /** 是否扫描到了不在buildingCodes中的设备 */
    private boolean buildingUnmatched = false;

    /**
     * Every accepted advertisement is added here. ScanResult2 equality is per device and
     * HashSet.add keeps an existing equal element, so the first record per device in a scan is the
     * one kept. Cleared on each startBleScan.
     */
    private HashSet<ScanResult2> scanResults = new HashSet<ScanResult2>();

    /**
     * onDeviceFound accepts only this name and DEVICENAME2; every other name is ignored.
     */
    public static  String DEVICENAME1 = "Keyfobdemo";

    public static  String DEVICENAME2 = "AjbBle";

    /** 梯控状态 0 未知 1 有 2 没有 3 BB梯控 */
    private  int leadState = 0;

    /** 当前设备的楼栋编号，4位 */
    private String buildingCode;

    /** 当前楼宇host厂家编码 */
    private String hostCode;

    /** 传入的code列表 */
    private  List<byte[]> codes;

    /** 当前发送的code下标 */
    private  int codeIndex;

    /** 当前发送的code */
    byte[] currentData;

    /**
     * Maps a code suffix (the text after the 23rd character, or "" when there is none) to its
     * frames. prepareCodes looks the list up using the scanned building code.
     */
    private HashMap<String, ArrayList<byte[]>> codeMap = new HashMap<String, ArrayList<byte[]>>();

    /** 延迟重试间隔时间 */
    private int retryDelay = 200;


    /**
     * Reports, as strings, the values from the last advertisement onDeviceFound accepted.
     * housecode and hostCoding are null until a device has been found.
     */
    public HashMap<String, String> getLead(){
        HashMap<String, String> lead = new HashMap<String, String>();
        lead.put("lead",leadState+"");
        lead.put("housecode",buildingCode);
        lead.put("hostCoding",hostCode);
        return lead;
    }






    /**
     * 通知解锁结果
     * @param result  0 失败 1 成功  2 已经开锁了
     */
    private void notifyResult(final int result) {
        // Each result ends the run. The connection is closed and dropped, the callback is posted
        // to the main thread, and unlocking is cleared so the next unLock call is accepted.
        if (gattClient != null) {
            gattClient.close();
            gattClient = null;
        }

        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (unlockListener != null) {
                    unlockListener.onUnlockResult(result);
                }
            }
        });

        unlocking = false;
    }




    public UnlockHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 初始化
     */
    public boolean init() {
        // Returns false when the device lacks BLE, leaving bleHandler and scanner null.
        if (!activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        bleThread = new HandlerThread("ble");
        bleThread.start();
        bleHandler = new BleHandler(bleThread.getLooper());

        final BluetoothManager bluetoothManager =
                (BluetoothManager) activity.getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();


        stateReceiver = new StateReceiver();
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        activity.registerReceiver(stateReceiver, filter);


        // getScanner returns null below API 18. Every scan path checks for null and then does
        // nothing.
        scanner = getScanner(this, bluetoothAdapter);

        // Remembered so that closeBluetooth turns the adapter off only if this helper found it
        // off.
        wasBluetoothEnabled = bluetoothAdapter.isEnabled();
        return true;
    }


    /**
     * 添加建筑物(建筑物标识符是32位，只能解四位)
     * 四位
     **/
    public void startBleScan(String param) {
        // Only the first four characters become a filter entry, and earlier entries are kept. A
        // null or shorter string throws; the exception is caught and printed, and the scan still
        // starts with the unchanged filter.
        try {
            param =param.substring(0,4);
            this.buildingCodes.add(param);
        } catch (Exception e) {
            e.printStackTrace();
        }

        startBleScan();
    }

    /**
     * 添加多个建筑物(建筑物标识符是32位，只能解四位)
     * @param hashSet 四位
     */
    public void startBleScan(Set<String> hashSet) {
        // Replaces the whole filter. A null or empty set leaves it empty, which
        // matchesBuildingCode treats as match-all.
        clearBuildingCodes();
        if(hashSet != null && !hashSet.isEmpty()) {
            String[] ss = hashSet.toArray(new String[]{});
            for(String buildingCode : ss) {
                addBuildingCode(buildingCode);
            }
        }

        startBleScan();
    }

    /**
     * 清除设置的楼栋编号
     */
    private void clearBuildingCodes() {
       buildingCodes.clear();
    }




    private boolean addBuildingCode(String buildingCode) {
        try {
            // Codes of up to 12 characters are kept whole; longer ones are cut to their first
            // four, e.g. "1234ABCD0000X" becomes "1234".
            if(buildingCode.length() > 12) { // 长度大于12时只提取前4位
                buildingCode = buildingCode.substring(0, 4);
            }
            // HashSet.add returns false for a duplicate, and that value is what this method
            // reports.
            return buildingCodes.add(buildingCode);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e(TAG, "illegal building num:" + buildingCode);
        }
        return false;
    }

    /**
     * Comparison is exact and case-sensitive, and onDeviceFound builds five-byte codes as
     * uppercase hex, so filter entries must use the same case.
     */
    private boolean matchesBuildingCode(String buildingCode) {

        // 对于特殊编号0000，总是匹配
        if("0000".equals(buildingCode)) {
            return true;
        }

        if(buildingCodes.isEmpty()) {
            return true;
        }

        if(!buildingCodes.contains(buildingCode)) {
            return false;
        }

        return true;
    }


    /**
     * 执行蓝牙扫描
     */
    public void startBleScan() {
        LogUtil.i(TAG, "building code filter: " + buildingCodes.toString());

        // Resets per-scan state. The mismatch flag decides the SCAN_TIMEOUT result, and device
        // must be null so the first matching advertisement is accepted whatever its RSSI.
        buildingUnmatched = false;
        device = null;
        scanResults.clear();

        // When enable() succeeds, the scan is not started here; StateReceiver posts DO_SCAN once
        // the adapter reports STATE_ON. When it fails, the system enable request is shown from the
        // main thread, and scanning waits for the same broadcast.
        if (!bluetoothAdapter.isEnabled()) {
            boolean suc = bluetoothAdapter.enable();

            if (!suc) {
                LogUtil.e(TAG, "enable ble failure");
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        activity.startActivity(enableBtIntent);
                    }
                });
            }
        } else {
            bleHandler.sendEmptyMessage(BleHandler.DO_SCAN);
        }
    }

    /**
     * 设置开锁回调函数
     */
    public void setOnUnlockListener(UnLockCallBack callBack) {
        this.unlockListener = callBack;
    }

    /**
     * 将Base64开锁码转换为发送数据，并按附加后缀分组
     *
     * @param codes 开锁码列表
     */
    private List<byte[]> buildCodes(String[] codes) {
        // The first 23 URL-safe Base64 characters of each code must decode to at least 17 bytes.
        // Those bytes become bytes 1-17 of an 18-byte frame, and byte 0 is a flag. Null entries
        // are skipped, and a null or empty array yields an empty list.
        List<byte[]> codeList = new ArrayList<byte[]>();
        if (codes != null && codes.length > 0) {

            // Suffix state is rebuilt on every call, so prepareCodes only sees the suffixes of the
            // latest codes.
            codeMap.clear();
            pendingSuffixes.clear();

            for (String codeStr : codes) {
                if(codeStr == null) {
                    continue;
                }
                String suffix;
                if(codeStr.length() > 23) { // 如果开锁码长度大于23，取第23位之后为附加后缀
                    suffix = codeStr.substring(23);
                    pendingSuffixes.add(suffix);
                    codeStr = codeStr.substring(0, 23);
                }
                else {
                    suffix = "";
                }
                byte[] data = Base64.decode(codeStr, Base64.URL_SAFE);
                byte[] temp = new byte[18];


                System.arraycopy(data, 0, temp, 1, 17);
                temp[0] = 0;
                // Frames are shared between codeList and codeMap, so flag writes affect both
                // lists. The first frame for a suffix gets flag 1, and later ones are inserted at
                // the front with flag 0. For example, codes A then B with suffix "X" give the map
                // list [B, A] with A flagged.
                if(codeMap.containsKey(suffix)) {
                    ArrayList<byte[]> ready = codeMap.get(suffix);
                    ready.add(0, temp);
                }
                else {
                    ArrayList<byte[]> ready = new ArrayList<byte[]>();
                    temp[0] = 1;
                    ready.add(temp);
                    codeMap.put(suffix, ready);
                }
                codeList.add(temp);
            }

            // The last frame of the full list gets flag 1. In the example above that flags B as
            // well; prepareCodes makes the same write on whichever list it selects.
            if (codeList.size() > 0) {
                codeList.get(codeList.size() - 1)[0] = 1;
            }
        }

        return codeList;
    }

    /**
     * Called from DO_CONNECT to pick the frames for the found device. It returns false while no
     * device is known. It returns true with codes unchanged when there are no suffixes or the
     * building code is null or "0000". For "BB" only the first frame is sent; otherwise the suffix
     * list matching the building code is used.
     */
    private synchronized boolean prepareCodes() {
        if(device == null) {
            return false;
        }

        if(pendingSuffixes.isEmpty()) {
            return true;
        }

        if(buildingCode == null || "0000".equals(buildingCode)) {
            return true;
        }

        List<byte[]> ready = new ArrayList<>();

        if("BB".equals(buildingCode)) { // 单独处理
            ready.add(codes.get(0));
        }
        else {
            ready = codeMap.get(buildingCode);
            // No frames carry this building's suffix, so the suffixes become the new filter and a
            // fresh scan starts. Returning false makes DO_CONNECT arm a 10 s SCAN_TIMEOUT, which a
            // later DEVICE_FOUND removes.
            if(ready == null || ready.isEmpty()) { // 以附加后缀作为楼栋编号重新扫描
                LogUtil.e(TAG, "开锁码与楼栋号混乱");
                buildingCodes.clear();
                buildingCodes.addAll(pendingSuffixes);
                device = null;
                buildingCode = null;
                startBleScan();

                return false;
            }
        }

        codes = ready;
        codes.get(codes.size() - 1)[0] = 1;
        currentData = codes.get(0);
        // Clearing the suffixes means later reconnects in the same run return true at once and
        // keep the selected list.
        pendingSuffixes.clear();
        return true;
    }
    //解锁
    public void unLock(String[] codes) {
        // Ignored while a run is in progress, so buildCodes never rebuilds codeMap mid-run.
        if (unlocking) {
            return;
        }
        unLock(buildCodes(codes));
    }

    //解锁
    public void unLock(List<byte[]> bles) {
        // unlocking is set before anything is posted, so a second call during the run returns at
        // once.
        if (!unlocking) {
            unlocking = true;

            if (bles != null && bles.size() > 0) {

                codes = bles;

                codeIndex = 0;
                currentData = codes.get(codeIndex);

                // DO_CONNECT connects immediately if a device is already known. Otherwise
                // prepareCodes fails, and the run waits up to 10 s for a DEVICE_FOUND.
                bleHandler.sendEmptyMessage(BleHandler.DO_CONNECT);
            }

            else {
                LogUtil.e(TAG, "empty code");
                // Reported as NOT_UNLOCK (3); notifyResult already clears unlocking.
                notifyResult(NOT_UNLOCK);

                unlocking = false;
            }
        }
    }

    //BLE状态通知
    @Override
    public void onStateChange(int eventType) {
        // Runs on the GATT callback thread, so each event only becomes a BleHandler message; event
        // types other than 1-3 are ignored.
        switch (eventType) {
            case 1:
                // 连接断开
                bleHandler.sendEmptyMessage(BleHandler.GATT_DISCONNECT);
                break;
            case 2:
                // 通知已开启
                LogUtil.i(TAG, "ble become ready");
                // Notifications being ready means the connection is up, so the 3 s CONNECT_TIMEOUT
                // armed by DO_CONNECT must not fire and start a rescan.
                bleHandler.removeMessages(BleHandler.CONNECT_TIMEOUT);
                bleHandler.sendEmptyMessageDelayed(BleHandler.OPEN_NOTIFICATION_OK, 10); // 延迟发送，避免快速发送出现的错误
                break;
            case 3:
                // 需要开启通知
                bleHandler.sendEmptyMessageDelayed(BleHandler.OPEN_NOTIFICATION, 80);
                break;

        }
    }

    //数据发送结果码
    private static final int DATA_SUCCESS = 10;
    private static final int DATA_FAILURE = 11;
    private static final int DATA_CROWDED = 12;
    private static final int DATA_LENS_ERROR = 13;

    //开锁结果
    private static final int NOT_UNLOCK = 3 ;//开锁码为空


    //数据发送
    @Override
    public void onDataSent(byte[] value, int resultCode) {
        // Any send report cancels the response wait that SEND_NEXT armed. Each branch below then
        // either sends again or arms a new wait.
        bleHandler.removeMessages(BleHandler.WAIT_RESPONSE_TIMEOUT);
        switch (resultCode) {
            case DATA_SUCCESS:
                // A success counts only when the echoed value equals the frame in flight.
                // Otherwise the same frame is resent, because currentData is unchanged.
                boolean same = Arrays.equals(value, currentData);
                if(same) {
                    codeIndex++;
                    if(codeIndex < codes.size()) { // 还有下一组数据，自动发送
                        LogUtil.i(TAG, "data send succeed!");
                        currentData = codes.get(codeIndex);
                        bleHandler.sendEmptyMessage(BleHandler.SEND_NEXT);
                    }
                    else {
                        LogUtil.i(TAG, "data send finished!");
                        // A null currentData marks that all frames were sent. GATT_DISCONNECT then
                        // reports SEND_DATA_TIMEOUT instead of reconnecting, and the overall
                        // UNLOCK_TIMEOUT is replaced by a 3 s wait for the reply.
                        currentData = null;

                        bleHandler.removeMessages(BleHandler.UNLOCK_TIMEOUT);
                        bleHandler.sendEmptyMessageDelayed(BleHandler.WAIT_RESPONSE_TIMEOUT, 3000);
                    }
                }
                else {
                    LogUtil.e(TAG, "--result:" + HexUtils.encodeHexStr(value));
                    LogUtil.e(TAG, "data verify failure!");
                    bleHandler.sendEmptyMessage(BleHandler.SEND_NEXT);
                }
                break;
            case DATA_FAILURE:
                LogUtil.e(TAG, "data send failure!");
                // Failure and congestion retry the same frame after 100 ms; a length error retries
                // at once.
                bleHandler.sendEmptyMessageDelayed(BleHandler.SEND_NEXT, 100);
                break;
            case DATA_CROWDED:
                LogUtil.e(TAG, "data send congested!");
                bleHandler.sendEmptyMessageDelayed(BleHandler.SEND_NEXT, 100);
                break;
            case DATA_LENS_ERROR:
                LogUtil.e(TAG, "data length invalid!");
                bleHandler.sendEmptyMessage(BleHandler.SEND_NEXT);
                break;
        }
    }


    //数据获取
    @Override
    public void onDataRev(byte[] value) {
        // Any incoming data ends the response wait, even a null value.
        bleHandler.removeMessages(BleHandler.WAIT_RESPONSE_TIMEOUT);

        if (value == null) {
            return;
        }

        LogUtil.i(TAG, "onDataRev:" + HexUtils.encodeHexStr(value));



        // 收到结果后断开连接
        if(gattClient != null) {
            // The run ends here either way. notifyResult clears unlocking, so a GATT_DISCONNECT
            // handled after that does not reconnect.
            gattClient.disconnect();
        }

        if (value.length < 3) {
            notifyResult(UNLOCK_FAIL);    //返回数据长度不足 走失败的
            return;
        }

        // 解析返回值，第3个字节为结果
        switch (value[2]) {
            case 1:
                notifyResult(UNLOCK_SUCC);  //打开成功

                break;
            case 0:
               notifyResult(UNLOCK_FAIL);   //打开失败
                break;
            case 2:
                notifyResult(ANOTHER_WAS_DOOR);  //锁已经是开的状态

                break;
            default:
                notifyResult(UNLOCK_FAIL);    //返回码 不合法走失败的
                break;
        }


    }





    //扫描到设备
    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // Called by the scanner for every advertisement. When the device reports no name, the
        // advertised local name is used. A device with no name at all, or with a name other than
        // the two accepted ones, is dropped.
        String deviceName = device.getName();
        if(deviceName == null) {
            BleAdvertisement record = BleAdvertisement.parseByte(scanRecord);
            if(record != null) {
                deviceName = record.localName;
            }

            if(deviceName == null) {
                return;
            }
        }


        if(!DEVICENAME1.equals(deviceName) && !DEVICENAME2.equals(deviceName)){

            return;

        }



        BleAdvertisement mScanRecord = BleAdvertisement.parseByte(scanRecord);
        // Recorded before the building-code checks, so filtered-out devices are listed too.
        scanResults.add(new ScanResult2(device,scanRecord));
        // 自动提取楼宇号并匹配
        if (mScanRecord != null && mScanRecord.manufacturerData != null) {
            byte[] manufacturerData = mScanRecord.manufacturerData;

            // In five-byte data, a byte 4 of 0 means bytes 0-1 hold the building code as four
            // uppercase hex digits. For example, 0x12, 0xAB gives "12AB", because %X prints a
            // negative byte as unsigned. Byte 3 then sets leadState to 1 when zero and 2
            // otherwise. A byte 4 of 0xBB skips the filter and sets leadState 3 with the code
            // "BB". Other byte-4 values leave buildingCode and leadState as earlier callbacks left
            // them.
            if(manufacturerData.length == 5 ) {

                if(manufacturerData[4]==0){

                    // 前两个字节为楼号四位有效数字
                    String tmp = String.format("%02X%02X", manufacturerData[0], manufacturerData[1]);
                    // A filtered-out device only sets the flag that turns a later SCAN_TIMEOUT
                    // into MULTI_MISMATCH; scanning continues.
                    if(!matchesBuildingCode(tmp)) {
                        LogUtil.w(TAG, "found device but building code unmatched: " + tmp);

                        // 设置当前扫到的不匹配设备的标志
                        buildingUnmatched = true;

                        return;
                    }
                    // 赋值成功后，就可以继续执行连接
                    buildingCode = tmp;

                    if (manufacturerData[3]== 0x00) {
                        leadState = 1;
                    } else {
                        leadState = 2;
                    }




                }else if (manufacturerData[4] == -69){
                    // -69 为 0xBB，梯控

                    leadState = 3;
                    buildingCode = "BB";
                }

                // hostCode holds all five bytes as hex, as returned by getLead.
                hostCode =   HexUtils.encodeHexStr(manufacturerData);



            }
            else if(manufacturerData.length == 11) {
                // Eleven-byte data is used only when byte 2 is 0x04. The code string is built from
                // bytes 5, 8, 4, 7, 3 and 6 in that order, and it serves as both building code and
                // hostCode. leadState is not changed on this path.
                if(manufacturerData[2] != 0x04) {
                    return;
                }
                byte[] storey = {manufacturerData[5], manufacturerData[8], manufacturerData[4], manufacturerData[7], manufacturerData[3], manufacturerData[6]};
                String tmp = new String(HexUtils.toHexChars(storey, Constants.MAC_STCH));

                if(!matchesBuildingCode(tmp)) {
                    LogUtil.w(TAG, "found device but building code unmatched: " + tmp);

                    // 设置当前扫到的不匹配设备的标志
                    buildingUnmatched = true;

                    return;
                }

                // 赋值成功后，就可以继续执行连接
                buildingCode = tmp;

                hostCode = buildingCode;

            }
            else {
                // Other lengths are accepted without a building code. prepareCodes treats that
                // like "0000" and keeps the codes as given.
                buildingCode = null;
                hostCode = "";
            }
        } else {
            // Without manufacturer data the lead state is reset to unknown, and the device is
            // still accepted without a building code.
            leadState = 0;
            buildingCode = null;
            hostCode = "";
        }



        // 发现了设备。
        // 移除开始扫描消息
        bleHandler.removeMessages(BleHandler.DO_SCAN);

        LogUtil.i(TAG, "found device: " + device.getAddress());
        LogUtil.i(TAG, "device RSSI: " + rssi);
        LogUtil.i(TAG, "device building num: " + buildingCode);

        // 以后只接受信号更强的设备
        if (this.device != null) {
            // A later device must beat bestRssi to replace the kept one. For example, with -70
            // kept, -65 replaces it while -75 is only logged.
            if (rssi > this.bestRssi) {
                stopScan();
                this.device = device;
                this.bestRssi = rssi;

                // 通知已发现设备
                bleHandler.sendEmptyMessage(BleHandler.DEVICE_FOUND);
            }
            else {
                LogUtil.i(TAG, "device RSSI less than before");
            }
        }
        else { // 首次扫到设备
            // The first accepted device stops the scan at once and is taken whatever its RSSI.
            stopScan();
            this.device = device;
            this.bestRssi = rssi;
            // 通知已发现设备
            bleHandler.sendEmptyMessage(BleHandler.DEVICE_FOUND);
        }
    }


    /**
     * API 21 and newer use LollipopScanner, and API 18-20 use JellyBeanScanner; older versions get
     * null.
     */
    public static BleScanner getScanner(BleScanner.ScanCallback callback, BluetoothAdapter adapter) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new LollipopScanner(callback, adapter);
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return new JellyBeanScanner(callback, adapter);
        }
        return null;
    }


    //停止蓝牙扫描
    private void stopScan() {
        LogUtil.d(TAG, "stop scan");

        if (scanner != null) {
            scanner.stopScan();
        }
    }

    /**
     * Drops every pending message, including timeouts, closes the connection, and turns the
     * adapter off only if it was off when init ran. It does not call notifyResult, so unlocking is
     * left unchanged.
     */
    public void closeBluetooth() {

        if(bleHandler != null) {
            bleHandler.removeCallbacksAndMessages(null);
        }

        if (gattClient != null) {
            gattClient.close();
            gattClient = null;
        }

        if (bluetoothAdapter != null && !wasBluetoothEnabled) {
            bluetoothAdapter.disable();
        }
    }

    /**
     * After this call the receiver is unregistered and bleThread's looper has quit, so messages
     * posted to bleHandler are no longer handled.
     */
    public void release() {
        stopScan();
        closeBluetooth();


        if (stateReceiver != null) {
            activity.unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }



        if (bleThread != null) {
            bleThread.quit();
            bleThread.interrupt();
            bleThread = null;
        }
    }

    class StateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only STATE_ON starts work, by posting DO_SCAN 200 ms later. Other states, including
            // the -1 default for a missing extra, are only logged.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
            LogUtil.i(TAG, "BluetoothAdapter.STATE: " + state);
            if(state == BluetoothAdapter.STATE_ON) {
                bleHandler.sendEmptyMessageDelayed(BleHandler.DO_SCAN, 200);
            }
        }
    }

    /**
     * Runs on bleThread and sequences a run: DO_CONNECT connects, OPEN_NOTIFICATION repeats until
     * enabled, and OPEN_NOTIFICATION_OK starts one SEND_NEXT per frame. WAIT_RESPONSE_TIMEOUT,
     * CONNECT_TIMEOUT, SCAN_TIMEOUT and UNLOCK_TIMEOUT act as watchdogs.
     */
    class BleHandler extends Handler {
        /** 发送数据包 */
        static final int SEND_NEXT = 0;
        /** 连接断开 */
        static final int GATT_DISCONNECT = 1;
        /** 通知已开启，开始发送 */
        static final int OPEN_NOTIFICATION_OK = 2;
        /** 开始执行连接 */
        static final int DO_CONNECT = 3;
        /** 扫描到设备 */
        static final int DEVICE_FOUND = 4;
        /** 扫描超时 */
        static final int SCAN_TIMEOUT = 5;
        /** 解锁流程超时 */
        static final int UNLOCK_TIMEOUT = 6;
        /** 等待开锁响应超时 */
        static final int WAIT_RESPONSE_TIMEOUT = 7;
        /** 开始蓝牙扫描 */
        static final int DO_SCAN = 8;
        /** 连接超时 */
        static final int CONNECT_TIMEOUT = 9;
        /** 开启通知 */
        static final int OPEN_NOTIFICATION = 10;

        /** 用来判断是否还可以连接其他设备,false：不能了 */
        private boolean canConnect = true;

        public BleHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SEND_NEXT: {
                    // SEND_NEXT is dropped once the run has ended or the client was closed. When
                    // sendData returns true, a response wait is armed: retryDelay for the first
                    // frame, 2 s for later ones. When it returns false, the send is retried after
                    // 100 ms.
                    if(unlocking && gattClient != null) {
                        if(gattClient.sendData(currentData)) {
                            if(codeIndex == 0) {
                                bleHandler.sendEmptyMessageDelayed(WAIT_RESPONSE_TIMEOUT, retryDelay);
                            }
                            else {
                                bleHandler.sendEmptyMessageDelayed(WAIT_RESPONSE_TIMEOUT, 2000);
                            }
                        }
                        else {
                            bleHandler.sendEmptyMessageDelayed(SEND_NEXT, 100);
                        }
                    }
                    break;
                }

                //扫描到设备后开始连接
                case DEVICE_FOUND: {
                    // A device was found, so the 10 s scan timeout armed by a failed DO_CONNECT is
                    // no longer needed.
                    removeMessages(SCAN_TIMEOUT);
                    // canConnect is reset only when a scan starts, so further DEVICE_FOUND messages in the
                    // same scan do not start new connections.
                    if(unlocking && canConnect) {
                        canConnect = false;
                        bleHandler.sendEmptyMessage(DO_CONNECT);
                    }
                    break;
                }

                case GATT_DISCONNECT: {
                    bleHandler.removeMessages(WAIT_RESPONSE_TIMEOUT);
                    bleHandler.removeMessages(SEND_NEXT);
                    // If the link drops mid-run and currentData is null, all frames were sent and
                    // only the reply was missing, so the run ends. Otherwise sending restarts from
                    // the first frame over a new connection.
                    if(unlocking) {
                        LogUtil.e(TAG, "ble disconnected when unlocking !");
                        if(currentData == null) {
                            LogUtil.e(TAG, "data had send, do not receive result");
                            notifyResult(SEND_DATA_TIMEOUT);
                        }
                        else {
                            codeIndex = 0;
                            currentData = codes.get(codeIndex);
                            bleHandler.sendEmptyMessage(DO_CONNECT);
                            LogUtil.e(TAG, "try reconnect !");
                        }
                    }
                    break;
                }

                case DO_CONNECT: {
                    if(prepareCodes()) {
                        // connectGatt runs on a separate thread, off bleThread. An existing client
                        // is closed and reused rather than recreated.
                        new Thread() {
                            @Override
                            public void run() {
                                if (gattClient == null) {
                                    gattClient = new GattClient(self());
                                } else {
                                    gattClient.close();
                                }
                                gattClient.connectGatt(activity, device);
                            }
                        }.start();
                        // Cancelled by onStateChange(2); if it fires, the handler rescans.
                        bleHandler.sendEmptyMessageDelayed(CONNECT_TIMEOUT, 1000 * 3);// 给3s中的超时时间
                    }
                    else {
                        bleHandler.sendEmptyMessageDelayed(SCAN_TIMEOUT, 1000 * 10);
                    }
                    break;
                }

                case OPEN_NOTIFICATION: {
                    if(gattClient != null) {
                        if (!gattClient.setNotification()) {
                            LogUtil.e(TAG, "open notification fail!");
                            // Retries every 2 s while setNotification returns false.
                            bleHandler.sendEmptyMessageDelayed(OPEN_NOTIFICATION, 1000 * 2);
                        }
                    }
                    break;
                }

                // 连接超时，重新扫描
                case CONNECT_TIMEOUT: {
                    // Both branches give the rescan 10 s, arming SCAN_TIMEOUT and UNLOCK_TIMEOUT
                    // together; whichever is handled first removes the other. The enabled branch
                    // keeps device, so a new DEVICE_FOUND needs a stronger RSSI. The other branch
                    // restarts through startBleScan with device cleared.
                    removeMessages(CONNECT_TIMEOUT);
                    if(bluetoothAdapter.isEnabled()) {
                        LogUtil.w(TAG, "connect timeout!");
                        if (scanner != null) {
                            canConnect = true;
                            scanner.startScan();
                        }
                        sendEmptyMessageDelayed(SCAN_TIMEOUT, 1000 * 10);
                        sendEmptyMessageDelayed(UNLOCK_TIMEOUT, 1000 * 10);
                    }
                    else {
                        LogUtil.e(TAG, "connect error!");
                        if (gattClient != null) {
                            gattClient.close();
                            gattClient = null;
                        }
                        startBleScan();
                        sendEmptyMessageDelayed(SCAN_TIMEOUT, 1000 * 10);
                        sendEmptyMessageDelayed(UNLOCK_TIMEOUT, 1000 * 10);
                    }
                    break;
                }

                //扫描处理
                case DO_SCAN: {
                    if(scanner != null) {
                        // canConnect is re-armed here and in CONNECT_TIMEOUT, the two places where
                        // this handler starts a scan.
                        canConnect = true;
                        LogUtil.i(TAG, "start scan!");
                        scanner.startScan();
                    }
                    break;
                }

                //扫描超时 处理
                case SCAN_TIMEOUT: {
                    stopScan();
                    removeMessages(SCAN_TIMEOUT);
                    removeMessages(UNLOCK_TIMEOUT);
                    // Seeing only filtered-out devices is reported as MULTI_MISMATCH (8);
                    // otherwise the result is BLUETOOTH_CONNECT_TIMEOUT (5).
                    if(buildingUnmatched) {
                        notifyResult(MULTI_MISMATCH);
                    }
                    else {
                        notifyResult(BLUETOOTH_CONNECT_TIMEOUT);
                    }
                    break;
                }

                // Reported as UNLOCK_TIMEOUT_NOT_CONNECT (6); notifyResult then closes the client.
                case UNLOCK_TIMEOUT: {
                    if(gattClient != null) {
                        gattClient.disconnect();
                    }
                    removeMessages(UNLOCK_TIMEOUT);
                    removeMessages(SCAN_TIMEOUT);
                    notifyResult(UNLOCK_TIMEOUT_NOT_CONNECT);
                    break;
                }

                case WAIT_RESPONSE_TIMEOUT: {
                    // For the first frame, the wait doubles before each resend: 200, 400, 800 and
                    // 1600 ms. The next value, 3200, is not below 2000, so the connection is
                    // dropped instead. Later frames go straight to disconnect, and GATT_DISCONNECT
                    // then decides whether to reconnect.
                    if(codeIndex == 0) {
                        LogUtil.e(TAG, "ble could had'n initialized, retry!");
                        retryDelay *= 2;
                        if(retryDelay < 2000) {
                            bleHandler.sendEmptyMessage(BleHandler.SEND_NEXT);
                            break;
                        }
                    }

                    LogUtil.e(TAG, "ble response time out, maybe disconnect!");
                    if(gattClient != null) {
                        gattClient.disconnect();
                        gattClient.refreshGattCache();
                    }
                    break;
                }

                //打开通知 成功
                case OPEN_NOTIFICATION_OK: {
                    // Each new connection restarts the first-frame backoff at 200 ms. It also arms
                    // a 15 s limit on the whole exchange, which onDataSent cancels after the last
                    // frame.
                    retryDelay = 200;
                    bleHandler.sendEmptyMessage(SEND_NEXT);
                    bleHandler.sendEmptyMessageDelayed(UNLOCK_TIMEOUT, 1000 * 15);
                    break;
                }
            }
        }
    }
    /**
     * Result codes passed to UnLockCallBack.onUnlockResult; NOT_UNLOCK (3) is declared with the
     * send result codes above.
     */
    private static final int MULTI_MISMATCH  = 8 ;//扫描到设备，地址不匹配

    /** 开锁结果 */
    //打开成功
    private static final int UNLOCK_SUCC  = 1 ;//开锁成功 1
    //打开失败
    private static final int UNLOCK_FAIL = 0;//开锁失败
    //如果已经打开 再打开
    private static final int ANOTHER_WAS_DOOR = 2;//如果已经是开的状态 不需要再操作
    //打开超时
    private static final int  UNLOCK_TIMEOUT_NOT_CONNECT  = 6 ;//开锁超时 未连接

    //发送命令超时
    private static final int  SEND_DATA_TIMEOUT  = 7 ;//开锁超时 发送操作时

    //扫描超时
     private static final int  BLUETOOTH_CONNECT_TIMEOUT  = 5 ;//扫描超时


    /**
     * Used inside the anonymous Thread in DO_CONNECT, where this refers to the Thread rather than
     * the helper that GattClient needs as its listener.
     */
    private UnlockHelper self() {
        return this;
    }



}
