/*
 * Binds a grid of charging ports, each labelled with its item's getWay value and styled from its
 * getStauts string and selection flag. Status "0" cells look free and get a filled blue background
 * when selected. Status "1" cells show tv_content, and any other status gets the red background.
 */
package com.telrelix.huiservers.ui.index.charge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelCarDianZhuang;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ChargeCarGridViewAdapter extends CommonAdapter<ModelCarDianZhuang.DlztListBean> {
    public ChargeCarGridViewAdapter(Context context, int layoutId, List<ModelCarDianZhuang.DlztListBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, ModelCarDianZhuang.DlztListBean modelChargeGrid, int position) {
        // The label comes from the item rather than the position, and adding "" makes it text.
        holder.<TextView>getView(R.id.tv_number).setText(modelChargeGrid.getWay() + "");
        // Comparing against the literal sends a null status to the final else branch, which uses
        // the red background.
        if ("0".equals(modelChargeGrid.getStauts())) {
            // Selection changes the look only of free cells; an item with status "1" or another
            // value is drawn from its status alone, whether or not it is selected.
            if (modelChargeGrid.isSelect()) {
                // Every branch sets the background, the number colour and tv_content's visibility,
                // because the grid reuses cell views and any property left unset would carry over
                // from another cell.
                holder.<FrameLayout>getView(R.id.fy_bg).setBackground(mContext.getDrawable(R.drawable.allshape_blue5));
                holder.<TextView>getView(R.id.tv_number).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                holder.<TextView>getView(R.id.tv_content).setVisibility(View.GONE);
            } else {
                holder.<FrameLayout>getView(R.id.fy_bg).setBackground(mContext.getDrawable(R.drawable.allshape_charge_stroke_blue10));
                holder.<TextView>getView(R.id.tv_number).setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                holder.<TextView>getView(R.id.tv_content).setVisibility(View.GONE);
            }
        } else if ("1".equals(modelChargeGrid.getStauts())) {
            holder.<FrameLayout>getView(R.id.fy_bg).setBackground(mContext.getDrawable(R.drawable.allshape_charge_blue10));
            holder.<TextView>getView(R.id.tv_number).setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
            holder.<TextView>getView(R.id.tv_content).setVisibility(View.VISIBLE);
        } else {
            holder.<FrameLayout>getView(R.id.fy_bg).setBackground(mContext.getDrawable(R.drawable.allshape_charge_red10));
            holder.<TextView>getView(R.id.tv_number).setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
            holder.<TextView>getView(R.id.tv_content).setVisibility(View.GONE);
        }
    }

}
