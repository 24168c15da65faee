/*
 * Deletes the second of two cars through the confirmation dialog, then expects the list to shrink
 * to one and the delete request to name car 32. The add button opens the edit screen, which is
 * then started on its own. Saving an empty plate is refused, while a plate typed with surrounding
 * spaces is posted trimmed, along with community, company and room.
 */
package com.telrelix.huiservers.handover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import org.junit.Test;

/** BOX-17: the cars are listed, one is deleted, and a plate is added. */
public class Box17CarsTest extends BoxTest {

    @Test
    public void box17_deletesACarAndAddsAPlate() {
        CarListActvity list = start(CarListActvity.class, "house", house());
        ListView rows = list.findViewById(R.id.listview);
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.del).performClick();
        confirm();
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        assertTrue(request("GET deliverHouse/delPark").contains("id=32"));

        click(list, R.id.tv_right);
        assertEquals(CarInfoEditActivity.class.getName(), started(list).getComponent().getClassName());
        CarInfoEditActivity add = start(CarInfoEditActivity.class, "house", house());
        click(add, R.id.next);
        assertEquals("请输入车牌号", toast());
        ((TextView) add.findViewById(R.id.car_no)).setText(" 京C24680 ");
        click(add, R.id.next);
        waitUntil(add::isFinishing);
        assertEquals("POST deliverHouse/addPark {community_id=5, company_id=3, parkNumber=京C24680, room_id=301}",
                request("POST deliverHouse/addPark"));
    }
}
