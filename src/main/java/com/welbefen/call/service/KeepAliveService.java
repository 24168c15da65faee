/*
 * Keeps a long-lived TCP connection to a call server for one doorbell house number and reacts to
 * the packets it receives. Start and stop requests arrive as service intents and become messages
 * on a private HandlerThread. There, handleMessage restarts, closes or times out the connection
 * and writes queued command bytes. ProxyConnector opens the socket and hands it back through
 * onSocketConnected, which reads header-plus-payload packets until the socket closes and then
 * schedules a close. The static helpers turn push messages or maps into a stop-and-restart with a
 * new house number, while SharedPrefs and CommonUtils hold the call-in, disable and house number
 * flags that both sides check.
 */
package com.welbefen.call.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.welbefen.call.utlis.ByteConverter;
import com.welbefen.call.utlis.CallInfo;
import com.welbefen.call.utlis.CommonUtils;
import com.welbefen.call.utlis.LogUtil;
import com.welbefen.call.utlis.PacketHeaders;
import com.welbefen.call.utlis.SharedPrefs;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Runs as a sticky started service; onBind returns null, so other code reaches it only through
 * start intents and the SENDCMD broadcast.
 */
public class KeepAliveService extends Service implements Handler.Callback, SocketConnectListener {
    public static final String ACTION_KEEPALIVE = "com.welbefen.call.keepalive.KEEP_ALIVE";
    public static final String ACTION_RECONNECT = "com.welbefen.call.keepalive.RECONNECT";
    public static final String ACTION_START_REQUEST_SERVER = "com.welbefen.call.keepalive.START_REQUEST_SERVER";
    public static final String ACTION_STOP_REQUEST_SERVER = "com.welbefen.call.keepalive.STOP_REQUEST_SERVER";
    public static final String NAME = "com.welbefen.call.service.KeepAliveService";
    public static final String PREF_STARTED = "isStarted";
    /**
     * Action of the in-app broadcast whose "cmd" byte array extra CmdReceiver forwards to the
     * socket.
     */
    public static final String SENDCMD = "com.welbefen.call.SENDCMD";
    private static final String TAG = KeepAliveService.class.getSimpleName();
    public static boolean isCallIn = false;
    /**
     * Parameter types used in onCreate to look up startForeground(int, Notification) and
     * stopForeground(boolean) by reflection.
     */
    private static final Class[] startForegroundArgTypes = new Class[]{Integer.TYPE, Notification.class};
    private static final Class[] stopForegroundArgTypes = new Class[]{Boolean.TYPE};
    /**
     * Static so that the static log method, which connectServer also uses, writes to the same
     * file; it stays null unless LogUtil's level is at least 6 when onCreate runs.
     */
    private static LogWriter logWriter;
    /**
     * Server address from the last start request, passed to ProxyConnector.connect.
     */
    private String address = null;
    /**
     * House number read at the last startConnect; the close handler compares it with the stored
     * one to choose between reconnecting and stopping.
     */
    private String houseNo = null;
    private ConnectivityManager connectivityManager;
    /**
     * Reloaded from CommonUtils on each start request and restart; when true, a start request
     * restarts at once instead of after 300 ms.
     */
    private boolean debugMode = false;
    private String debugServer = System.getProperty("huiservers.server", "http://callserver.example:2222");
    private CmdReceiver cmdReceiver;
    Notification notification = null;
    /**
     * Bound to serviceThread's looper, so every message code is handled one at a time on that
     * thread.
     */
    public Handler handler;
    HandlerThread serviceThread;
    private Object[] startArgs = new Object[2];
    private Method startForegroundMethod;
    private Object[] stopArgs = new Object[1];
    private Method stopForegroundMethod;
    private SharedPrefs prefStore;
    /**
     * Socket currently read by onSocketConnected; it is set to null whenever it is closed, and
     * that ends the read loop.
     */
    private Socket socket = null;
    /**
     * Last value received in a 20010 packet, also saved to preferences under "ssrc".
     */
    private int ssrc = 0;
    /**
     * Counts how often the stop timer was postponed because a call was in progress; it goes back
     * to 0 when the stop finally happens.
     */
    private int stopRetryCount = 0;
    private ProxyConnector tcpClient = ProxyConnector.getInstance();
    private NotificationManager notificationManager;

