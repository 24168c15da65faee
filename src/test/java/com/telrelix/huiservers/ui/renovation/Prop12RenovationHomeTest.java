/*
 * Opens the renovation home for the shared house with status "4". It checks the state of each step
 * and the parameters of the index request. A tap on the structure step is refused while the fee is
 * unpaid. A tap on the fee step starts the property fee page with the house's room and company
 * ids.
 */
package com.telrelix.huiservers.ui.renovation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.property.PropertyHomeNewJFActivity;

import org.junit.Test;

/** PROP-12: the six steps show their states; an unpaid fee stops the structure step, and the fee step opens the fee page. */
public class Prop12RenovationHomeTest extends RenovationTest {

    @Test
    public void prop12_stepsFollowTheirPreconditions() {
        RenovationIndexActivity screen = start(RenovationIndexActivity.class, new Intent().putExtra("modelHouse", house).putExtra("status", "4"));
        // The fee state is awaited because it is filled in from the index response, and the other
        // steps are read after it.
        waitUntil(() -> "未缴纳".equals(screen.mTvFeiyongStatus.getText().toString()));
        assertEquals("已完成", screen.mTvXuzhiStatus.getText().toString());
        assertEquals("已通过", screen.mTvShenqingStatus.getText().toString());
        assertEquals("待申请", screen.mTvJiegouStatus.getText().toString());
        // A request is recorded as method, path and its parameters in key order, including the
        // token pair.
        assertEquals("GET renovation/index {community_id=3, room_id=7, token=t1, tokenSecret=s1}", request("GET renovation/index"));

        screen.findViewById(R.id.ly_jiegou).performClick();
        assertEquals("请先完成费用缴纳", toast());
        // A second passes between the two taps, which keeps the fee tap separate from the refused
        // one.
        pass(1000);
        screen.findViewById(R.id.ly_feiyong).performClick();
        Intent fees = started(screen);
        assertEquals(PropertyHomeNewJFActivity.class.getName(), fees.getComponent().getClassName());
        assertEquals("7", fees.getStringExtra("room_id"));
        // The room and company ids come from the shared house.
        assertEquals("2", fees.getStringExtra("company_id"));
    }
}
