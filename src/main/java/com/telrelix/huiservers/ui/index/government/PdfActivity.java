package com.telrelix.huiservers.ui.index.government;

import android.os.Bundle;
import android.util.Log;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.wdeo3601.pdfview.PDFView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows one bundled PDF; only the document name passed below decides what is displayed, nothing
 * comes in through the Intent. The document ships as a raw resource and is copied into the app's
 * files under that name, since the viewer opens a file by its full path.
 */
public class PdfActivity extends CommonActivity {
    private PDFView mPDFView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_open_pdf);
        mPDFView = (PDFView) findViewById(R.id.pdfView);
        mPDFView.setOffscreenPageLimit(2);
        mPDFView.isCanZoom(true);
        mPDFView.setMaxScale(10);
        mPDFView.showPdfFromPath(copy(R.raw.safety_report, "安全评估报告.pdf"));
    }

    private String copy(int raw, String name) {
        File file = new File(getFilesDir(), name);
        try (InputStream in = getResources().openRawResource(raw); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            Log.w("PdfActivity", "cannot copy " + name, e);
        }
        return file.getPath();
    }
}
