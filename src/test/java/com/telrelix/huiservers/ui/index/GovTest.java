package com.telrelix.huiservers.ui.index;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.telrelix.huiservers.AppTest;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.index.government.model.ModelAuth;

import org.junit.Before;

import java.time.Duration;

/**
 * Government, message, work-order and elderly-care tests: the stand-in serves src/test/resources/gov
 * for a signed-in user.
 */
public abstract class GovTest extends AppTest {

    @Before
    public void govData() {
        signIn();
        data("gov");
    }

    /** The house of the test data, as the extras "modelhouse" / "house" carry it. */
    protected static HouseBean house() {
        return new Gson().fromJson("{\"community_id\":\"7\",\"company_id\":\"3\",\"room_id\":\"21\","
                + "\"community_name\":\"阳光小区\",\"buildsing_name\":\"2\",\"unit\":\"1\",\"code\":\"101\","
                + "\"ownerPhone\":\"13800000001\",\"community_address\":\"阳光小区2-1-101\"}", HouseBean.class);
    }

    /** The owner's authentication, as the extra "owner_info" carries it; type "1" is the owner himself. */
    protected static ModelAuth owner(String type) {
        return new Gson().fromJson("{\"owner_id\":\"9\",\"owner_name\":\"张三\",\"owner_mobile\":\"13800000001\",\"type\":\"" + type
                + "\",\"entrust_id\":\"4\"}", ModelAuth.class);
    }

    /** Taps row n of a list as the user does: the list's item click with the row's view. */
    protected static void row(AdapterView<?> list, int n) {
        list.performItemClick(list.getAdapter().getView(n, null, list), n, list.getAdapter().getItemId(n));
    }

    /** Lets the main looper's clock run on, e.g. for a pull-to-refresh started by code, which animates. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Waits until the stand-in has seen a request line starting with prefix, and returns it. */
    protected static String awaitRequest(String prefix) {
        waitUntil(() -> request(prefix) != null);
        return request(prefix);
    }
}
