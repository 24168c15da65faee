package com.telrelix.huiservers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.telrelix.huiservers.model.HouseBean;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

/** The box and handover tests: their data folder "box", screens started as their callers start them, and the host's taps. */
public abstract class BoxTest extends AppTest {

    /** Starts a screen with extras given as name, value pairs (String, int or Serializable values). */
    protected static <T extends Activity> T start(Class<T> screen, Object... extras) {
        data("box");
        return start(screen, intent(screen, extras));
    }

    protected static Intent intent(Class<?> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (int) (Integer) v);
            else if (v instanceof String) intent.putExtra((String) extras[i], (String) v);
            else intent.putExtra((String) extras[i], (Serializable) v);
        }
        return intent;
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Taps 确定 in the confirm dialog on screen. */
    protected static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.submit).performClick();
    }

    /** The host's Wi-Fi: the phone is on the network named ssid. */
    public static void wifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    /** The house whose handover the handover screens show, as the house list hands it on. */
    protected static HouseBean house() {
        return house("301", "1");
    }

    /** A house of that room whose house status is status ("4" to "6": handed over, in renovation, occupied). */
    protected static HouseBean house(String room, String status) {
        return new Gson().fromJson(("{'company_id':'3','community_id':'5','room_id':'" + room + "','community_address':'阳光花园1栋2单元301',"
                + "'ownerName':'王大明','ownerPhone':'13900139000','status':'" + status + "'}").replace('\'', '"'), HouseBean.class);
    }

    /** Picks the item at position in the bottom list on screen. */
    protected static void choose(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        list.performItemClick(null, position, position);
    }

    /** Hands a photo back from the image picker that screen has just started. */
    protected static void photo(Activity screen, String name) throws Exception {
        File file = new File(screen.getCacheDir(), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = file.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(screen).receiveResult(started(screen), ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
    }

    /** The screen that screen started last, or null. */
}
