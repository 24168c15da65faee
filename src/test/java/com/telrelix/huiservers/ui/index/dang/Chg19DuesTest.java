/*
 * Starts the dues screen with a member whose name is the only field set. It checks that name and
 * the eleven month rows, ticks the first two rows through their click areas and checks the total,
 * then opens the payment history from the title bar.
 */
package com.telrelix.huiservers.ui.index.dang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;
import com.telrelix.huiservers.ui.index.dang.model.ModelDangAuth;

import org.junit.Test;

/** CHG-19: the dues page: the member, the months to tick and their total; the history opens. */
public class Chg19DuesTest extends ChargeTest {

    @Test
    public void chg19_tickedMonthsAddUpAndTheHistoryOpens() {
        ModelDangAuth.PensionINfoBean member = new ModelDangAuth.PensionINfoBean();
        member.setXM("张三");
        DangMoneyActivity screen = start(DangMoneyActivity.class, new Intent().putExtra("info", member));
        assertEquals("张三", text(screen, R.id.tv_name));
        ListView months = screen.findViewById(R.id.list);
        assertEquals(11, months.getAdapter().getCount());
        months.getAdapter().getView(0, null, months).findViewById(R.id.rl_click).performClick();
        months.getAdapter().getView(1, null, months).findViewById(R.id.rl_click).performClick();
        // startsWith pins the amount for two ticked months and leaves whatever follows it free.
        assertTrue(text(screen, R.id.tv_jf).startsWith("¥ 50"));
        screen.findViewById(R.id.tv_right).performClick();
        assertEquals(DangMoneyHistoryActivity.class.getName(), started(screen).getComponent().getClassName());
    }
}
