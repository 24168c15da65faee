/*
 * Tests the elder questionnaire. open builds the elder model from JSON, starts
 * OldInvestiagateActivity and waits for three question views. The test answers the first question,
 * which is a choice, and is stopped by the empty text question. After filling it, the test checks
 * that the commit carries the plan, the elder's name and each answer as an id/form_type/form_val
 * object, and that the screen then closes.
 */
package com.telrelix.huiservers.ui.index.oldservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelOldIndexTop;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;

public class Gov25QuestionnaireTest extends GovTest {

    static OldInvestiagateActivity open() {
        // Gson fills the model from these fields; company id 3 appears in the question request and
        // the name 王奶奶 in the commit.
        ModelOldIndexTop elder = new Gson().fromJson("{\"o_company_id\":\"3\",\"i_id\":\"4\",\"i_name\":\"阳光养老院\",\"d_id\":\"6\","
                + "\"d_name\":\"护理部\",\"old_id\":\"17\",\"name\":\"王奶奶\",\"old_phone\":\"13900000020\"}", ModelOldIndexTop.class);
        OldInvestiagateActivity screen = start(OldInvestiagateActivity.class, new Intent().putExtra("model", elder).putExtra("par_uid", "8"));
        LinearLayout questions = screen.findViewById(R.id.ll_container);
        // The questions are added as child views of ll_container once the questionnaire loads.
        waitUntil(() -> questions.getChildCount() == 3);
        return screen;
    }

    @Test
    public void gov25_answersAndPostsTheQuestionnaire() {
        OldInvestiagateActivity screen = open();
        assertTrue(request("POST pension/investigation_question").contains("o_company_id=3"));
        assertEquals("老人健康调查", text(screen, R.id.tv_title));
        LinearLayout questions = screen.findViewById(R.id.ll_container);
        // Row 1 of question 0 is the option whose id o2 is sent as that answer's form_val.
        row((ListView) questions.getChildAt(0).findViewById(R.id.mListView), 1);
        screen.findViewById(R.id.tv_confirm).performClick();
        assertEquals("有文本框为空", toast());
        ((EditText) questions.getChildAt(1).findViewById(R.id.et_content)).setText("血压偏高");
        screen.findViewById(R.id.tv_confirm).performClick();

        String line = awaitRequest("POST pension/investigation_question_commit");
        // plan_id 5 is never passed in by the test, so it comes from the loaded questionnaire.
        assertTrue(line, line.contains("yichang=2") && line.contains("plan_id=5") && line.contains("old_name=王奶奶"));
        assertTrue(line, line.contains("{\"id\":\"q1\",\"form_type\":\"1\",\"form_val\":\"o2\"}"));
        // A text answer has form_type 3 and carries the typed text, while the choice answer above
        // has form_type 1 and the option id.
        assertTrue(line, line.contains("{\"id\":\"q2\",\"form_type\":\"3\",\"form_val\":\"血压偏高\"}"));
        waitUntil(screen::isFinishing);
    }
}
