/*
 * Opens the structure result for request 52 as the latest one. It checks the status, the detail
 * request, the inflated category rows and the remark. The submit area is shown, and its button
 * opens the request form in edit mode.
 */
package com.telrelix.huiservers.ui.renovation;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelCompetList;

import org.junit.Test;

/** PROP-19: a structure result lists each category with its note; the latest one to be rectified offers a new request. */
public class Prop19AcceptanceResultTest extends RenovationTest {

    @Test
    public void prop19_aResultToBeRectified() {
        // The request model brings the community, room and company ids that the detail request
        // sends.
        ModelCompetList request = new Gson().fromJson("{\"id\":\"52\",\"status\":\"3\",\"communityId\":\"3\",\"roomId\":\"7\",\"company_id\":\"2\"}", ModelCompetList.class);
        // is_first "yes" marks this as the latest request, which is what shows the submit area
        // below.
        RenovationJiegouDetailActivity screen = start(RenovationJiegouDetailActivity.class, new Intent().putExtra("modelCompet", request).putExtra("is_first", "yes"));
        waitUntil(() -> "待整改".equals(text(screen, R.id.tv_status)));
        // check_type=1 is sent although the model holds no such field.
        assertEquals("GET renovation/apply_accept_detail {check_type=1, community_id=3, company_id=2, id=52, room_id=7, token=t1, tokenSecret=s1}",
                request("GET renovation/apply_accept_detail"));
        LinearLayout categories = screen.findViewById(R.id.ly_addview);
        // One row is inflated into ly_addview for each category in the result, which makes two
        // here.
        assertEquals(2, categories.getChildCount());
        assertEquals("墙体", ((TextView) categories.getChildAt(0).findViewById(R.id.tv_tag_name)).getText().toString());
        assertEquals("有裂缝", ((TextView) categories.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("承重墙不得拆改", text(screen, R.id.tv_beizhu));
        // A latest result to be rectified shows the submit area.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ly_submit).getVisibility());
        screen.findViewById(R.id.submit).performClick();
        Intent again = started(screen);
        assertEquals(CommitJieGou_jungongActivity.class.getName(), again.getComponent().getClassName());
        // The new request opens in edit mode, like the list's own action.
        assertEquals("edit", again.getStringExtra("jump"));
    }
}
