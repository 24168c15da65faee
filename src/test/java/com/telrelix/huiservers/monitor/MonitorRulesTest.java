/*
 * Checks the monitor rules that span several screens: the home timeline stops at today, tabs with
 * no devices show their empty views and skip loading alerts, the alert log closes only on a delete
 * event, a gateway stays while a sensor delete fails, and SDK init sets its account on success.
 * Screens opened through MonitorTest.start are destroyed after each test, so their event
 * subscriptions end with it. Where the default answers do not fit a case, data(...) switches to
 * another set first.
 */
package com.telrelix.huiservers.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.seltatec.mobile.YjshMobileSdk;
import com.seltatec.mobile.callback.SDKInitCompletedCallback;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.monitor.bean.Device;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The rules the monitor screens rest on. */
public class MonitorRulesTest extends MonitorTest {

    @Test
    public void timelineGoesNoFurtherThanToday() {
        MonitorMainActivity screen = monitorHome();
        View home = screen.homeFrag.getView();
        // The next-day tap is checked only once the first track request has gone out, so the
        // screen already holds today's date.
        waitUntil(() -> request("GET Hardware/Custody/index_track") != null);
        home.findViewById(R.id.next).performClick();
        assertEquals("当前已是最新日期", toast());

        // pause lets the screen's one-second guard against quick second taps run out, so the date
        // tap is not swallowed.
        pause();
        home.findViewById(R.id.date).performClick();
        Dialog calendar = ShadowDialog.getLatestDialog();
        // After moving the calendar one month on, its day 1 lies after today, so choosing it is
        // refused with a toast and the dialog stays open.
        clickText(calendar.findViewById(R.id.calendarView), "›");
        clickText(calendar.findViewById(R.id.calendarView), "1");
        assertEquals("超出日期范围", toast());
        assertTrue(calendar.isShowing());
        // An always-true wait runs the pending main-thread work once, so a request queued by the
        // refused choice would be counted below.
        waitUntil(() -> true);
        // Only the first load fetched the track; neither the refused next-day tap nor the refused
        // calendar day loads it again.
        assertEquals(1, requests().stream().filter(l -> l.startsWith("GET Hardware/Custody/index_track")).count());
    }

    @Test
    public void withoutDevicesTheTabsShowTheirEmptyViews() {
        data("monitor/empty");
        MonitorMainActivity screen = monitorHome();
        assertEquals(View.VISIBLE, screen.homeFrag.getView().findViewById(R.id.empty_v).getVisibility());
        assertEquals(View.GONE, screen.homeFrag.getView().findViewById(R.id.content).getVisibility());
        // Opening the device tab and then the set tab creates both fragments; the wait makes sure
        // the set fragment is shown before its views are read.
        screen.findViewById(R.id.device).performClick();
        screen.findViewById(R.id.set).performClick();
        waitUntil(() -> screen.setFrag.isVisible());
        assertEquals(View.VISIBLE, screen.deviceFrag.getView().findViewById(R.id.empty_v).getVisibility());
        assertEquals(View.VISIBLE, screen.setFrag.getView().findViewById(R.id.empty_v).getVisibility());
        assertEquals(View.GONE, screen.setFrag.getView().findViewById(R.id.setv).getVisibility());
        // With no devices, no alert info is requested.
        assertNull(request("GET Hardware/Custody/alert_info"));
    }

    @Test
    public void alertLogClosesWhenTheDeviceIsDeletedNotWhenChanged() {
        Device door = bean("{id:'12',title:'大门门磁',model:'SY28013',type:'2'}", Device.class);
        DeviceInfoActivity screen = start(DeviceInfoActivity.class, new Intent().putExtra("device", door));
        // A modify event leaves the screen open, while an event built with the no-argument
        // constructor finishes it.
        EventBus.getDefault().post(new DeviceEvent(DeviceEvent.TYPE_MODIFY));
        assertFalse(screen.isFinishing());
        EventBus.getDefault().post(new DeviceEvent());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aGatewayStaysWhileOneOfItsSensorsCannotBeDeleted() throws Exception {
        sdkSignedIn();
        data("monitor/faildel");
        // A gateway bean (type '1') with a deviceid, so deleting it first deletes its sensors in
        // the cloud.
        Device gateway = bean("{id:'11',title:'客厅网关',model:'SY25009',type:'1',deviceid:'dev-gw-1'}", Device.class);
        DeviceSetActivity screen = start(DeviceSetActivity.class, new Intent().putExtra("device", gateway));
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.device_type).equals("网关"));
        root.findViewById(R.id.del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // Two deldev calls, one per sensor in the faildel answers, one of which fails.
        waitUntil(() -> requests().stream().filter(l -> l.startsWith("POST sdkapi/v1/deldev")).count() == 2);
        // The sleep and the idle wait give late callbacks time to arrive before the missing
        // gateway deletes are checked.
        Thread.sleep(500);
        waitUntil(() -> true);
        // After a failed sensor delete, the gateway is deleted neither in the cloud nor on the app
        // server, and the screen stays open.
        assertNull(request("POST sdkapi/v1/delgw"));
        assertNull(request("GET Hardware/Custody/device_del"));
        assertFalse(screen.isFinishing());

        // a second try counts its own deletes: the door sensor's second success is not the second of two
        root.findViewById(R.id.del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.submit).performClick();
        // Four calls in all: the second try sends its own two deldev calls, one fails again, so
        // the gateway delete still does not follow.
        waitUntil(() -> requests().stream().filter(l -> l.startsWith("POST sdkapi/v1/deldev")).count() == 4);
        Thread.sleep(500);
        waitUntil(() -> true);
        assertNull(request("POST sdkapi/v1/delgw"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theSdkServicesExistWhenInitReportsSuccess() {
        // account is cleared first, so a value seen in onInitSuccess shows that init itself set
        // it.
        YjshMobileSdk.account = null;
        final List<Object> seen = new ArrayList<>();
        YjshMobileSdk.getInstance().init(RuntimeEnvironment.getApplication(), Const.appKey, Const.appSecret, new SDKInitCompletedCallback() {
            public void onInitSuccess() { seen.add(YjshMobileSdk.account); }
            public void onInitFailed(String code, String msg) { seen.add(code); }
        });
        // seen.get(0) is read right after init returns, so the callback must already have run by
        // then.
        assertNotNull(seen.get(0));
    }
}
