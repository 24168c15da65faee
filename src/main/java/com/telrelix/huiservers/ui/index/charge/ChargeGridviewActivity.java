/*
 * Reads the ModelChargeDetail sent as the "model" extra and shows its name and device number. It
 * then lays out two grids: the sockets in mGridList and the price choices in mPriceList. Both
 * lists are filled once here and shared with their adapters. A selection is kept as a flag on the
 * list items, and notifyDataSetChanged redraws the grid. A socket can be picked only when its
 * status is 0; any price choice can be picked. After a tap, exactly one item in that grid is
 * selected.
 */
package com.telrelix.huiservers.ui.index.charge;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelChargeDetail;
import com.telrelix.huiservers.model.ModelChargeGrid;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.index.charge.adapter.ChargeGridViewAdapter;
import com.telrelix.huiservers.ui.index.charge.adapter.ChargeGridViewTagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The scanned e-bike pile (extra "model", a ModelChargeDetail; "response" holds the whole answer): its sockets,
 * of which a free one can be picked, and its price choices.
 */
public class ChargeGridviewActivity extends MyActivity {

    ModelChargeDetail model;
    List<ModelChargeGrid> mGridList = new ArrayList<>();
    List<ModelChargeDetail.PriceListBean> mPriceList = new ArrayList<>();
    ChargeGridViewAdapter gridAdapter;
    ChargeGridViewTagAdapter tagAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_charge_grid;
    }

    @Override
    protected void initView() {
        back();
        title("选择充电座");
        // The extra must be present: model is used at once with no null check.
        model = (ModelChargeDetail) getIntent().getSerializableExtra("model");
        ((TextView) findViewById(R.id.tv_name)).setText(model.getName());
        ((TextView) findViewById(R.id.tv_number)).setText("设备号：" + model.getGtel());
        // A null socket or price list leaves that grid empty instead of failing.
        if (model.getList() != null) {
            mGridList.addAll(model.getList());
        }
        if (model.getPrice_list() != null) {
            mPriceList.addAll(model.getPrice_list());
        }
        GridView gridView = findViewById(R.id.gridView);
        gridAdapter = new ChargeGridViewAdapter(mContext, R.layout.item_car_charge_grid_, mGridList);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on a socket whose status is not 0 is ignored, and the earlier selection
                // stays.
                if (mGridList.get(position).getStatus() != 0) {
                    return;
                }
                // Every item is rewritten, so selecting one clears all others. For example,
                // tapping position 2 of 4 gives false, false, true, false.
                for (int i = 0; i < mGridList.size(); i++) {
                    mGridList.get(i).setSelect(i == position);
                }
                gridAdapter.notifyDataSetChanged();
            }
        });
        // R.id.gridview is a different view from R.id.gridView above; the ids differ only in
        // letter case.
        GridView gridPrice = findViewById(R.id.gridview);
        tagAdapter = new ChargeGridViewTagAdapter(mContext, R.layout.dialog_car_charge_shoufei_price_item, mPriceList);
        gridPrice.setAdapter(tagAdapter);
        gridPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This works like the socket grid but has no status check, so any price can become
                // the single choice.
                for (int i = 0; i < mPriceList.size(); i++) {
                    mPriceList.get(i).setSelect(i == position);
                }
                tagAdapter.notifyDataSetChanged();
            }
        });
    }
}
