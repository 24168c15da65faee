/*
 * Follows binding across two screens. A scanned result fills the code field, and bind then starts
 * the family picker with that dn. The picker names the box from the dn and loads the family list,
 * and next sends bind_device with the chosen member. After that it starts the network set-up
 * screen and closes itself and the bind screen. Each screen is built by hand from what the
 * previous one sent, because started() only hands back the intent.
 */
package com.telrelix.huiservers.ui.medicalbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.scan.CustomCaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** BOX-3: a box is bound by its typed or scanned code to a chosen family member, then set up. */
public class Box3BindTest extends BoxTest {

    @Test
    public void box3_bindsTheScannedBoxToAFamilyMember() {
        // The camera permission is granted up front so that the scan tap can go on to start the
        // capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BoxBindActivity screen = start(BoxBindActivity.class);
        // Bind stays disabled while no code has been entered or scanned.
        assertFalse(screen.findViewById(R.id.bind).isEnabled());
        click(screen, R.id.scan);
        Intent scan = started(screen);
        assertEquals(CustomCaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan returns a whole URL, and the screen keeps only its dn query value, so the code
        // field reads XMJY0003.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(Intents.Scan.RESULT, "http://box.example/bind?dn=XMJY0003"));
        assertEquals("XMJY0003", text(screen, R.id.code));
        // Lets a second of posted main-looper work run before bind is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(screen, R.id.bind);
        Intent family = started(screen);
        assertEquals("XMJY0003", family.getStringExtra("dn"));

        // The picker is built with the same dn that the family intent carried.
        BoxBindFamilyActivity pick = start(BoxBindFamilyActivity.class, "dn", "XMJY0003");
        // The default box name is built from the dn's last four characters: XMJY0003 gives 0003.
        assertEquals("智能药盒0003", text(pick, R.id.box_name));
        waitUntil(() -> request("GET Hardware/MedicalKit/family_list") != null);
        // Two family chips appear only after the family_list response has been handled.
        waitUntil(() -> ((com.zhy.view.flowlayout.TagFlowLayout) pick.findViewById(R.id.family)).getChildCount() == 2);
        click(pick, R.id.next);
        waitUntil(() -> "绑定成功".equals(toast()));
        String bind = request("GET Hardware/MedicalKit/bind_device");
        // The bind request must carry the dn, the chosen member's id and name, and the default
        // title.
        assertTrue(bind, bind.contains("dn=XMJY0003") && bind.contains("p_id=7") && bind.contains("patient_name=张大爷")
                && bind.contains("title=智能药盒0003"));
        assertEquals(NetConfigActivity.class.getName(), started(pick).getComponent().getClassName());
        // A successful bind closes the picker and also the bind screen behind it.
        assertTrue(pick.isFinishing());
        assertTrue(screen.isFinishing());
    }
}
