/*
 * Shows the shared-fee detail page with an underlined file link. Tapping the link opens
 * PdfActivity, which always shows the same bundled report.
 */
package com.telrelix.huiservers.ui.index.government;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.CommonActivity;

public class ZwGongtanDetailActivity extends CommonActivity {
    private TextView tv_file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gongtan_notice_detail);
        back();
        title("公摊费详情");
        tv_file = findViewById(R.id.tv_file);
        // The underline flag is added to the existing paint flags, including anti-aliasing.
        tv_file.setPaintFlags(tv_file.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);//下划线

        tv_file.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every tap first goes through CommonActivity's onClick; only the file link starts
        // PdfActivity, which needs no extras.
        if (v.getId() == R.id.tv_file) {
            Intent intent = new Intent(ZwGongtanDetailActivity.this, PdfActivity.class);
            startActivity(intent);
        }
    }
}
