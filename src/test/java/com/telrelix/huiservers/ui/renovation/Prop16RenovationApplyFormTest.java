/*
 * Fills in the renovation application form while checking its validation order: type, then start
 * date, then the three plan images. A cached file is returned as the image picker's result. The
 * form uploads it with a PUT and then commits with the type, date, user name and the uploaded key.
 * After the commit it posts the renovation_apply notification, opens the application list and
 * closes. tap() finds and clicks a dialog button by its label.
 */
package com.telrelix.huiservers.ui.renovation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.telrelix.huiservers.R;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** PROP-16: a self-managed renovation needs its start date and a plan photo; the photo goes to OSS and its key is sent with the form. */
public class Prop16RenovationApplyFormTest extends RenovationTest {

    @Test
    public void prop16_applyWithAPlanPhoto() throws Exception {
        CommitRenovationApplyActivity screen = start(CommitRenovationApplyActivity.class, new Intent().putExtra("modelHouse", house).putExtra("jump_type", "add"));
        // Each submit reports only the first missing field, in the order type, start date, images.
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请选择装修类型", toast());
        screen.findViewById(R.id.ly_zx_type).performClick();
        ((ListView) dialog().findViewById(R.id.list)).performItemClick(null, 1, 1);
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请选择装修开始时间", toast());
        screen.findViewById(R.id.tv_start_time).performClick();
        // Confirming the date picker as it opens keeps its default date, which is then read back
        // to match against the commit.
        tap(dialog().getWindow().getDecorView(), "确定");
        String startDate = text(screen, R.id.tv_start_time);
        screen.findViewById(R.id.submit).performClick();
        assertEquals("请上传拆改图、水电图、原始平面图", toast());

        // A small file in the cache directory gives the picker result a real path to upload.
        File photo = new File(screen.getCacheDir(), "plan.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Storage and camera permissions are granted so that tapping the grid can reach the image
        // picker.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        GridView grid = screen.findViewById(R.id.grid_view);
        grid.performItemClick(null, 0, 0);
        // The one image comes back as the picker's result for the intent that the grid tap
        // started.
        shadowOf(screen).receiveResult(started(screen), ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        // The wait ends only once the upload PUT has been sent and the progress dialog has closed.
        waitUntil(() -> request("PUT ") != null && !dialog().isShowing());
        screen.findViewById(R.id.submit).performClick();
        waitUntil(screen::isFinishing);
        String post = request("POST renovation/commit");
        // The key is sent as a JSON array in csy_img_num_str. It is telrelix_property/fitHouse/
        // followed by three two-digit segments and a 13-digit .jpg name.
        assertTrue(post, post.contains("fit_type=2") && post.contains("fitStartTime=" + startDate) && post.contains("userName=张三")
                && post.matches("(?s).*csy_img_num_str=\\[\"telrelix_property/fitHouse/\\d\\d/\\d\\d/\\d\\d/\\d{13}\\.jpg\"].*"));
        waitUntil(() -> request("POST jpush/renovation_apply") != null);
        // The notification carries the id of the new application returned by the commit, here 41.
        assertTrue(request("POST jpush/renovation_apply").contains("fit_id=41"));
        assertEquals(RenovationListActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    /**
     * Walks the view tree depth first and clicks every TextView, buttons included, whose text
     * equals the label. Other views are only walked into when they are ViewGroups, so a label that
     * appears twice is clicked twice.
     */
    static void tap(View root, String label) {
        if (root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tap(((ViewGroup) root).getChildAt(i), label);
            }
        }
    }
}
