package com.telrelix.huiservers.ui.index.property;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: the property payments of a room, opened with "room_id" (also "userName", "roomName").
 */
public class PropertyPaymentActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("缴费记录");
    }
}
