/*
 * Builds the payment-history screen on top of MyListActivity. initView first attaches a header
 * whose container gets three rows inflated from item_price_sy_info, then gives listView an
 * AdapterJfHistory that holds three newly created ModelVipIndex objects. The list contents are
 * built entirely inside initView, and getData sends no request.
 */
package com.telrelix.huiservers.ui.index.government;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelVipIndex;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.index.government.adapter.AdapterJfHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：缴费历史
 */
public class ZwPropertyHistoryActivity extends MyListActivity {

    private AdapterJfHistory mAdapterJfHistory;
    private List<ModelVipIndex> mDatas = new ArrayList<>();
    LinearLayout ly_add_view;
    View headerView;
    @Override
    protected void initView() {
        super.initView();
        back();
        title("缴费记录");
        // The header goes in before setAdapter below, which is the order ListView needs on older
        // Android releases for header views to show.
        addHeaderView();

        for (int i = 0; i < 3; i++) {
            ModelVipIndex mo = new ModelVipIndex();
            mDatas.add(mo);
        }
        mAdapterJfHistory = new AdapterJfHistory();
        mAdapterJfHistory.addData(mDatas);
        listView.setAdapter(mAdapterJfHistory);

    }

    private void addHeaderView() {
        headerView = LayoutInflater.from(this).inflate(R.layout.header_zw_property_history, null);
        ly_add_view = headerView.findViewById(R.id.ly_add_view);
        // Clearing first means the container ends up with exactly the three rows added in the
        // loop, whatever children the header layout declares.
        ly_add_view.removeAllViews();
        for (int i = 0; i < 3; i++) {
            View inflate = LinearLayout.inflate(mContext, R.layout.item_price_sy_info, null);
            TextView tv_time = inflate.findViewById(R.id.tv_time);
            TextView tv_title = inflate.findViewById(R.id.tv_title);
            TextView tv_price = inflate.findViewById(R.id.tv_price);
            ly_add_view.addView(inflate);
        }
        // headerView is attached once here, so it scrolls with the list above the adapter rows.
        listView.addHeaderView(headerView);


    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_zw_property_history;
    }

    @Override
    public void getData(int page) {

    }

}
