/*
 * Opens card 31's log and checks that the first-page request uses card_order_id and p=1. It also
 * checks that amounts carry their sign: a purchase shows +50 and a charge shows -19.5.
 */
package com.telrelix.huiservers.ui.index.charge.card;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;

/** CHG-9: a card's log: a purchase adds, a charge takes away. */
public class Chg9CardLogTest extends ChargeTest {

    @Test
    public void chg9_theLogShowsTopUpsAndSpending() {
        MYCardListHistoryActivity screen = start(MYCardListHistoryActivity.class, new Intent().putExtra("id", "31"));
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("GET charge/yx_card_user_log {card_order_id=31, p=1, token=t1, tokenSecret=s1}", request("GET charge/yx_card_user_log"));
        // Rows follow the served log order, with the top-up first and then the charge.
        assertEquals("+50", text(list.getAdapter().getView(0, null, list), R.id.tv_xf_price));
        assertEquals("-19.5", text(list.getAdapter().getView(1, null, list), R.id.tv_xf_price));
    }
}
