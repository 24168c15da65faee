/*
 * UI tests for the government screens' rules. A ballot refuses to confirm until its single-choice
 * and multiple-choice topics are answered, caps a multiple-choice topic at two options, and
 * becomes read-only once closed. The vote list requests page 1 again after a ModelTpCommit event,
 * an evaluated plan ignores taps and hides confirm, and a failed community authentication leaves
 * the form open. Each test opens a screen through GovTest helpers, drives it with clicks and
 * checks toasts, views or the recorded request lines.
 */
package com.telrelix.huiservers.ui.index.government;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;
import com.telrelix.huiservers.ui.index.government.model.ModelTpCommit;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** Rules of the ballot, the vote list, the evaluation and the authentication. */
public class GovernmentRulesTest extends GovTest {

    @Test
    public void ballotKeepsTheChoiceLimitAndAsksForEveryTopic() {
        ZwTouPiaoDetailActivity screen = Gov2BallotTest.open(Gov2BallotTest.vote("投票中", "未投票"), "1");
        screen.findViewById(R.id.agree).performClick();
        // Confirming before any option is picked fails on the single-choice check, so the
        // single-choice check runs before the multiple-choice one.
        screen.findViewById(R.id.tv_confirm).performClick();
        assertEquals("有单选框为空", toast());
        // Answering the single-choice topic (list 0, row 0) moves the failure on to the
        // multiple-choice topic.
        row(Gov2BallotTest.options(screen, 0), 0);
        screen.findViewById(R.id.tv_confirm).performClick();
        assertEquals("有复选框为空", toast());

        ListView multi = Gov2BallotTest.options(screen, 1);
        row(multi, 0);
        row(multi, 1);
        // A third pick on list 1 goes over the limit of two, so the toast appears and row 2 stays
        // unselected.
        row(multi, 2);
        assertEquals("该题最多只能选择2个选项", toast());
        // getView with a null convertView builds a new row from the adapter's data, so isSelected
        // shows the adapter's state and not that of a clicked view; later checks use the same
        // method.
        assertFalse(multi.getAdapter().getView(2, null, multi).findViewById(R.id.iv_select).isSelected());
        // With one single-choice answer and two multiple-choice answers the ballot is complete, so
        // confirm posts voting/voting.
        screen.findViewById(R.id.tv_confirm).performClick();
        String line = awaitRequest("POST voting/voting");
        assertFalse("the owner himself votes without an entrust id", line.contains("entrust_id"));
    }

    @Test
    public void closedBallotIsReadOnly() {
        // The vote is in the closed state, so the confirm button shows the closed label, the agree
        // row is hidden and taps select nothing.
        ZwTouPiaoDetailActivity screen = Gov2BallotTest.open(Gov2BallotTest.vote("已截止", "未投票"), "1");
        assertEquals("投票已截止", text(screen, R.id.tv_confirm));
        assertEquals(View.GONE, screen.findViewById(R.id.ly_agree).getVisibility());
        ListView single = Gov2BallotTest.options(screen, 0);
        row(single, 0);
        assertFalse(single.getAdapter().getView(0, null, single).findViewById(R.id.iv_select).isSelected());
    }

    @Test
    public void voteListReloadsItsFirstPageAfterAVote() {
        // The list gets the house and owner "1", the same extras the ballot screen is opened with.
        start(ZwTouPiaoListActivity.class, new Intent().putExtra("modelhouse", house())
                .putExtra("owner_info", owner("1")));
        awaitRequest("GET voting/list");
        data("gov");
        EventBus.getDefault().post(new ModelTpCommit());
        // The reload that follows the event must start again from page 1.
        assertTrue(awaitRequest("GET voting/list").contains("page=1"));
    }

    @Test
    public void evaluatedPlanCannotBeAnsweredAgain() {
        // pj_status 1 marks the plan as already evaluated; the screen adds one child view per
        // question to ll_container.
        ZwPingJiaDetailActivity screen = start(ZwPingJiaDetailActivity.class, new Intent().putExtra("id", "7").putExtra("pj_status", 1)
                .putExtra("modelhouse", house()).putExtra("owner_info", owner("1")));
        LinearLayout questions = screen.findViewById(R.id.ll_container);
        // The questions load asynchronously, so the test waits for all three child views before
        // tapping any of them.
        waitUntil(() -> questions.getChildCount() == 3);
        ListView first = questions.getChildAt(0).findViewById(R.id.mListView);
        row(first, 0);
        // The tap is ignored, and the missing confirm button gives the user no other way to
        // submit.
        assertFalse(first.getAdapter().getView(0, null, first).findViewById(R.id.iv_select).isSelected());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_confirm).getVisibility());
    }

    @Test
    public void authenticationOfAnUnknownCommunityStaysOpen() {
        // Only modelhouse is passed; the name, the ID number and two dictionary picks fill the
        // rest of the form.
        ZwCommitUserActivity form = start(ZwCommitUserActivity.class, new Intent().putExtra("modelhouse", house()));
        ((EditText) form.findViewById(R.id.et_name)).setText("李雷");
        ((EditText) form.findViewById(R.id.et_number)).setText("110101199001010022");
        form.findViewById(R.id.tv_select_zj).performClick();
        // pick selects entry 0 in the picker that the preceding click opened; the same happens for
        // the second picker.
        Gov9DictionaryPickerTest.pick(form, 0);
        form.findViewById(R.id.tv_select_sf).performClick();
        Gov9DictionaryPickerTest.pick(form, 0);
        form.findViewById(R.id.tv_commit).performClick();
        // The refusal arrives as a toast after the request, and the activity must not finish.
        waitUntil(() -> "该小区未认证".equals(toast()));
        assertFalse(form.isFinishing());
    }
}
