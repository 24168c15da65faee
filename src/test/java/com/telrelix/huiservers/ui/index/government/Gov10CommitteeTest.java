/*
 * Opens the owners' committee screen for the test house and waits for its two member views. It
 * checks that the community name goes out in yeweihui/detail, then reads the director's name and
 * the second member's role and name line.
 */
package com.telrelix.huiservers.ui.index.government;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;

public class Gov10CommitteeTest extends GovTest {

    @Test
    public void gov10_showsTheCommittee() {
        ZwYeWeiActivity screen = start(ZwYeWeiActivity.class, new Intent().putExtra("modelhouse", house()));
        LinearLayout members = screen.findViewById(R.id.ly_view);
        waitUntil(() -> members.getChildCount() == 2);
        assertTrue(request("GET yeweihui/detail").contains("community_name=阳光小区"));
        assertEquals("张主任", text(screen, R.id.tv_d_name));
        assertEquals("委员", text(members.getChildAt(1), R.id.tv_gw));
        // Name and phone share one text, joined by four spaces.
        assertEquals("钱七    13700000011", text(members.getChildAt(1), R.id.tv_name));
    }
}
