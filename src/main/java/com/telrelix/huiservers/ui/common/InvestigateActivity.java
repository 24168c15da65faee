package com.telrelix.huiservers.ui.common;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: one filled-in investigation, opened with "jump_type" 2 and its "record_id".
 */
public class InvestigateActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("调查问卷");
    }
}
