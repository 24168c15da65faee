package com.telrelix.huiservers.ui.vip;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * Plain navigation target: the pickup code, opened with "type", "code" and the order "id".
 */
public class QRCodeActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_title_bar;
    }

    @Override
    protected void initView() {
        back();
        title("自提码");
    }
}
