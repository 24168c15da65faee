/*
 * Fills the personal repair form step by step and submits it with one photo. pickFor runs each
 * picker the form started for a result and feeds the picker's result back to the form. pickTime
 * turns the wheels of the latest time dialog and confirms it. The photo is written to the cache
 * directory and returned as the selector's result, and the submit is checked through its logged
 * request line before the form finishes.
 */
package com.telrelix.huiservers.ui.index.workorder.commit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;
import com.telrelix.huiservers.ui.index.property.HouseListActivity;
import com.telrelix.huiservers.ui.index.workorder.WorkOrderListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Gov22RepairOrderTest extends GovTest {

    /** Opens the screen the form started for a result, picks its row n and hands the result back. */
    static void pickFor(Activity form, Class<? extends Activity> picker, int n) {
        // Takes the pending start-for-result request off the form, so each call consumes one
        // request and must follow the click that started the picker.
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        // The intent is copied, so the picker does not share the request's Intent object.
        Activity screen = start(picker, new Intent(request.intent));
        ListView list = screen.findViewById(R.id.listview);
        // Waits for more than n rows so that row n exists; for n = 1 the count must reach 2.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > n);
        row(list, n);
        // Delivers the picker's result code and intent to the form, matched to the original
        // request intent.
        shadowOf(form).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /**
     * Adds view, then every descendant depth-first with parents before children, to found.
     */
    static void views(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** In the time picker shown last: moves the day wheel on by days (else the hour wheel) and confirms. */
    static void pickTime(int days) {
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> all = new ArrayList<>();
        views(picker.getWindow().getDecorView(), all);
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : all) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            }
        }
        // Indices 1 and 2 assume at least three wheels in depth-first order; wheel 0 is never
        // touched.
        NumberPicker day = wheels.get(1);
        NumberPicker hour = wheels.get(2);
        // Example: a day wheel at 3 with max 6 and days 2 moves to 5; from 5 it would pass the
        // max, so the hour wheel moves instead, capped at its own maximum.
        if (day.getValue() + days <= day.getMaxValue()) {
            day.setValue(day.getValue() + days);
        } else {
            hour.setValue(Math.min(hour.getMaxValue(), hour.getValue() + days));
        }
        // Clicks every text view whose text equals the confirm label exactly.
        for (View v : all) {
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
    }

    @Test
    public void gov22_submitsARepairOrderWithAPhoto() throws IOException {
        PersonalWorkOrderCommitActivity form = start(PersonalWorkOrderCommitActivity.class, null);
        // Submitting the empty form shows the repair type is checked first.
        form.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择报修类型", toast());

        form.findViewById(R.id.rel_select_tag).performClick();
        pickFor(form, WorkTypeListActivity.class, 1);
        assertEquals("门窗维修", text(form, R.id.tv_select_tag));
        form.findViewById(R.id.rel_emergency).performClick();
        ListView urgency = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        row(urgency, 0);
        // The end time is refused while no start time is chosen.
        form.findViewById(R.id.tv_select_time_end).performClick();
        assertEquals("请先选择开始时间", toast());
        form.findViewById(R.id.tv_select_time_start).performClick();
        pickTime(1);
        form.findViewById(R.id.tv_select_time_end).performClick();
        pickTime(2);
        form.findViewById(R.id.ll_address).performClick();
        pickFor(form, HouseListActivity.class, 0);
        assertEquals("阳光小区2-1-101", text(form, R.id.tv_address));
        ((TextView) form.findViewById(R.id.et_beizhu)).setText("卫生间门关不上");

        // Granted before the photo cell is tapped, and the tap then starts the selector for a
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GridView photos = form.findViewById(R.id.gridview_imgs);
        // The grid holds one cell before any photo is chosen and two once one photo comes back.
        photos.getAdapter().getView(0, null, photos).findViewById(R.id.img).performClick();
        // The selector can start on a later looper turn, hence the wait.
        waitUntil(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        Intent selector = shadowOf(form).getNextStartedActivityForResult().intent;
        File photo = new File(form.getCacheDir(), "door.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // The chosen paths come back under select_result with RESULT_OK.
        shadowOf(form).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        assertEquals(2, photos.getAdapter().getCount());

        form.findViewById(R.id.tv_confirm).performClick();
        // Checked by substrings, since the line also carries an img0 file part besides the plain
        // fields.
        String line = awaitRequest("POST workOrder/submit_work");
        assertTrue(line, line.contains("cate_pid=32") && line.contains("degree=1") && line.contains("company_id=3"));
        assertTrue(line, line.contains("room_id=21") && line.contains("img_num=1") && line.contains("img0:"));
        waitUntil(form::isFinishing);
        assertEquals(WorkOrderListActivity.class.getName(), started(form).getComponent().getClassName());
    }
}
