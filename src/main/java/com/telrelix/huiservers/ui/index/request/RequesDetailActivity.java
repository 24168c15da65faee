package com.telrelix.huiservers.ui.index.request;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: a complaint or request ("id"), opened from a property message.
 */
public class RequesDetailActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("投诉详情");
    }
}
