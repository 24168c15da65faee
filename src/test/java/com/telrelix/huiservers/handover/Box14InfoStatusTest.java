/*
 * Opens the information hub for room 301 and checks that, once loaded, owner and cars read as done
 * while members still invite completion. It also checks that the status request carried community
 * 5 and room 301. Tapping the members status opens the member list with the house passed along,
 * and tapping the cars status opens the car list.
 */
package com.telrelix.huiservers.handover;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.HouseBean;

import org.junit.Test;

/** BOX-14: the information hub shows which of owner, members and cars are done and opens each. */
public class Box14InfoStatusTest extends BoxTest {

    @Test
    public void box14_showsEachPartsStatusAndOpensIt() {
        InfoReadyActivity screen = start(InfoReadyActivity.class, "house", house());
        waitUntil(() -> "已完成".equals(text(screen, R.id.statu_owner)));
        assertEquals("去完成", text(screen, R.id.statu_member));
        assertEquals("已完成", text(screen, R.id.statu_car));
        // The whole request line is compared, so any added, dropped or changed query parameter
        // fails this.
        assertEquals("GET deliverHouse/getsStatus {community_id=5, room_id=301}", request("GET deliverHouse/getsStatus"));

        click(screen, R.id.statu_member);
        Intent members = started(screen);
        assertEquals(RelationMemberListActvity.class.getName(), members.getComponent().getClassName());
        assertEquals("301", ((HouseBean) members.getSerializableExtra("house")).getRoom_id());
        click(screen, R.id.statu_car);
        assertEquals(CarListActvity.class.getName(), started(screen).getComponent().getClassName());
    }
}
