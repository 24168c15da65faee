package com.telrelix.huiservers.ui.index.dang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;

/** CHG-22: a new visit log needs its text; it is sent for the household. */
public class Chg22AddVisitTest extends ChargeTest {

    @Test
    public void chg22_theVisitIsSentOnceItHasText() {
        AddLhActivity screen = start(AddLhActivity.class, new Intent().putExtra("lh_id", "72"));
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("工作内容不能为空", toast());
        assertNull(request("GET Party/lianHuLogAdd"));
        ((EditText) screen.findViewById(R.id.et_content)).setText("上门送药");
        aSecondLater();
        screen.findViewById(R.id.tv_commit).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("GET Party/lianHuLogAdd {content=上门送药, lianhu_id=72, token=t1, tokenSecret=s1, uid=1, url=Party/lianHuLogAdd}",
                request("GET Party/lianHuLogAdd"));
    }
}
