/*
 * Draws a numbered grid of charging sockets from ModelChargeGrid items. An integer status of 0
 * marks a free socket that can be selected; any other status shows the cell as occupied with a
 * "占用" label.
 */
package com.telrelix.huiservers.ui.index.charge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelChargeGrid;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ChargeGridViewAdapter extends CommonAdapter<ModelChargeGrid> {
    public ChargeGridViewAdapter(Context context, int layoutId, List<ModelChargeGrid> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, ModelChargeGrid modelChargeGrid, int position) {
        // Numbers come from the position and are one-based: position 0 shows "1" and position 9
        // shows "10".
        holder.<TextView>getView(R.id.tv_number).setText((1 + position) + "");
        if (modelChargeGrid.getStatus() == 0) {
            // Selected free cells get the filled background and a white number; unselected ones
            // get the outlined background. Both hide tv_content, which an occupied cell may have
            // shown before this view was reused.
            if (modelChargeGrid.isSelect()) {
                holder.<FrameLayout>getView(R.id.fy_bg).setBackground(ContextCompat.getDrawable(mContext, R.drawable.allshape_blue5));
                holder.<TextView>getView(R.id.tv_number).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.<TextView>getView(R.id.tv_content).setVisibility(View.GONE);
            } else {
                holder.<FrameLayout>getView(R.id.fy_bg).setBackground(ContextCompat.getDrawable(mContext, R.drawable.allshape_charge_stroke_blue10));
                holder.<TextView>getView(R.id.tv_number).setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                holder.<TextView>getView(R.id.tv_content).setVisibility(View.GONE);
            }
        } else {
            holder.<FrameLayout>getView(R.id.fy_bg).setBackground(ContextCompat.getDrawable(mContext, R.drawable.allshape_charge_blue10));
            holder.<TextView>getView(R.id.tv_number).setTextColor(ContextCompat.getColor(mContext, R.color.title_sub_color));
            holder.<TextView>getView(R.id.tv_content).setVisibility(View.VISIBLE);
            // The label text is set only here, since free cells hide tv_content and never display
            // it.
            holder.<TextView>getView(R.id.tv_content).setText("占用");
        }
    }

}
