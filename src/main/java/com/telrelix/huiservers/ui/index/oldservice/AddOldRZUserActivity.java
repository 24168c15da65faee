package com.telrelix.huiservers.ui.index.oldservice;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: the elder's authentication, opened from the identity choice with
 * "old_type" ("2" an ordinary elder, "1" the other identity). Its form is not in the program.
 */
public class AddOldRZUserActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("老人认证");
    }
}
