/*
 * Lists the user's charge cards, with charge_type taken from jump_type 2 and page 1 requested. It
 * checks that a card with no balance shows 0元 with its mark view visible, and that tapping the
 * first card opens its log with its id.
 */
package com.telrelix.huiservers.ui.index.charge.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;

/** CHG-8: the user's car charge cards; a spent card is marked, a card opens its log. */
public class Chg8MyCardsTest extends ChargeTest {

    @Test
    public void chg8_theCardsShowAndOneOpensItsLog() {
        MYCardListActivity screen = start(MYCardListActivity.class, new Intent().putExtra("jump_type", 2));
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("GET charge/yx_card_user {charge_type=2, p=1, token=t1, tokenSecret=s1}", request("GET charge/yx_card_user"));
        View spent = list.getAdapter().getView(1, null, list);
        assertEquals("0元", text(spent, R.id.tv_price));
        // Row 1 is the spent card in the served data.
        assertEquals(View.VISIBLE, spent.findViewById(R.id.iv_shixiao).getVisibility());
        shadowOf(list).performItemClick(0);
        Intent log = started(screen);
        assertEquals(MYCardListHistoryActivity.class.getName(), log.getComponent().getClassName());
        // The log is keyed by the card's own id, 31, which the log screen sends as card_order_id
        // in CHG-9.
        assertEquals("31", log.getStringExtra("id"));
    }
}
