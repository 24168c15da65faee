/*
 * The base class supplies the property data and a signed-in user for five tests. Two tests drive
 * the invoice application form, checking the order of its validations and that a refused
 * application leaves it open. One reads an issuing invoice's detail, and one follows the house
 * picker into the vote messages. The last deletes an unpaid order through its confirm dialog, with
 * this instance registered on the default EventBus so onEvent records the event the deletion
 * posts.
 */
package com.telrelix.huiservers.ui.index.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.index.message.MessageZwListActivity;
import com.telrelix.huiservers.ui.index.property.bean.InvoiceDetail;
import com.telrelix.huiservers.ui.index.property.bean.ModelPropertyPay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

/** Property rules: invoice forms and states, and deleting an unpaid order. */
public class PropertyRulesTest extends PropertyTest {

    /**
     * Set by onEvent and stays null unless an event arrives while the test is registered.
     */
    private ModelPropertyPay deleted;

    /**
     * EventBus finds this method by the annotation. It is only reachable between register and
     * unregister in the deletion test.
     */
    @Subscribe
    public void onEvent(ModelPropertyPay event) {
        deleted = event;
    }

    @Test
    public void savedTitlesNeedATitleTypeAndARefusedApplicationStays() {
        // Type 0 with both order ids; the ids come back as parameters in the request below.
        AddInvoiceActivity screen = start(AddInvoiceActivity.class, new Intent().putExtra("type", 0).putExtra("fee_order_merge_id", "M9").putExtra("fee_order_id", "F9"));
        screen.findViewById(R.id.select_head).performClick();
        assertEquals("请先选择抬头类型", toast());
        screen.findViewById(R.id.taitou_type_name).performClick();
        ((ListView) dialog().findViewById(R.id.list)).performItemClick(null, 0, 0);
        assertEquals(View.GONE, screen.findViewById(R.id.ly_unit).getVisibility());
        ((EditText) screen.findViewById(R.id.taitou_name)).setText("张三");
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("收票邮箱不能为空", toast());
        ((EditText) screen.findViewById(R.id.et_email)).setText("a@b.cn");
        screen.findViewById(R.id.tv_commit).performClick();
        // The backend refuses this order and the refusal shows as a toast; the wait covers the
        // asynchronous round trip.
        waitUntil(() -> "该订单已申请开票".equals(toast()));
        assertEquals("GET propertyInvoicing/apply_for_invoicing {email=a@b.cn, fee_order_id=F9, fee_order_merge_id=M9, heading_type=1, invoice_header=张三, invoice_type=1, source=2, token=t1, tokenSecret=s1}",
                request("GET propertyInvoicing/apply_for_invoicing"));
        // A refused application does not finish the form.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aSavedTitleWithoutAnEmailIsEditedWithABlankEmail() {
        // The JSON has no email field, so Gson leaves the title's email null.
        InvoiceDetail title = new Gson().fromJson("{\"id\":\"21\",\"heading_type\":\"1\",\"invoice_header\":\"张三\"}", InvoiceDetail.class);
        // Type 2 with an info extra opens the form to edit that saved title.
        AddInvoiceActivity screen = start(AddInvoiceActivity.class, new Intent().putExtra("type", 2).putExtra("info", title));
        assertEquals("", text(screen, R.id.et_email));
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("收票邮箱不能为空", toast());
        // No add_rise request is logged, so the empty email stops the save before any request.
        assertNull(request("GET propertyInvoicing/add_rise"));
    }

    @Test
    public void anInvoiceBeingIssuedShowsNoVoidStepAndAUnitsTaxNumber() {
        InvoiceDetailActivity screen = start(InvoiceDetailActivity.class, new Intent().putExtra("id", "15").putExtra("type", 1));
        waitUntil(() -> "开票中".equals(text(screen, R.id.tvStatus)));
        // In this state the step view txt4 and the bottom bar are both hidden, unlike rejected
        // invoice 14, whose bottom bar shows.
        assertEquals(View.GONE, screen.findViewById(R.id.txt4).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ry_bottom).getVisibility());
        assertEquals("TAX1", text(screen, R.id.shuihao));
        assertEquals("专用发票", text(screen, R.id.novice_type));
    }

    @Test
    public void aHousePickedForTheMessageHallOpensItsVoteMessages() {
        // With wuye_type zw_message the picker starts the message list and finishes itself, rather
        // than returning a result as it does for work_order.
        HouseListActivity houses = start(HouseListActivity.class, new Intent().putExtra("wuye_type", "zw_message"));
        ListView list = houses.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 0, 0);
        Intent messages = started(houses);
        assertEquals(MessageZwListActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("7", ((HouseBean) messages.getSerializableExtra("modelhouse")).getRoom_id());
        assertTrue(houses.isFinishing());
    }

    @Test
    public void anUnpaidOrderIsDeletedOnlyAfterConfirming() {
        PropertyPayActivity screen = start(PropertyPayActivity.class, new Intent().putExtra("room_id", "7").putExtra("company_id", "2").putExtra("community_id", "3"));
        ListView list = screen.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Registered only once the list has loaded and always unregistered in finally, so a
        // failing assertion cannot leave this instance on the shared default bus.
        EventBus.getDefault().register(this);
        try {
            list.getAdapter().getView(0, null, list).findViewById(R.id.bt_delete).performClick();
            // Cancelling must send nothing, and the null request line shows no delete was logged.
            dialog().findViewById(R.id.cancel).performClick();
            assertNull(request("GET property/tobepaid_order_delete"));
            list.getAdapter().getView(0, null, list).findViewById(R.id.bt_delete).performClick();
            dialog().findViewById(R.id.submit).performClick();
            // The count drops from 2 to 1 only after the delete is answered.
            waitUntil(() -> list.getAdapter().getCount() == 1);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("GET property/tobepaid_order_delete {order_num=P100, token=t1, tokenSecret=s1}", request("GET property/tobepaid_order_delete"));
        assertTrue(deleted != null);
    }
}