    /**
     * Receivers registered without a handler run on the main thread, so the bytes are queued as a
     * non-login write for the handler thread instead of touching the socket here.
     */
    private class CmdReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (KeepAliveService.SENDCMD.equals(intent.getAction())) {
                LogUtil.error(KeepAliveService.TAG, "接收到发送命令广播!....");
                KeepAliveService.log(KeepAliveService.TAG + "---->接收到发送命令广播!....");
                KeepAliveService.this.queueCommand((byte[]) intent.getExtras().get("cmd"), false);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        log(TAG + "---->Service_onCreate");
        // A thread already held in this field is stopped before a new one is created, so only one
        // looper handles messages.
        if (this.serviceThread != null) {
            this.serviceThread.quit();
            this.serviceThread.interrupt();
        }
        this.serviceThread = new HandlerThread("call service");
        this.serviceThread.start();
        // Passing this as the callback routes every message to handleMessage on the new thread.
        this.handler = new Handler(this.serviceThread.getLooper(), this);
        try {
            // Its result is not checked; the log file below creates its own parent folders through
            // mkdirs.
            ensureLogDir();
            // The log file is AjbDoorBell/call/log on external storage and is created when
            // missing; any IOException here leaves logging to LogUtil alone.
            File file = new File(Environment.getExternalStorageDirectory().toString() + "/AjbDoorBell/call/log");
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            if (LogUtil.getLevel() >= 6) {
                logWriter = new LogWriter(file.getPath());
                log(TAG + "---->Opened log at " + logWriter.getPath());
            }
        } catch (IOException e) {
        }
        // A freshly created service starts with no call in progress.
        CommonUtils.setCallIn(getApplicationContext(), false);
        registerCmdReceiver();
        this.connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            this.startForegroundMethod = KeepAliveService.class.getMethod("startForeground", startForegroundArgTypes);
            this.stopForegroundMethod = KeepAliveService.class.getMethod("stopForeground", stopForegroundArgTypes);
        } catch (NoSuchMethodException e2) {
            this.stopForegroundMethod = null;
            this.startForegroundMethod = null;
        }
        if (this.prefStore == null) {
            this.prefStore = new SharedPrefs(getApplicationContext());
        }
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
    }

    /**
     * Uses the reflected stopForeground(true) when it was found; notifyId is only used by the
     * NotificationManager fallback.
     */
    private void cancelNotification(int notifyId) {
        if (this.stopForegroundMethod != null) {
            this.stopArgs[0] = Boolean.TRUE;
            try {
                this.stopForegroundMethod.invoke(this, this.stopArgs);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
            }
        } else {
            this.notificationManager.cancel(notifyId);
        }
    }

    private String getLogDir() {
        return Environment.getExternalStorageDirectory().toString() + File.separator + "AjbDoorBell";
    }

    /**
     * Creates at most one folder per call: when AjbDoorBell is missing it makes only that folder
     * and returns, so the logs subfolder appears on a later call.
     */
    private boolean ensureLogDir() {
        File dir = new File(getLogDir());
        if (!dir.exists()) {
            return dir.mkdir();
        }
        dir = new File(dir.getPath() + File.separator + "logs");
        if (dir.exists()) {
            return dir.isDirectory();
        }
        return dir.mkdir();
    }

    /**
     * Always logs through LogUtil, and also appends to the file only when the level is at least 6
     * and a writer was opened; write errors are printed and otherwise ignored.
     */
    public static void log(String text) {
        LogUtil.info(TAG, text);
        if (LogUtil.getLevel() >= 6 && logWriter != null) {
            try {
                logWriter.write(text);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void registerCmdReceiver() {
        this.cmdReceiver = new CmdReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SENDCMD);
        // From API 33 the receiver is registered as not exported, so only this app's own
        // broadcasts reach it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.cmdReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            // Before API 33 only senders holding the app's signature permission reach it.
            registerReceiver(this.cmdReceiver, intentFilter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    private void unregisterCmdReceiver() {
        // Matches the registration made in onCreate; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(this.cmdReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        log(TAG + "---->Service_onStartCommand");
        handleCommand(intent);
        // START_STICKY makes the system recreate the service after it is killed and call
        // onStartCommand with a null intent, which handleCommand ignores.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LogUtil.error(TAG, "---->Service_Destroying");
        log(TAG + "---->Service_Destroying");
        // Teardown runs in this order: notification, receiver, pending messages, the shared
        // executor, then the handler thread, so no queued message runs after the thread is gone.
        cancelNotification(2000);
        unregisterCmdReceiver();
        this.handler.removeCallbacksAndMessages(null);
        // The executor is a static field of ProxyConnector, so shutting it down and clearing it
        // affects every user of that class.
        if (!(ProxyConnector.executor == null || ProxyConnector.executor.isShutdown())) {
            ProxyConnector.executor.shutdownNow();
            ProxyConnector.executor = null;
        }
        if (this.tcpClient != null) {
            this.tcpClient = null;
        }
        if (this.serviceThread != null) {
            this.serviceThread.quit();
            this.serviceThread.interrupt();
            this.serviceThread = null;
        }
        super.onDestroy();
    }

    /**
     * A start request records the address and reloads the debug settings. In debug mode it clears
     * all pending messages and restarts at once; otherwise the restart waits 300 ms through
     * scheduleRestart. A stop request schedules an immediate close, and other actions are ignored.
     */
    public void handleCommand(Intent intent) {
        if (this.prefStore == null) {
            this.prefStore = new SharedPrefs(getApplicationContext());
        }
        if (intent == null || "".equals(intent.getAction())) {
            log(TAG + "---->handleCommand() intent.getAction()==null");
            return;
        }
        LogUtil.error(TAG, "intent.getAction():" + intent.getAction());
        if (intent.getAction() != null && intent.getAction().equals(ACTION_START_REQUEST_SERVER)) {
            log(TAG + "---->ACTION_START_REQUEST_SERVER");
            this.address = intent.getStringExtra("address");
            this.debugMode = CommonUtils.getDebugMode(getApplicationContext());
            this.debugServer = CommonUtils.getDebugServer(getApplicationContext());
            if (this.debugMode) {
                this.handler.removeCallbacksAndMessages(null);
                this.handler.sendEmptyMessage(83);
            } else {
                scheduleRestart();
            }
        } else if (intent.getAction() != null && intent.getAction().equals(ACTION_STOP_REQUEST_SERVER)) {
            scheduleClose();
        }
    }

    /**
     * Removing an earlier pending restart first means a burst of start requests within 300 ms
     * produces a single reconnect.
     */
    private void scheduleRestart() {
        this.handler.removeMessages(83);
        this.handler.sendEmptyMessageDelayed(83, 300);
    }

    /**
     * Cancels the pending stop timer and any earlier close, so exactly one close is queued, and it
     * is sent without delay.
     */
    private void scheduleClose() {
        this.handler.removeMessages(86);
        this.handler.removeMessages(84);
        this.handler.sendEmptyMessage(84);
    }

    /**
     * Uses code 85 so the write runs on the handler thread, in order with restarts and closes;
     * arg1 carries isLogin as 1 or 0.
     */
    private void queueCommand(byte[] data, boolean isLogin) {
        Message msg = new Message();
        msg.what = 85;
        msg.obj = data;
        msg.arg1 = isLogin ? 1 : 0;
        this.handler.sendMessage(msg);
    }

    /**
     * onStartCommand hands this intent to handleCommand on the main thread.
     */
    public static void actionStartRequestServer(Context context, String address) {
        Intent intent = new Intent(context, KeepAliveService.class);
        intent.setAction(ACTION_START_REQUEST_SERVER);
        intent.putExtra("address", address);
        context.startService(intent);
    }

    /**
     * Builds exactly the same intent as the two-argument form.
     */
    public static void actionStartRequestServer(Context context, String address, int flag) {
        Intent intent = new Intent(context, KeepAliveService.class);
        intent.setAction(ACTION_START_REQUEST_SERVER);
        intent.putExtra("address", address);
        context.startService(intent);
    }

    public static void actionStopRequestServer(Context context) {
        Intent intent = new Intent(context, KeepAliveService.class);
        intent.setAction(ACTION_STOP_REQUEST_SERVER);
        context.startService(intent);
    }

    /**
     * Handles the service's own codes: 84 closes the connection, 83 restarts it, 85 writes queued
     * bytes and 86 is the stop timer. It returns true for every code, including unknown ones.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 84:
                LogUtil.error(TAG, "CLOSE_SOCKET");
                // Clears every pending message, including the stop timer and queued writes, before
                // the connection is torn down.
                this.handler.removeCallbacksAndMessages(null);
                CommonUtils.callCancel(getApplicationContext());
                CommonUtils.setCallIn(getApplicationContext(), false);
                stopConnect();
                if (CommonUtils.getDisableService(getApplicationContext())) {
                    LogUtil.info(TAG, "try to stopSelf");
                    log(TAG + "--->try to stopSelf");
                    stopSelf();
                } else if (!TextUtils.equals(this.houseNo, CommonUtils.getHouseNo(getApplicationContext()))) {
                    scheduleRestart();
                    break;
                }
                stopSelf();
                break;
            case 83:
                this.handler.removeCallbacksAndMessages(null);
                // A restart always drops the current socket before connecting again.
                closeSocket();
                LogUtil.error(TAG, "...重启线程...");
                log(TAG + "---->handleMessage--->RESTART_TCP ...重启线程。。。。");
                if (isNetworkConnected()) {
                    this.debugMode = CommonUtils.getDebugMode(getApplicationContext());
                    this.debugServer = CommonUtils.getDebugServer(getApplicationContext());
                    if (!CommonUtils.getDisableService(getApplicationContext())) {
                        this.handler.removeCallbacksAndMessages(null);
                        // Starts a 90-second stop timer before connecting, so each connection has
                        // a time limit that only an ongoing call can postpone.
                        this.handler.sendEmptyMessageDelayed(86, 90000);
                        startConnect(Boolean.valueOf(this.debugMode), this.debugServer);
                    } else {
                        LogUtil.error(TAG, "RESTART_TCP>>>>服务被禁止启动。。。");
                        log(TAG + "RESTART_TCP>>>>服务被禁止启动。。。");
                        // With the service disabled, the restart turns into a close.
                        scheduleClose();
                    }
                } else {
                    LogUtil.error(TAG, "未开启网络连接！。。。");
                    log(TAG + "---->未开启网络连接！。。。");
                }
                // Drops any restart request queued while this one was running.
                this.handler.removeMessages(83);
                break;
            case 85:
                if (msg.arg1 != 0) {
                    writeCommand((byte[]) msg.obj, true);
                    break;
                } else {
                    writeCommand((byte[]) msg.obj, false);
                    break;
                }
            case 86:
                LogUtil.info(TAG, "try to STOP_SERVER:" + this.stopRetryCount);
                log(TAG + "--->try to STOP_SERVER:" + this.stopRetryCount);
                // Worked case: with a call in progress, the timer first fires 90 s after the
                // restart and is postponed at counts 0, 1 and 2. The fourth firing, 360 s after
                // the restart, stops the connection even if the call flag is still set.
                if (this.prefStore.getBoolean("isCallIn") && this.stopRetryCount < 3) {
                    this.stopRetryCount++;
                    this.handler.removeMessages(86);
                    this.handler.sendEmptyMessageDelayed(86, 90000);
                    break;
                }
                LogUtil.info(TAG, "STOP_SERVER:" + this.stopRetryCount);
                log(TAG + "--->STOP_SERVER:" + this.stopRetryCount);
                this.prefStore.saveBoolean("isCallIn", false);
                this.stopRetryCount = 0;
                // Setting the disable flag makes the close handler stop the service instead of
                // reconnecting.
                CommonUtils.setDisableService(getApplicationContext(), true);
                scheduleClose();
                break;
        }
        return true;
    }

    /**
     * Configures the shared ProxyConnector singleton with this service as listener and records the
     * house number in use. It then connects to the requested address; the socket comes back
     * through onSocketConnected.
     */
    public synchronized void startConnect(Boolean debugMode, String debugServer) {
        LogUtil.error(TAG, "startConnect()>>>>>>>");
        if (this.tcpClient == null) {
            this.tcpClient = ProxyConnector.getInstance();
        }
        this.tcpClient.setContext(getApplicationContext());
        this.tcpClient.setListener(this);
        this.tcpClient.setDebugMode(debugMode.booleanValue());
        this.tcpClient.setDebugUrl(debugServer);
        this.houseNo = CommonUtils.getHouseNo(getApplicationContext());
        this.tcpClient.connect(this.address);
    }

    public synchronized void stopConnect() {
        LogUtil.error(TAG, "stopConnect()>>>>>>>");
        log(TAG + "---->stopConnect()>>>>>>>");
        closeSocket();
    }

    /**
     * Outgoing bytes use the same layout as incoming headers, so bytes 2 to 5 hold the logged
     * type. Any write failure, including when no socket is set, ends in scheduleClose.
     */
    private synchronized void writeCommand(byte[] data, boolean isLogin) {
        int type = ByteConverter.bytesToInt(Arrays.copyOfRange(data, 2, 6));
        LogUtil.error(TAG, "---->start sendCMD>>>type:" + type + "\nCMD HEX String is:" + ByteConverter.toHexString(data));
        log(TAG + "---->start sendCMD>>>type:" + type + "\nCMD HEX String is:" + ByteConverter.toHexString(data));
        try {
            this.socket.getOutputStream().write(data);
            LogUtil.error(TAG, "start sendCMD SUCCESS>>>>>>>");
        } catch (Exception e) {
            LogUtil.error(TAG, "start sendCMD FAILED>>>>>>>");
            LogUtil.error(TAG, "ping命令异常-->重连");
            e.printStackTrace();
            scheduleClose();
        }
    }

    /**
     * No active network counts as not connected.
     */
    private boolean isNetworkConnected() {
        NetworkInfo networkInfo = this.connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.isConnected();
    }

    /**
     * Replaces any previous socket, then reads packets in a blocking loop on the calling thread.
     * The loop ends when the socket is closed, the service is disabled or a read fails, and every
     * way out, as well as a null socket, schedules a close.
     */
    @Override
    public void onSocketConnected(Socket socket, CallInfo info) {
        if (this.socket != null) {
            try {
                this.socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            this.socket = null;
        }
        if (socket == null) {
            scheduleClose();
            return;
        }
        this.socket = socket;
        try {
            DataInputStream data = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            LogUtil.error(TAG, "成功连接上了...");
            // The loop also ends when closeSocket clears the field from another thread.
            while (this.socket != null && !this.socket.isClosed()) {
                // The disable flag is checked before each packet, so it only takes effect after
                // the current blocking read returns.
                if (CommonUtils.getDisableService(getApplicationContext())) {
                    socket.close();
                    this.socket = null;
                    scheduleClose();
                    log(TAG + "---> 禁用连接，关闭socket");
                    LogUtil.info(TAG, "---> 禁用连接，关闭socket");
                    return;
                }
                readPacket(data, info);
            }
            log(TAG + "---> 关闭已socket");
            LogUtil.info(TAG, "---> 关闭已socket");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        scheduleClose();
    }

    /**
     * Each packet is a 10-byte header, made of a 2-byte marker, a 4-byte type and a 4-byte payload
     * length, followed by the payload. readFully blocks until the whole header arrives and throws
     * EOFException if the stream ends first, which ends the loop in onSocketConnected.
     */
    private void readPacket(DataInputStream data, CallInfo info) throws IOException {
        byte[] header = new byte[10];
        data.readFully(header, 0, 10);
        // ignore packets that do not start with the expected header
        if (ByteConverter.bytesToInt(Arrays.copyOfRange(header, 0, 2)) != 2784) {
            return;
        }
        int type = ByteConverter.bytesToInt(Arrays.copyOfRange(header, 2, 6));
        int dataLen = ByteConverter.bytesToInt(Arrays.copyOfRange(header, 6, 10));
        // Stays 0 when the packet has no payload.
        int intValue = 0;
        if (dataLen > 0) {
            byte[] payload = readPayload(data, dataLen);
            intValue = ByteConverter.bytesToInt(payload);
            LogUtil.info("read package", ByteConverter.toHexString(header) + ByteConverter.toHexString(payload));
            log(TAG + "---->recv package:\n\r\t\t" + ByteConverter.toHexString(header) + ByteConverter.toHexString(payload));
        }
        LogUtil.error(TAG, "nType:" + type + "  nDatalen:" + dataLen);
        // 20001 queues PacketHeaders.headerK and calls wakeUpAndUnlock with the connection details
        // in info. 20010 stores the payload value, 20015 broadcasts it as "called.unlock" status
        // and 20008 ends the call; other types are read and dropped.
        switch (type) {
            case 20001:
                LogUtil.error(TAG, "---->" + TAG + "收到呼叫命令" + intValue);
                log(TAG + "---->type:20001 呼叫命令:" + intValue);
                queueCommand(PacketHeaders.headerK, false);
                CommonUtils.wakeUpAndUnlock(getApplicationContext(), info.getHostIp(), info.getPort(), info.getUdpPort(), info.getSsrc());
                return;
            case 20010:
                LogUtil.error(TAG, "---->" + TAG + "收到SSRC：" + intValue);
                log(TAG + "---->type:20010,SSRC：" + intValue);
                this.ssrc = intValue;
                // Writing the value into info means a later 20001 on this connection passes it to
                // wakeUpAndUnlock.
                info.setSsrc(intValue);
                this.prefStore.saveInt("ssrc", this.ssrc);
                return;
            case 20015:
                Intent intent = new Intent();
                intent.setAction("called.unlock");
                intent.putExtra("status", intValue);
                sendBroadcast(intent);
                return;
            case 20008:
                LogUtil.error(TAG, "收到挂机命令！");
                log(TAG + "---->type:20008,挂机命令！");
                SharedPrefs sp = new SharedPrefs(this);
                sp.saveBoolean("isCallIn", false);
                // Closing the socket here ends the read loop in onSocketConnected once this method
                // returns, and that loop then schedules a full close.
                closeSocket();
                CommonUtils.callCancel(getApplicationContext());
                return;
            default:
                return;
        }
    }

    /**
     * Reads exactly length bytes in chunks of at most 8192; for example, 20000 bytes take at least
     * three reads (8192, 8192, 3616). A stream that ends early throws EOFException instead of
     * returning a short array.
     */
    private static byte[] readPayload(DataInputStream data, int length) throws IOException {
        byte[] chunk = new byte[Math.min(length, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
        int remaining = length;
        while (remaining > 0) {
            int n = data.read(chunk, 0, Math.min(remaining, chunk.length));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Reads the field once into s so the method works on one socket even if the field changes
     * meanwhile. Each step has its own try, so a failed shutdown still lets close run.
     */
    private void closeSocket() {
        Socket s = this.socket;
        if (s != null) {
            try {
                s.shutdownInput();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                s.shutdownOutput();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            try {
                s.close();
            } catch (IOException e3) {
                e3.printStackTrace();
            }
            this.socket = null;
        }
    }

    /**
     * Checks only the first 30 services returned by ActivityManager, matching on the full class
     * name as in NAME.
     */
    public static boolean isServiceRunning(Context mContext, String className) {
        boolean isRunning = false;
        List<ActivityManager.RunningServiceInfo> serviceList = ((ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(30);
        if (serviceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < serviceList.size(); i++) {
            if (serviceList.get(i).service.getClassName().equals(className)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Works out the target house number and server address from a push body, then calls
     * connectServer. For a JSON object body, the first non-empty value of targetHouseNo, roomcode,
     * houseNu or houseNo is used, together with address.
     */
    public static void handlePushMsg(Context context, String houseNo, String body) {
        String targetHouseNo = null;
        String address = null;
        if (body != null) {
            try {
                // A body that is a bare number parses as a Number, so the cast throws and the
                // fallback below runs.
                JSONObject jsonObject = (JSONObject) new JSONTokener(body).nextValue();
                targetHouseNo = jsonObject.optString("targetHouseNo");
                if (targetHouseNo == null || targetHouseNo.length() == 0) {
                    targetHouseNo = jsonObject.optString("roomcode");
                }
                if (targetHouseNo == null || targetHouseNo.length() == 0) {
                    targetHouseNo = jsonObject.optString("houseNu");
                }
                if (targetHouseNo == null || targetHouseNo.length() == 0) {
                    targetHouseNo = jsonObject.optString("houseNo");
                }
                address = jsonObject.optString("address");
            } catch (Exception e) {
                // body is not a JSON object: fall back to plain house number and address values
                try {
                    // If houseNo is a non-zero number it becomes the target, and body is the
                    // address only when it contains a comma; otherwise the roles swap. Example:
                    // houseNo "12,34" with body "1203" fails the first parse, giving target "1203"
                    // and address "12,34". A number equal to 0 parses but is not taken.
                    if (Long.parseLong(houseNo) != 0) {
                        targetHouseNo = houseNo;
                    }
                    address = body.contains(",") ? body : null;
                } catch (Exception e2) {
                    try {
                        if (Long.parseLong(body) != 0) {
                            targetHouseNo = body;
                        }
                        address = (houseNo != null && houseNo.contains(",")) ? houseNo : null;
                    } catch (NumberFormatException e3) {
                        e3.printStackTrace();
                    }
                }
            }
        } else {
            // Without a body only houseNo is used, and only when it is a non-zero number; the
            // address stays null.
            try {
                if (Long.parseLong(houseNo) != 0) {
                    targetHouseNo = houseNo;
                }
            } catch (NumberFormatException e4) {
                e4.printStackTrace();
            }
        }
        connectServer(context, targetHouseNo, address);
    }

    /**
     * Looks up the house number under targetHouseNo, houseNo, roomcode, then houseNu, and takes
     * the first non-empty value.
     */
    public static void connectServer(Context context, Map<String, String> map) {
        String houseNo = map.get("targetHouseNo");
        if (TextUtils.isEmpty(houseNo)) {
            houseNo = map.get("houseNo");
        }
        if (TextUtils.isEmpty(houseNo)) {
            houseNo = map.get("roomcode");
        }
        if (TextUtils.isEmpty(houseNo)) {
            houseNo = map.get("houseNu");
        }
        connectServer(context, houseNo, map.get("address"));
    }

    /**
     * If the service is already running, an ongoing call or an unchanged house number ends here; a
     * new or null number disables the service and sends a stop request first. The number is then
     * stored as "number,0" ("1203" becomes "1203,0"), and the service is re-enabled and started
     * when a stored number exists.
     */
    public static void connectServer(Context context, String houseNo, String address) {
        if (isServiceRunning(context, NAME)) {
            System.out.println("keepAliveService is exist!!");
            if (new SharedPrefs(context).getBoolean("isCallIn")) {
                log(TAG + "--->is call in");
                LogUtil.warn(TAG, "--->is call in");
                return;
            } else if (houseNo == null || !houseNo.equals(CommonUtils.getHouseNo(context))) {
                LogUtil.warn(TAG, "--->need to start");
                log(TAG + "--->need to start");
                CommonUtils.setDisableService(context, true);
                actionStopRequestServer(context);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                log(TAG + "--->is the same HouseNo");
                LogUtil.warn(TAG, "--->is the same HouseNo");
                return;
            }
        }
        if (houseNo != null) {
            LogUtil.debug("AjbDoorBell", "set HouseNo:" + houseNo);
            CommonUtils.setHouseNo(context, new String[]{houseNo + ",0"});
        } else {
            LogUtil.error("AjbDoorBell", "House Number error!");
        }
        // A null houseNo leaves the earlier stored number in place, so the start request then runs
        // with that one.
        if (CommonUtils.getHouseNo(context) != null) {
            CommonUtils.setDisableService(context, false);
            actionStartRequestServer(context, address);
        }
    }
}
