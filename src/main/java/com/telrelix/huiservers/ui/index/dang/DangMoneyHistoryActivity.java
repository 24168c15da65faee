/*
 * Shows the payment history screen with a title and back action and always displays the
 * empty-state view, loading no records.
 */
package com.telrelix.huiservers.ui.index.dang;

import android.os.Bundle;
import android.view.View;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.CommonActivity;

public class DangMoneyHistoryActivity extends CommonActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dangmoney_history);
        back();
        title("缴费记录");
        findViewById(R.id.rel_no_data).setVisibility(View.VISIBLE);

    }
}
