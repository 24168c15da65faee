/*
 * Drives the handover hub for one house and checks each of the four steps' status texts once the
 * data loads. It then checks which screen or message each tap leads to. The banner tap passes its
 * HTML content with agree set to -1, and the fee step passes room id 301. The acceptance check is
 * refused with a toast while the notice step is unfinished. Posting a HandoverStatuEvent must make
 * the hub load again, which shows as a second banner request.
 */
package com.telrelix.huiservers.handover;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.property.PropertyHomeNewJFActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** BOX-13: the handover hub shows the banner and the four steps' states and opens each step. */
public class Box13HandoverHubTest extends BoxTest {

    @Test
    public void box13_showsTheStepsAndOpensThem() {
        HandoverActivity screen = start(HandoverActivity.class, "house", house());
        // The statuses fill in only after loading, so the handover one is awaited before the other
        // three are read.
        waitUntil(() -> "待验收".equals(text(screen, R.id.statu_handover)));
        assertEquals("已完成", text(screen, R.id.statu_info));
        assertEquals("未完成", text(screen, R.id.statu_note));
        assertEquals("已缴纳", text(screen, R.id.statu_fee));

        click(screen, R.id.banner);
        Intent banner = started(screen);
        assertEquals(NoticeTextActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals("<p>欢迎入住阳光花园，交房流程请按步骤完成。</p>", banner.getStringExtra("content"));
        // The expected -1 differs from the default of 0, so the assertion fails if the extra is
        // missing instead of passing on the default.
        assertEquals(-1, banner.getIntExtra("agree", 0));
        click(screen, R.id.info_ready);
        assertEquals(InfoReadyActivity.class.getName(), started(screen).getComponent().getClassName());
        click(screen, R.id.notice);
        assertEquals(HandoverNoteActivity.class.getName(), started(screen).getComponent().getClassName());
        click(screen, R.id.fee);
        Intent fee = started(screen);
        assertEquals(PropertyHomeNewJFActivity.class.getName(), fee.getComponent().getClassName());
        assertEquals("301", fee.getStringExtra("room_id"));
        click(screen, R.id.house_check);
        assertEquals("请先完成交房须知", toast());

        EventBus.getDefault().post(new HandoverStatuEvent());
        waitUntil(() -> requests().stream().filter(line -> line.startsWith("GET deliverHouse/getBanner")).count() == 2);
    }
}
