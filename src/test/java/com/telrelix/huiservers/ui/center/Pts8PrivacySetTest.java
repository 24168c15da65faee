/*
 * Loads PrivacySetActivity, checks that it asks index/aboutusList for content type 1 and shows two
 * rows, then taps each row and checks where it leads. Row 0 opens WebViewDefaultActivity with
 * jump_type 6; row 1 opens PrivacyDetailActivity, which is then started from that same intent so
 * its title and text come from the extras the list passed.
 */
package com.telrelix.huiservers.ui.center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.PointsTest;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.webview.WebViewDefaultActivity;

import org.junit.Test;

/** PTS-8: the privacy settings list the privacy texts; the policy opens as a web page, the others as text. */
public class Pts8PrivacySetTest extends PointsTest {

    @Test
    public void pts8_privacyTextsOpenAndPermissionsAreReached() {
        PrivacySetActivity screen = start(PrivacySetActivity.class, null);
        ListView list = screen.findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("POST index/aboutusList {content_type=1}", request("POST index/aboutusList"));

        shadowOf(list).performItemClick(0);
        Intent policy = started(screen);
        assertEquals(WebViewDefaultActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(6, policy.getIntExtra("jump_type", 0));

        shadowOf(list).performItemClick(1);
        Intent text = started(screen);
        assertEquals(PrivacyDetailActivity.class.getName(), text.getComponent().getClassName());
        PrivacyDetailActivity detail = start(PrivacyDetailActivity.class, text);
        assertEquals("个人信息收集清单", text(detail, R.id.title));
        assertEquals("我们收集手机号用于登录。", text(detail, R.id.tv_content));

        // The permissions entry is a separate button outside the list.
        screen.findViewById(R.id.qxset).performClick();
        assertEquals(QuanXianguanliListActivity.class.getName(), started(screen).getComponent().getClassName());
    }
}
