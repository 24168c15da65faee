/*
 * Covers the handover's rule cases, each test on its own screens. The acceptance check is refused
 * when fees are unpaid or the house may not apply. It opens the category list when the house is
 * ready and the result screen while repairs are pending, and each house argument pair leads the
 * loaded data to one case. The hub and category list ignore taps made before their data arrives.
 * The member form refuses a short phone, a bad ID number and a missing relation without posting,
 * and a banner text shows with no agree button and no request.
 */
package com.telrelix.huiservers.handover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import org.junit.Test;

/** The handover's rules: the acceptance check's gates, steps tapped before their data, the member form's checks, a banner text without agreeing. */
public class HandoverRulesTest extends BoxTest {

    @Test
    public void acceptanceCheckOpensOnlyInTurn() {
        HandoverActivity unpaid = start(HandoverActivity.class, "house", house("302", "1"));
        waitUntil(() -> "未缴纳".equals(text(unpaid, R.id.statu_fee)));
        click(unpaid, R.id.house_check);
        assertEquals("请先完成费用缴纳", toast());

        // This uses the same room 303 as the ready case below but a different second value, and
        // the check is refused because the house cannot apply.
        HandoverActivity occupied = start(HandoverActivity.class, "house", house("303", "6"));
        waitUntil(() -> "待验收".equals(text(occupied, R.id.statu_handover)));
        click(occupied, R.id.house_check);
        assertEquals("该房屋不可申请验收，请联系管理员", toast());

        HandoverActivity ready = start(HandoverActivity.class, "house", house("303", "1"));
        waitUntil(() -> "待验收".equals(text(ready, R.id.statu_handover)));
        click(ready, R.id.house_check);
        assertEquals(HouseCheckCateListActivity.class.getName(), started(ready).getComponent().getClassName());

        // Room 304 loads as awaiting repair, so the same tap leads to the result screen instead of
        // the categories.
        HandoverActivity rectify = start(HandoverActivity.class, "house", house("304", "1"));
        waitUntil(() -> "待整改".equals(text(rectify, R.id.statu_handover)));
        click(rectify, R.id.house_check);
        assertEquals(HouseCheckResultActivity.class.getName(), started(rectify).getComponent().getClassName());
    }

    @Test
    public void stepsWaitForTheirData() {
        // The taps follow as soon as the banner request is logged, and the null from started()
        // shows that none of them opened a screen.
        HandoverActivity hub = start(HandoverActivity.class, intent(HandoverActivity.class, "house", house()));
        waitUntil(() -> request("GET deliverHouse/getBanner") != null);
        click(hub, R.id.banner);
        click(hub, R.id.notice);
        click(hub, R.id.house_check);
        assertNull(started(hub));

        HouseCheckCateListActivity cates = start(HouseCheckCateListActivity.class, intent(HouseCheckCateListActivity.class, "house", house()));
        waitUntil(() -> request("GET deliverHouse/getStandardCategory") != null);
        click(cates, R.id.next);
        assertNull(started(cates));
    }

    @Test
    public void memberNeedsAValidPhoneAndIdCard() {
        MemberInfoActivity screen = start(MemberInfoActivity.class, "house", house());
        ((TextView) screen.findViewById(R.id.name)).setText("王小红");
        click(screen, R.id.sex);
        choose(1);
        ((TextView) screen.findViewById(R.id.mobile)).setText("1390013900");
        click(screen, R.id.next);
        assertEquals("请输入正确的联系电话", toast());
        ((TextView) screen.findViewById(R.id.mobile)).setText("13900139000");
        ((TextView) screen.findViewById(R.id.id_num)).setText("110105194912310021");
        click(screen, R.id.next);
        assertEquals("请输入正确的身份证号", toast());
        ((TextView) screen.findViewById(R.id.id_num)).setText("11010519491231002X");
        click(screen, R.id.next);
        assertEquals("请填写与业主关系", toast());
        // No POST of any kind was logged, so none of the three refusals sent the form.
        assertNull(request("POST"));
    }

    @Test
    public void bannerTextShowsWithoutAgreeing() {
        NoticeTextActivity screen = start(NoticeTextActivity.class, "title", "详情", "in_title", "交房公告",
                "content", "<p>欢迎入住</p>", "agree", -1);
        // The HTML tags are gone from the shown text, and trim allows for whitespace around it.
        assertEquals("欢迎入住", text(screen, R.id.content).trim());
        assertEquals("交房公告", text(screen, R.id.in_title));
        assertEquals(View.GONE, screen.findViewById(R.id.agree).getVisibility());
        // The content comes in the intent, so the screen must show it without sending any request.
        assertEquals(0, requests().size());
    }
}
