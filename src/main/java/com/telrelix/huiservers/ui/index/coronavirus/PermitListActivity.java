package com.telrelix.huiservers.ui.index.coronavirus;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: the renovation start permits of a room, opened with "company_id", "community_id", "community_name", "room_id", "room_info".
 */
public class PermitListActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("开工许可");
    }
}
