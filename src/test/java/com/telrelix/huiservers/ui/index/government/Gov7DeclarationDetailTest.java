/*
 * Opens declaration 32, passed as an int extra, and waits for its two audit rows after
 * entrust/read. It checks the declarant, the certificate type and the first row, which holds the
 * reviewer with their body in brackets and the reason.
 */
package com.telrelix.huiservers.ui.index.government;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;

public class Gov7DeclarationDetailTest extends GovTest {

    @Test
    public void gov7_showsDeclarationAndAuditTrail() {
        ZwShenbaoDetailActivity screen = start(ZwShenbaoDetailActivity.class, new Intent().putExtra("id", 32));
        ListView trail = screen.findViewById(R.id.mListView);
        waitUntil(() -> trail.getAdapter().getCount() == 2);
        assertTrue(request("GET entrust/read").contains("id=32"));
        assertEquals("王五", text(screen, R.id.tv_wt_name));
        assertEquals("身份证", text(screen, R.id.tv_zj_type));
        // Row 0 is taken as the latest entry, so the trail is read top first.
        View latest = trail.getAdapter().getView(0, null, trail);
        assertEquals("张主任(业委会)", text(latest, R.id.tv_name));
        assertEquals("证件不清", text(latest, R.id.tv_content));
    }
}
