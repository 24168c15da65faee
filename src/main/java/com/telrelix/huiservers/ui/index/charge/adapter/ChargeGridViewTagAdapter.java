/*
 * Shows each price option as a tag in a grid. A selected item's tag is filled with white text;
 * otherwise it is outlined in the normal title colour.
 */
package com.telrelix.huiservers.ui.index.charge.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelChargeDetail;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ChargeGridViewTagAdapter extends CommonAdapter<ModelChargeDetail.PriceListBean> {
    public ChargeGridViewTagAdapter(Context context, int layoutId, List<ModelChargeDetail.PriceListBean> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, ModelChargeDetail.PriceListBean modelChargeGrid, int position) {
        // The selected flag lives on the item itself, and convert shows a change only when the
        // views are bound again. Both branches set the title, background and text colour so a
        // reused tag never keeps another item's look.
        if (modelChargeGrid.isSelect()) {
            holder.<TextView>getView(R.id.tv_tag).setBackgroundResource(R.drawable.allshape_blue5);
            holder.<TextView>getView(R.id.tv_tag).setTextColor(ContextCompat.getColor(mContext, R.color.white));
            holder.<TextView>getView(R.id.tv_tag).setText(modelChargeGrid.getTitle());
        } else {
            holder.<TextView>getView(R.id.tv_tag).setBackgroundResource(R.drawable.allshape_stoke_gray_33_5);
            holder.<TextView>getView(R.id.tv_tag).setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
            holder.<TextView>getView(R.id.tv_tag).setText(modelChargeGrid.getTitle());
        }
    }

}
