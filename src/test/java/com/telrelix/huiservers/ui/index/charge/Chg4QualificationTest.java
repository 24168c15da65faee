/*
 * Opens the qualification screen for operator id 7 and checks the agent_show request and the two
 * labelled text fields. It also checks that two certificate views are added to the container and
 * that tapping the licence image starts the image preview activity.
 */
package com.telrelix.huiservers.ui.index.charge;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.telrelix.huiservers.R;

import org.junit.Test;

/** CHG-4: the operator's qualification, with its extra certificates; the licence opens full size. */
public class Chg4QualificationTest extends ChargeTest {

    @Test
    public void chg4_theOperatorShowsWithItsCertificates() {
        ChargeZizhiActivity screen = start(ChargeZizhiActivity.class, new Intent().putExtra("id", "7"));
        // Waits for the name to fill, because the answer is bound asynchronously.
        waitUntil(() -> text(screen, R.id.tv_name).length() > 0);
        assertEquals("GET charge/agent_show {id=7, token=t1, tokenSecret=s1}", request("GET charge/agent_show"));
        assertEquals("运营商：绿能运营", text(screen, R.id.tv_name));
        assertEquals("所在地区：北京市", text(screen, R.id.tv_city));
        // The two children come from the served certificates.
        assertEquals(2, ((LinearLayout) screen.findViewById(R.id.ly_view)).getChildCount());
        screen.findViewById(R.id.img_zhizhao).performClick();
        assertEquals(ImagePreviewDelActivity.class.getName(), started(screen).getComponent().getClassName());
    }
}
