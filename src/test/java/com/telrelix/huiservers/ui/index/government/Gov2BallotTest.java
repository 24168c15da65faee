/*
 * Exercises the ballot screen. vote builds a model from JSON with id 5 and the given statuses.
 * open starts the screen with the test house, an owner of the given type and that model, then
 * waits for three topic views. options finds one topic's option list. The test picks answers, is
 * stopped once by the rules check, then posts voting/voting as JSON and closes.
 */
package com.telrelix.huiservers.ui.index.government;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;
import com.telrelix.huiservers.ui.index.government.model.ModelTpList;

import org.junit.Test;

public class Gov2BallotTest extends GovTest {

    /**
     * Both statuses are spliced into the JSON text without escaping, so they must not contain
     * quotes.
     */
    static ModelTpList.ItemsBean vote(String status, String voted) {
        return new Gson().fromJson("{\"id\":5,\"subject\":\"小区停车位改造\",\"voting_status\":\"" + status + "\",\"voting_status1\":\""
                + voted + "\"}", ModelTpList.ItemsBean.class);
    }

    static ZwTouPiaoDetailActivity open(ModelTpList.ItemsBean vote, String ownerType) {
        ZwTouPiaoDetailActivity screen = start(ZwTouPiaoDetailActivity.class, new Intent().putExtra("modelhouse", house())
                .putExtra("owner_info", owner(ownerType)).putExtra("modeltpList", vote));
        LinearLayout topics = screen.findViewById(R.id.ll_container);
        waitUntil(() -> topics.getChildCount() == 3);
        return screen;
    }

    static ListView options(ZwTouPiaoDetailActivity screen, int topic) {
        return ((LinearLayout) screen.findViewById(R.id.ll_container)).getChildAt(topic).findViewById(R.id.mListView);
    }

    @Test
    public void gov2_votesWithRulesAgreedAsJson() {
        ZwTouPiaoDetailActivity screen = open(vote("投票中", "未投票"), "2");
        assertEquals("75", text(screen, R.id.tv_wt));
        row(options(screen, 0), 1);
        row(options(screen, 1), 0);
        // Topic 1 takes two answers, rows 0 and 2, and both go out in one option array as 121 and
        // 123; topic 2 is left untouched and the vote is still posted.
        row(options(screen, 1), 2);

        screen.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请先同意投票规则", toast());
        screen.findViewById(R.id.agree).performClick();
        screen.findViewById(R.id.tv_confirm).performClick();

        String line = awaitRequest("POST voting/voting");
        assertTrue(line, line.contains("\"voting_id\":5"));
        // entrust_id "4" comes with owner type "2"; the other tests in this package use owner type
        // "1".
        assertTrue(line, line.contains("\"entrust_id\":\"4\""));
        assertTrue(line, line.contains("\"token\":\"t1\""));
        assertTrue(line, line.contains("{\"id\":11,\"name\":\"是否改造\",\"option\":[{\"id\":112,\"name\":\"反对\"}]}"));
        assertTrue(line, line.contains("{\"id\":12,\"name\":\"改造方式\",\"option\":[{\"id\":121,\"name\":\"地面\"},{\"id\":123,\"name\":\"立体\"}]}"));
        waitUntil(screen::isFinishing);
    }
}
