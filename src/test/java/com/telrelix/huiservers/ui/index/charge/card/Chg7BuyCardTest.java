/*
 * Opens the card list for site S8 with agent 8. It checks the price shown for the first card and
 * then for the tapped second card, pays, and checks the created order request and the cashier
 * intent. The cashier is then started from that intent to check that it fetches the pay types for
 * a card order and lists three.
 */
package com.telrelix.huiservers.ui.index.charge.card;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.pay.UnifyPayActivity;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;

/** CHG-7: the cards sold at a site; the chosen card is ordered and goes to the cashier, which lists its pay types. */
public class Chg7BuyCardTest extends ChargeTest {

    @Test
    public void chg7_theChosenCardGoesToTheCashier() {
        CzCardListActivity screen = start(CzCardListActivity.class,
                new Intent().putExtra("type", "2").putExtra("agent_id", "8").putExtra("site_id", "S8"));
        ListView cards = screen.findViewById(R.id.list);
        waitUntil(() -> cards.getAdapter().getCount() == 2);
        // Before any tap, the first card's price, 50, is already selected.
        assertEquals("50", text(screen, R.id.tv_pay_price));
        assertEquals("仅限汽车", text(cards.getAdapter().getView(0, null, cards), R.id.type_name));
        shadowOf(cards).performItemClick(1);
        assertEquals("100", text(screen, R.id.tv_pay_price));
        screen.findViewById(R.id.tv_pay).performClick();
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // card_id 92 is the second card's id in the served data, and from_site_id is the site_id
        // extra.
        assertEquals("GET charge/yx_card_creat_order {card_id=92, from_site_id=S8, source_type=1, token=t1, tokenSecret=s1}",
                request("GET charge/yx_card_creat_order"));
        Intent cashier = started(screen);
        assertEquals(UnifyPayActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("CARD88", cashier.getStringExtra("o_id"));
        assertEquals("cz_card", cashier.getStringExtra("type"));
        UnifyPayActivity pay = start(UnifyPayActivity.class, cashier);
        ListView types = pay.findViewById(R.id.listview);
        waitUntil(() -> types.getAdapter().getCount() == 3);
        // The cashier, given type cz_card, asks for orderType=card.
        assertEquals("POST pay/payment_list {orderType=card, token=t1, tokenSecret=s1}", request("POST pay/payment_list"));
        assertEquals("微信支付", text(types.getAdapter().getView(0, null, types), R.id.tv_name));
    }
}
