package com.telrelix.huiservers.ui.index.workorder;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: the user's work orders, opened from the repair form and after submitting one.
 */
public class WorkOrderListActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("工单中心");
    }
}
