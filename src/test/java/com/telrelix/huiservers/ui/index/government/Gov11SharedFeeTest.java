/*
 * Follows the shared-fee path: from the three-row list to the detail of row 0, then from the
 * detail's file button to the PDF viewer. The viewer must leave a non-empty 安全评估报告.pdf in its
 * files dir.
 */
package com.telrelix.huiservers.ui.index.government;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.GovTest;

import org.junit.Test;

import java.io.File;

public class Gov11SharedFeeTest extends GovTest {

    @Test
    public void gov11_opensFeeDetailAndItsReport() {
        ZwGongtanListActivity list = start(ZwGongtanListActivity.class, null);
        ListView rows = list.findViewById(R.id.listview);
        // The list is read with no wait, so its three rows must be there when start returns.
        assertEquals(3, rows.getAdapter().getCount());
        row(rows, 0);
        Intent detail = started(list);
        assertEquals(ZwGongtanDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Each screen is started with the intent the one before it started, so the extras travel
        // as they would on a device.
        ZwGongtanDetailActivity screen = start(ZwGongtanDetailActivity.class, detail);
        screen.findViewById(R.id.tv_file).performClick();
        Intent pdf = started(screen);
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
        PdfActivity viewer = start(PdfActivity.class, pdf);
        File report = new File(viewer.getFilesDir(), "安全评估报告.pdf");
        assertTrue(report.length() > 0);
    }
}
