/*
 * Loads the acceptance result for the house and checks the overall status, the house name, and
 * that both inspection records are shown. The second record carries the next check date, a failed
 * answer, its repair note and a visible rectification section. Tapping its image opens the image
 * picker's preview screen.
 */
package com.telrelix.huiservers.handover;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import org.junit.Test;

/** BOX-22: the acceptance result shows its state and every inspection record, the later one with its faults and repairs. */
public class Box22ResultTest extends BoxTest {

    @Test
    public void box22_showsEveryRecordWithItsFaults() {
        HouseCheckResultActivity screen = start(HouseCheckResultActivity.class, "house", house());
        ViewGroup records = screen.findViewById(R.id.record_group);
        // Records are added after loading, so both must exist before the second one is read.
        waitUntil(() -> records.getChildCount() == 2);
        assertEquals("待整改", text(screen, R.id.tv_status));
        assertEquals("阳光花园1栋2单元301", text(screen, R.id.house_name));
        View second = records.getChildAt(1);
        assertEquals("下次验房时间:2026-01-01", text(second, R.id.next_time));
        assertEquals("否", text(second, R.id.statu));
        assertEquals("已更换", text(second, R.id.re_note));
        assertEquals(View.VISIBLE, second.findViewById(R.id.rectification).getVisibility());
        second.findViewById(R.id.img).performClick();
        assertEquals(ImagePreviewDelActivity.class.getName(), started(screen).getComponent().getClassName());
    }
}
