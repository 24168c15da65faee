/*
 * Tests the add-visit form for household 72. An empty text is refused with a toast and nothing is
 * sent. A photo picked through the grid is uploaded while a dialog shows. The commit sends
 * Party/lianHuLogAdd with the text, the household id and, unless the photo was removed first, the
 * photo's storage key in img_path.
 */
package com.telrelix.huiservers.ui.index.dang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.charge.ChargeTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** CHG-22: a new visit log needs its text; its photo goes to OSS and the log is sent for the household. */
public class Chg22AddVisitTest extends ChargeTest {

    @Test
    public void chg22_theVisitIsSentWithItsPhotoOnceItHasText() throws Exception {
        AddLhActivity screen = start(AddLhActivity.class, new Intent().putExtra("lh_id", "72"));
        screen.findViewById(R.id.tv_commit).performClick();
        assertEquals("工作内容不能为空", toast());
        assertNull(request("GET Party/lianHuLogAdd"));

        GridView grid = pickPhoto(screen);
        // The dialog going away marks the end of the upload; after it the grid counts two cells.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, grid.getAdapter().getCount());

        ((EditText) screen.findViewById(R.id.et_content)).setText("上门送药");
        aSecondLater();
        screen.findViewById(R.id.tv_commit).performClick();
        waitUntil(screen::isFinishing);
        String add = request("GET Party/lianHuLogAdd");
        // The pattern fixes only the shape of the key, a path with three two-digit folders and a
        // thirteen-digit .jpg name, not its values.
        assertTrue(add, add.contains("content=上门送药") && add.contains("lianhu_id=72")
                && add.matches(".*img_path=\\[\"zhihuiwuye/redwuye/\\d\\d/\\d\\d/\\d\\d/\\d{13}\\.jpg\"].*"));
    }

    @Test
    public void chg22_aPhotoRemovedWhileItUploadsIsNotSent() throws Exception {
        AddLhActivity screen = start(AddLhActivity.class, new Intent().putExtra("lh_id", "72"));
        GridView grid = pickPhoto(screen);
        // The photo at position 0 is deleted at once, before the wait for the upload dialog, so
        // the removal happens while the upload is still running.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_del).performClick();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, grid.getAdapter().getCount());

        ((EditText) screen.findViewById(R.id.et_content)).setText("上门送药");
        aSecondLater();
        screen.findViewById(R.id.tv_commit).performClick();
        waitUntil(screen::isFinishing);
        String add = request("GET Party/lianHuLogAdd");
        // With the photo gone, no img_path is sent, even though its upload had started.
        assertTrue(add, !add.contains("img_path"));
    }

    /** The grid's add cell picks one photo, which the picker hands back; the upload starts. */
    private GridView pickPhoto(AddLhActivity screen) throws Exception {
        // Writes a small file in the cache dir so the path handed back in the picker result points
        // at a real file.
        File photo = new File(screen.getCacheDir(), "visit.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        GridView grid = screen.findViewById(R.id.grid_view);
        shadowOf(grid).performItemClick(0);
        // receiveResult needs the intent that the click on cell 0 started, so the grid must be
        // clicked before the result is delivered.
        shadowOf(screen).receiveResult(started(screen), ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        return grid;
    }
}
