/*
 * Static helpers for an incoming-call flow and its local settings. wakeUpAndUnlock wakes the
 * screen, disables the keyguard, flags the call in the tb_call table and in shared preferences,
 * then launches the calling activity. setCallIn(false) later re-enables the keyguard through the
 * shared static lock. Most other methods read or replace rows in a local SQLite database through a
 * fresh DatabaseHelper, several keeping a single row by emptying the table before inserting. The
 * rest resolve server host names, build dash-free UUID strings, inspect connectivity and create
 * directories on external storage.
 */
package com.welbefen.call.utlis;

import android.app.KeyguardManager;
import android.app.KeyguardManager.KeyguardLock;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;

import com.welbefen.call.database.DatabaseHelper;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.UUID;

public class CommonUtils {

    /** The lock that keeps the keyguard off during an incoming call; setCallIn(false) re-enables it. */
    private static KeyguardLock keyguardLock;

    /**
     * The steps run in order: keyguard off, screen woken, call flag stored, a short pause, then
     * the activity launched with the host, ports and ssrc as extras, and the wake lock released
     * last.
     */
    public static void wakeUpAndUnlock(final Context context, String hostIp, int port, int udpPort, int ssrc) {
        // 点亮屏幕
        KeyguardManager keyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        // When the keyguard service is unavailable, the screen is still woken and the activity
        // still started, and there is no lock for setCallIn to re-enable later.
        if (keyguardManager != null) {
            // The lock is kept until the call ends: setCallIn(context, false) re-enables the
            // keyguard.
            keyguardLock = keyguardManager.newKeyguardLock("unLock");
            keyguardLock.disableKeyguard();
        }
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = null;
        if (pm != null) {
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and
            // ON_AFTER_RELEASE keeps it lit briefly after release, so the display stays on while
            // the activity starts.
            wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP
                    | PowerManager.ON_AFTER_RELEASE
                    | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "call:bright");
            // The 1000 ms timeout lets the lock lapse by itself even if the release below is never
            // reached.
            wl.acquire(1000);
        }
        // Stored before the activity starts, so a getCallIn read during the launch already returns
        // true.
        setCallIn(context, true);

        try {
            // Blocks the calling thread for 100 ms; an interrupt is only printed and the launch
            // goes ahead.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent();
        intent.setAction("com.welbefen.call.action.CALLING");
        // Needed because the context may not be an Activity, and starting an activity from any
        // other kind of context without a new task fails.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(context.getPackageName());
        // startActivity resolves implicit intents only to activities whose filters declare
        // DEFAULT; the package-name category further limits the match to filters that list it as
        // well.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("HOST_IP", hostIp);
        intent.putExtra("PORT", port);
        intent.putExtra("UDP_PORT", udpPort);
        intent.putExtra("ssrc", ssrc);
        // Mirrors the tb_call flag in preferences under "isCallIn"; setCallIn does not change this
        // key.
        SharedPrefs sp = new SharedPrefs(context);
        sp.saveBoolean("isCallIn", true);
        context.startActivity(intent);

        if (wl != null) {
            wl.release();
        }
    }

    /**
     * Broadcasts the "called.cancel" action with no extras, reaching every receiver registered for
     * that action.
     */
    public static void callCancel(Context context) {

        Intent intent = new Intent();
        intent.setAction("called.cancel");
        context.sendBroadcast(intent);

    }

    /**
     * 设置门牌号信息
     */
    public static boolean setHouseNo(Context context, String[] path) {
        // Each entry must read "houseNo,seq"; for example, "A12,3" gives House_No "A12" and
        // House_Seq 3. The table is emptied first, so an entry with no comma (index error) or a
        // non-numeric seq (NumberFormatException) leaves it empty.
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.execute("delete from tb_house");
        ContentValues[] insertKeyValuesAry = new ContentValues[path.length];
        for(int i = 0; i < path.length; i++){
            ContentValues insKV = new ContentValues();
            String[] s = path[i].split(",");
            insKV.put("House_No", s[0]);
            insKV.put("House_Seq", Integer.parseInt(s[1]));
            insertKeyValuesAry[i] = insKV;
        }
        // True only when every entry was inserted; an empty array clears the table and still
        // returns true, since 0 equals 0.
        int sum = helper.bulkInsert("tb_house", insertKeyValuesAry);
        helper.close();
        Log.i("sum", "sum:" + sum);
        return sum == path.length;

    }

