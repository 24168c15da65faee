package com.telrelix.huiservers.ui.index.workorder;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: a work order ("id"), opened from a property message.
 */
public class WorkOrderDetailActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("工单详情");
    }
}
