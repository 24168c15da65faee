/*
 * Checks the message hall. MessageIndexActivity loads four categories, shows an unread count on
 * the property row and hides it on a row with none. Rows 0, 2 and 3 open the property list, the
 * monitor screen and the house list, and the house list is tagged with wuye_type zw_message.
 */
package com.telrelix.huiservers.ui.index.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;
import com.telrelix.huiservers.ui.index.property.HouseListActivity;

import org.junit.Test;

public class Gov13MessageHallTest extends GovTest {

    @Test
    public void gov13_listsCategoriesAndOpensThem() {
        MessageIndexActivity screen = start(MessageIndexActivity.class, null);
        ListView list = screen.findViewById(R.id.listview);
        // The categories arrive asynchronously, and the adapter holds four rows once they have
        // loaded.
        waitUntil(() -> list.getAdapter().getCount() == 4);
        View property = list.getAdapter().getView(0, null, list);
        assertEquals("物业消息", text(property, R.id.tv_name));
        assertEquals("3", text(property, R.id.num));
        // Row 1 has no count, so its count view is GONE rather than showing zero.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.num).getVisibility());
        assertEquals("政务服务", text(list.getAdapter().getView(3, null, list), R.id.tv_name));

        row(list, 0);
        assertEquals(MessagePropertyListActivity.class.getName(), started(screen).getComponent().getClassName());
        row(list, 2);
        assertEquals(MessageMonitorActivity.class.getName(), started(screen).getComponent().getClassName());
        row(list, 3);
        // Row 3 opens no message list directly; it goes through the house list.
        Intent houses = started(screen);
        assertEquals(HouseListActivity.class.getName(), houses.getComponent().getClassName());
        assertEquals("zw_message", houses.getStringExtra("wuye_type"));
    }
}