    /**
     * Returns House_No of the row with the lowest House_Id; the loop walks every row but isFirst
     * keeps only the first. No rows, or an empty stored value, gives null.
     */
    public static String getHouseNo(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        Cursor c = helper
                .query("select * from tb_house order by House_Id");
        String houseNo = "";
        if (c != null) {
            while (c.moveToNext()) {
                if (c.isFirst()) {
                    houseNo = c.getString(c
                            .getColumnIndex("House_No"));
                    Log.i("HOUSE_NO", houseNo);
                }
            }
        }
        if(c != null){
            c.close();
        }
        helper.close();
        if (houseNo.equals("")) {
            return null;
        } else
            return houseNo;
    }

    /**
     * Same first-row read as getHouseNo, but for House_Seq; no rows gives 0.
     */
    public static int getSeqNo(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        Cursor c = helper
                .query("select * from tb_house order by House_Id");
        int seqNo = 0;
        if (c != null) {
            while (c.moveToNext()) {
                if (c.isFirst()) {
                    seqNo = c.getInt(c
                            .getColumnIndex("House_Seq"));
                    Log.i("SeqNo", "SeqNo:" + seqNo);
                }
            }
        }
        if(c != null){
            c.close();
        }
        helper.close();
        return seqNo;
    }

    /**
     * Enabling sets the LogUtil level to 6, above DEBUG (5), so all four LogUtil methods write;
     * disabling leaves the level unchanged. The delegate call always stores Enable_DoorBell as 0.
     */
    public static boolean setDebugMode(Context context, boolean debugMode, String url) {
        if (debugMode) {
            LogUtil.setLevel(6);
        }
        return setDebugMode(context, false, debugMode, url);
    }

    /**
     * Replaces tb_config with one row, so an Enable_DoorBell value set earlier by
     * setDisableService is overwritten too. The url is stored whether or not debug mode is on, and
     * the result is true unless the insert returned -1.
     */
    public static boolean setDebugMode(Context context, boolean doorbellMode, boolean debugMode, String url) {
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.execute("delete from tb_config");
        ContentValues insertKeyValues = new ContentValues();
        if (debugMode) {
            insertKeyValues.put("Enable_DebugMode", 1);
            insertKeyValues.put("Config_DebugMode_Url", url);
        } else {
            insertKeyValues.put("Enable_DebugMode", 0);
            insertKeyValues.put("Config_DebugMode_Url", url);
        }

        if (doorbellMode) {
            insertKeyValues.put("Enable_DoorBell", 1);
        } else {
            insertKeyValues.put("Enable_DoorBell", 0);
        }
        long result = helper.insert("tb_config", insertKeyValues);
        helper.close();
        return result != -1;

    }

    /**
     * Every row is read and the last one decides: true only when its Enable_DebugMode is exactly
     * 1, and false when there are no rows.
     */
    public static boolean getDebugMode(Context context) {

        DatabaseHelper helper = new DatabaseHelper(context);
        Cursor c = helper
                .query("select * from tb_config");
        boolean debugMode = false;
        if (c != null) {
            while (c.moveToNext()) {
                int d = c.getInt(c
                        .getColumnIndex("Enable_DebugMode"));
                Log.i("debugMode", "debugMode:" + debugMode);
                debugMode = true;
                if (d != 1)
                    debugMode = false;
            }
        }
        if(c != null){
            c.close();
        }
        helper.close();
        return debugMode;
    }


