/*
 * Shows one version record (version, time and update notes) taken from the serializable info extra
 * that VersionListActivity puts on its intent.
 */
package com.telrelix.huiservers.ui.center;

import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelAppHistory;
import com.telrelix.huiservers.ui.base.MyActivity;

public class VersionDetailActivity extends MyActivity {
    ModelAppHistory info;
    private TextView tvTitle;
    private TextView tvTime;
    private TextView tvContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title("版本信息");
        info = (ModelAppHistory) getIntent().getSerializableExtra("info");
        tvTitle =  (TextView) findViewById(R.id.tv_title);
        tvTime =  (TextView) findViewById(R.id.tv_time);
        tvContent =  (TextView) findViewById(R.id.tv_content);
        // The notes may hold a backslash followed by n as two plain characters; replace turns each
        // such pair into a real line break before display.
        String content = info.getUpdate_content().replace("\\n", "\n");
        tvTitle.setText(info.getVersion());
        tvContent.setText(content);
        tvTime.setText(info.getAddtime());
    }
}
