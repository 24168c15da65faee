package com.telrelix.huiservers.ui.index.workorder.commit;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: the repair price list of a company's community ("company_id", "community_id").
 */
public class WorkPriceListActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("价格列表");
    }
}
