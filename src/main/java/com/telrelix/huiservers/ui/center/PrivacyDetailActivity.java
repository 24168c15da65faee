package com.telrelix.huiservers.ui.center;

import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * One privacy text of the privacy settings: "name" is the title, "content" the text.
 */
public class PrivacyDetailActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        back();
        title(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.tv_content)).setText(getIntent().getStringExtra("content"));
    }
}