    /**
     * Takes the Config_Id of the last tb_config row and sets its Enable_DoorBell to 1 when disable
     * is true, 0 otherwise. With no rows the id stays 0, so the update targets Config_Id 0.
     */
    public static boolean setDisableService(Context context, boolean disable) {

        DatabaseHelper helper = new DatabaseHelper(context);
        Cursor c = helper.query("select * from tb_config");
        if (c != null) {
            int configId = 0;
            while (c.moveToNext()) {
                configId = c.getInt(c.getColumnIndex("Config_Id"));
            }
            ContentValues args = new ContentValues();
            if (disable)
                args.put("Enable_DoorBell", 1);
            else
                args.put("Enable_DoorBell", 0);

            long result = helper.update("tb_config", args, "Config_Id=?", new String[]{"" + configId});
            if(c!= null){
                c.close();
            }
            helper.close();
            if (result != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the first tb_config row has Enable_DoorBell equal to 1; no rows gives false.
     */
    public static boolean getDisableService(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        Cursor c = helper
                .query("select * from tb_config");
        boolean disable = false;
        if (c != null) {
            while (c.moveToNext()) {
                if (c.isFirst()) {
                    int d = c.getInt(c
                            .getColumnIndex("Enable_DoorBell"));
                    Log.i("debugMode", "debugMode:" + disable);
                    disable = true;
                    if (d != 1)
                        disable = false;
                }
            }
        }
        if(c != null) {
            c.close();
        }
        helper.close();
        return disable;
    }

    public static String getDebugServer(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        Cursor c = helper
                .query("select * from tb_config");
        // The default is the system property, or the fixed URL when that property is unset. A
        // first tb_config row replaces it even when its URL column is null, since getString then
        // returns null.
        String debugServer = System.getProperty("huiservers.server", "http://callserver.example:2222");
        if (c != null) {
            while (c.moveToNext()) {
                if (c.isFirst()) {
                    debugServer = c.getString(c
                            .getColumnIndex("Config_DebugMode_Url"));
                    Log.i("debugModeUrl", "debugModeUrl:" + debugServer);
                }
            }
        }
        if(c != null){
            c.close();
        }
        helper.close();
        return debugServer;
    }

    /**
     * Adds a new row instead of replacing one, so each call starts a fresh run; the other
     * auto-test methods act on the row with the highest Debug_Id.
     */
    public static boolean setAutoTestMode(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        ContentValues insertKeyValues = new ContentValues();
        insertKeyValues.put("Debug_Mode", 1);
        insertKeyValues.put("Debug_Count", 0);
        long result = helper.insert("tb_debug_info", insertKeyValues);
        helper.close();
        return result != -1;
    }

    public static boolean setAutoTestModeDisable(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        // Ordered descending, so the first row is the newest run; with no rows debugId stays 0 and
        // the update targets Debug_Id 0.
        Cursor c = helper.query("select * from tb_debug_info order by Debug_Id desc");
        if (c != null) {
            int debugId = 0;
            while (c.moveToNext()) {
                if (c.isFirst()) {
                    debugId = c.getInt(c.getColumnIndex("Debug_Id"));
                }
            }
            ContentValues args = new ContentValues();
            args.put("Debug_Mode", 0);
            long result = helper.update("tb_debug_info", args, "Debug_Id=?", new String[]{"" + debugId});
            helper.close();
            if (result != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the newest tb_debug_info row has Debug_Mode 1; no rows gives false.
     */
    public static boolean getAutoTestMode(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        Cursor c = helper.query("select * from tb_debug_info order by Debug_Id desc");
        boolean debugMode = false;
        if (c != null) {
            while (c.moveToNext()) {
                if (c.isFirst()) {
                    int d = c.getInt(c.getColumnIndex("Debug_Mode"));
                    Log.i("debugMode", "debugMode:" + debugMode);
                    debugMode = true;
                    if (d != 1)
                        debugMode = false;
                }
            }
        }
        if(c != null) {
            c.close();
        }
        helper.close();
        return debugMode;
    }

    public static int getAutoTestCount(Context context) {
        return 0;
    }

    /**
     * Adds one to the newest run's Debug_Count on each call; for example, a stored 4 becomes 5.
     */
    public static boolean setAutoTestCount(Context context, int count) {
        DatabaseHelper helper = new DatabaseHelper(context);
        Cursor c = helper.query("select * from tb_debug_info order by Debug_Id desc");
        if (c != null) {
            int debugId = 0;
            int debugCount = 0;
            while (c.moveToNext()) {
                if (c.isFirst()) {
                    debugId = c.getInt(c.getColumnIndex("Debug_Id"));
                    debugCount = c.getInt(c.getColumnIndex("Debug_Count"));
                    Log.e("debug_id", "debug_id=" + debugId);

                }
            }
            ContentValues args = new ContentValues();
            args.put("Debug_Count", debugCount + 1);
            long result = helper.update("tb_debug_info", args, "Debug_Id=?", new String[]{"" + debugId});
            if(c != null) {
                c.close();
            }
            helper.close();
            if (result != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends a history row carrying the newest Debug_Id; with no runs the row gets Debug_Id 0.
     */
    public static boolean setAutoTestHistory(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        Cursor c = helper.query("select * from tb_debug_info order by Debug_Id desc");
        if (c != null) {
            int debugId = 0;
            while (c.moveToNext()) {
                if (c.isFirst()) {
                    debugId = c.getInt(c.getColumnIndex("Debug_Id"));
                    Log.e("debug_id", "debug_id=" + debugId);
                }
            }
            ContentValues insertKeyValues = new ContentValues();
            insertKeyValues.put("Debug_Id", debugId);
            long result = helper.insert("tb_auto_test_history", insertKeyValues);
            if(c != null) {
                c.close();
            }
            helper.close();
            if (result != -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empties both auto-test tables, then resets their sqlite_sequence entries to 0 so
     * AUTOINCREMENT ids start again from 1.
     */
    public static void clearAutoTestHistory(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.execute("delete from tb_debug_info");
        helper.execute("delete from tb_auto_test_history");

        ContentValues args = new ContentValues();
        args.put("seq", 0);
        helper.update("sqlite_sequence", args, "name = ?", new String[]{"tb_debug_info"});
        helper.update("sqlite_sequence", args, "name = ?", new String[]{"tb_auto_test_history"});
    }

    /**
     * Returns an open cursor that the caller must close. Rows are grouped per Debug_Id, so Total
     * is that id times its row count (id 3 with 4 history rows gives 12), ordered by datetime
     * ascending.
     */
    public static Cursor getAutoTestHistory(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        return helper.query("select sum(Debug_Id) as Total, AUTO_TEST_HISTORY_DATETIME , Debug_Id from tb_auto_test_history GROUP BY (Debug_Id) order by Auto_Test_History_Datetime asc");
    }

    /**
     * debugId is an int, so concatenating it into the SQL cannot add quotes; rows come newest
     * first.
     */
    public static Cursor getAutoTestHistoryList(Context context, int debugId) {
        DatabaseHelper helper = new DatabaseHelper(context);
        return helper.query("select * from tb_auto_test_history where Debug_Id = " + debugId + " order by Auto_Test_History_Datetime desc ");
    }

    /**
     * randomUUID gives 36 characters with hyphens at indexes 8, 13, 18 and 23; the substrings skip
     * exactly those, leaving 32 hex digits.
     */
    public static String getUUID() {
        String uuid = UUID.randomUUID().toString();
        uuid = uuid.substring(0, 8) + uuid.substring(9, 13)
                + uuid.substring(14, 18) + uuid.substring(19, 23)
                + uuid.substring(24);

        return uuid;
    }

    /**
     * Returns null, not an empty array, when num is below 1; each element is generated
     * independently.
     */
    public static String[] getUUID(int num) {
        if (num < 1) {
            return null;
        }
        String[] strUUID = new String[num];
        for (int i = 0; i < num; i++) {
            strUUID[i] = getUUID();
        }
        return strUUID;
    }

    /**
     * True only when a connectivity service exists, an active network exists, and that network
     * reports both isConnected and the CONNECTED state.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager != null) {
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                if (mNetworkInfo.isConnected()) {
                    if (mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the active network's ConnectivityManager type constant, such as TYPE_WIFI, when it
     * is available; -1 for a null context or no usable network.
     */
    public static int getConnectedType(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                return mNetworkInfo.getType();
            }
        }
        return -1;
    }

    /*
     * 获取服务器IP
     */
    public static String getServerIP() {
        InetAddress[] addresses = null;
        String hostip = "203.0.113.32";
        try {
            // The lookup blocks on DNS. Every resolved address overwrites hostip, so the last one
            // wins, and any exception keeps the fallback literal.
            addresses = InetAddress.getAllByName("callserver.example");// 获取DNS
            for (int i = 0; i < addresses.length; i++) {
                Log.i("getServerIP", addresses[i].getHostAddress() + "");
                hostip = addresses[i].getHostAddress();
            }

        } catch (Exception e) {
        }
        return hostip;
    }

    /*
     * 获取Domain Server IP
     */
    public static String getDomainServerIP() {
        InetAddress[] addresses = null;
        String hostip = "203.0.113.2";
        try {
            // Same lookup as getServerIP, but with a different fallback address.
            addresses = InetAddress.getAllByName("callserver.example");// 获取DNS
            for (int i = 0; i < addresses.length; i++) {
                Log.e("getServerIP", addresses[i].getHostAddress() + "");
                hostip = addresses[i].getHostAddress();
            }
        } catch (Exception e) {
        }
        return hostip;
    }

    /**
     * 设置Domain IP
     */
    public static boolean setDomainIP(Context context, String path) {
        // Keeps a single tb_config_domain row by emptying the table before the insert.
        DatabaseHelper helper = new DatabaseHelper(context);
        helper.execute("delete from tb_config_domain");
        ContentValues insertKeyValues = new ContentValues();
        insertKeyValues.put("Domain_Ip", path);
        long result = helper.insert("tb_config_domain", insertKeyValues);
        helper.close();
        return result != -1;
    }


    /**
     * The last row by Domain_Id wins; no rows or an empty value gives null.
     */
    public static String getDomainIP(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        Cursor c = helper
                .query("select * from tb_config_domain order by Domain_Id");
        String domainip = "";
        if (c != null) {
            while (c.moveToNext()) {
                domainip = c.getString(c
                        .getColumnIndex("Domain_Ip"));
                Log.e("getDomainIP() hostip", domainip);
            }
        }
        if(c != null){
            c.close();
        }
        helper.close();
        if (domainip.equals("")) {
            return null;
        } else
            return domainip;
    }

    /**
     * Synchronized on the class together with getCallIn, so a read never runs between this
     * method's delete and insert. Passing false re-enables the keyguard disabled by
     * wakeUpAndUnlock and clears the field, so a repeated call skips the lock.
     */
    public static synchronized boolean setCallIn(Context context, boolean bool) {
        if (!bool && keyguardLock != null) {
            keyguardLock.reenableKeyguard();
            keyguardLock = null;
        }
        DatabaseHelper helper = new DatabaseHelper(context);
        // Emptied first so that, after a successful insert, the table holds exactly one flag row.
        helper.execute("delete from tb_call");
        ContentValues insertKeyValues = new ContentValues();
        if (bool) {
            insertKeyValues.put("Is_Call_In", 1);
        } else {
            insertKeyValues.put("Is_Call_In", 0);
        }
        long sum = helper.insert("tb_call", insertKeyValues);
        helper.close();
        Log.d("sum", "sum:" + sum);
        return sum == -1 ? false : true;
    }

    /**
     * The last row decides: no rows gives false, and any nonzero Is_Call_In gives true.
     */
    public static synchronized boolean getCallIn(Context context) {
        DatabaseHelper helper = new DatabaseHelper(context);
        Cursor c = helper
                .query("select * from tb_call order by Call_Id");
        int isCallIn = 0;
        if (c != null) {
            while (c.moveToNext()) {
                isCallIn = c.getInt(c
                        .getColumnIndex("Is_Call_In"));
                Log.e("isCallIn", "isCallIn:" + isCallIn);
            }
        }
        if(c != null){
            c.close();
        }
        helper.close();
        return isCallIn == 0 ? false : true;
    }

    /**
     * Returns null when external storage is not mounted.
     */
    public static String getSDPath() {
        String sdpath = null;
        boolean exists = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (exists) {
            sdpath = Environment.getExternalStorageDirectory().toString();
        }
        return sdpath;
    }

    /**
     * When storage is unmounted, getSDPath returns null and the File constructor throws
     * NullPointerException rather than IOException.
     */
    public static File createDirInSdDir(String dirname) throws IOException {
        File dir = makeDir(new File(getSDPath()), dirname);
        return dir;
    }

    /**
     * An existing path is returned as is; otherwise mkdirs creates it with any missing parents,
     * and IOException is thrown if that fails.
     */
    public static File makeDir(File parent, String name) throws IOException {
        File dir = new File(parent, name);
        if ((!dir.exists()) && (!dir.mkdirs())) {
            throw new IOException("Unable to make dir.");
        }
        return dir;
    }
}
