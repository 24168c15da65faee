/*
 * Drives the gateway wizard: the Wi-Fi step, the guide, then the hotspot step, which moves on only
 * once the phone is on the gateway's hotspot. The connect screen binds through the SDK. With a
 * good network it starts DeviceBindActivity with the new Gateway. With "BadWiFi" it starts the
 * failure page, whose green and blue light rows open help pages, and retry closes the help page.
 */
package com.telrelix.huiservers.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.monitor.bean.Gateway;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** MON-7: Wi-Fi, guide, the gateway's hotspot, binding through the SDK; failure and help pages. */
public class Mon7GatewayWizardTest extends MonitorTest {

    /** From the Wi-Fi step to the screen the gateway is bound on (the gateway joins "ssid" with "pwd"). */
    private Intent throughTheGuide(String ssid, String pwd) {
        // Puts the phone on ssid so the Wi-Fi step shows it as the network to join.
        wifi(ssid);
        GatewayWiffActivity wifi = start(GatewayWiffActivity.class, null);
        assertEquals(ssid, text(wifi.getWindow().getDecorView(), R.id.netssid));
        wifi.findViewById(R.id.next).performClick();
        // Next with an empty password must stop at the password toast; the second tap below goes
        // on.
        assertEquals("请输入wifi密码", toast());
        ((EditText) wifi.findViewById(R.id.pwd)).setText(pwd);
        wifi.findViewById(R.id.next).performClick();

        // Each step is started from the intent the step before it launched, so the SSID and
        // password travel along.
        GatewayGuideActivity guide = start(GatewayGuideActivity.class, started(wifi));
        guide.findViewById(R.id.next).performClick();
        // A controller is kept instead of start() so the screen can be paused and resumed later.
        ActivityController<GatewayGuide2Activity> hotspot = Robolectric.buildActivity(GatewayGuide2Activity.class, started(guide)).setup();
        // While the phone is not on the gateway's hotspot, this step must not move on.
        assertNull(started(hotspot.get()));
        wifi("IKMESH-GW-0001");
        // After switching to the gateway's hotspot, a pause and resume makes the screen check the
        // network again and start the connect screen.
        hotspot.pause().resume();
        return started(hotspot.get());
    }

    @Test
    public void mon7_bindsAGatewayThroughTheWizard() throws Exception {
        sdkSignedIn();
        Intent connect = throughTheGuide("HomeWiFi", "ab");
        assertEquals(GatewayConnectActivity.class.getName(), connect.getComponent().getClassName());
        ActivityController<GatewayConnectActivity> binding = Robolectric.buildActivity(GatewayConnectActivity.class, connect).setup();
        // Binding runs in the background; the wait ends once the connect screen has launched its
        // next screen.
        waitUntil(() -> shadowOf(binding.get()).peekNextStartedActivity() != null);
        binding.destroy();

        // Only the SSID differs from the SDK test's setwifi line, because this run joins HomeWiFi
        // with the same password "ab".
        assertEquals("GET setwifi {pwd=YWI-, scannable=true, ssid=SG9tZVdpRmk-, type=SY25009, uuid=1001}", request("GET setwifi"));
        Intent bind = started(binding.get());
        assertEquals(DeviceBindActivity.class.getName(), bind.getComponent().getClassName());
        Gateway gateway = (Gateway) bind.getSerializableExtra("gateway");
        // The new gateway's device id, gwid and model travel to the bind screen in one Gateway
        // extra.
        assertEquals("dev-gw-1 GW-0001 SY25009", gateway.getDeviceid() + " " + gateway.getGwid() + " " + gateway.getModle());
    }

    @Test
    public void mon7_failedBindLeadsToTheHelpPages() throws Exception {
        sdkSignedIn();
        // "BadWiFi" is the network under which binding fails, so the connect screen starts the
        // failure page instead.
        ActivityController<GatewayConnectActivity> binding = Robolectric.buildActivity(GatewayConnectActivity.class, throughTheGuide("BadWiFi", "ab")).setup();
        waitUntil(() -> shadowOf(binding.get()).peekNextStartedActivity() != null);
        binding.destroy();
        GatewayConnFailActivity fail = start(GatewayConnFailActivity.class, started(binding.get()));

        fail.findViewById(R.id.green_light).performClick();
        GatewayProblemActivity green = start(GatewayProblemActivity.class, started(fail));
        // The green light means the gateway did not reach the home Wi-Fi; the page opens with that
        // explanation.
        assertEquals("该状态说明未能连接到工作wifi，请检查：", text(green.getWindow().getDecorView(), R.id.problem));
        fail.findViewById(R.id.blue_light).performClick();
        GatewayProblemActivity blue = start(GatewayProblemActivity.class, started(fail));
        // The blue light page shows the resolve part and hides the problem part.
        assertEquals(View.VISIBLE, blue.findViewById(R.id.resolve).getVisibility());
        assertEquals(View.INVISIBLE, blue.findViewById(R.id.problem_v).getVisibility());
        // Retry closes the help page.
        blue.findViewById(R.id.retry).performClick();
        assertEquals(true, blue.isFinishing());
    }
}
