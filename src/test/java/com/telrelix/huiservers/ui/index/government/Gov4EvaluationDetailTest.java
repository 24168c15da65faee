/*
 * Starts the evaluation detail for plan 8 and waits for the three views in its container.
 * Submitting with only the first view's list answered gives a toast. Answering row 1 of the second
 * list as well lets the save go out and the screen close.
 */
package com.telrelix.huiservers.ui.index.government;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;

public class Gov4EvaluationDetailTest extends GovTest {

    @Test
    public void gov4_answersEveryQuestionAndSubmits() {
        ZwPingJiaDetailActivity screen = start(ZwPingJiaDetailActivity.class, new Intent().putExtra("id", "8").putExtra("pj_status", 4)
                .putExtra("modelhouse", house()).putExtra("owner_info", owner("1")));
        LinearLayout questions = screen.findViewById(R.id.ll_container);
        waitUntil(() -> questions.getChildCount() == 3);
        assertEquals("评价详情", text(screen, R.id.title));
        row((ListView) questions.getChildAt(0).findViewById(R.id.mListView), 0);
        screen.findViewById(R.id.tv_confirm).performClick();
        assertEquals("还有未选中的评价", toast());

        row((ListView) questions.getChildAt(1).findViewById(R.id.mListView), 1);
        screen.findViewById(R.id.tv_confirm).performClick();
        String line = awaitRequest("GET evaluate/evaluationTaskDetailSave");
        assertTrue(line, line.contains("credit_report_id=30"));
        assertTrue(line, line.contains("owner_name=张三"));
        // Row 1 of the second list is the choice with indicator_id 622 under type 62, 安保, and the
        // request carries it in JSON form inside its parameters.
        assertTrue(line, line.contains("\"indicator_type_id\":62,\"indicator_type_cn\":\"安保\",\"indicator_id\":622"));
        waitUntil(screen::isFinishing);
    }
}
