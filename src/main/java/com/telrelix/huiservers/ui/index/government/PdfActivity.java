package com.telrelix.huiservers.ui.index.government;

import android.os.Bundle;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.wdeo3601.pdfview.PDFView;

/**
 * Shows one bundled PDF; only the document name passed below decides what is displayed, nothing
 * comes in through the Intent.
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
        mPDFView.showPdfFromPath("安全评估报告.pdf");
    }
}
