/*
 * Renders billing entries grouped by charge type. Each row shows the bill time, the amount with a
 * yuan suffix and a check icon that follows the item's checked flag. A row shows its group header
 * only when the item's own position field is 0, so the caller must number items within each charge
 * type. Row taps go through a debounced click listener to the OnCheckJFListener given at
 * construction, which receives the adapter position. The adapter never changes the checked flag,
 * so a tap shows only after the caller updates the item and refreshes the list.
 */
package com.telrelix.huiservers.ui.index.dang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.property.bean.ModelWuye;
import com.telrelix.huiservers.utils.NoDoubleClickListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterDangMoey extends CommonAdapter<ModelWuye> {

    /**
     * May be null, in which case row taps do nothing.
     */
    private OnCheckJFListener listener;

    public AdapterDangMoey(Context context, int layoutId, List<ModelWuye> datas, OnCheckJFListener listener) {
        super(context, layoutId, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, ModelWuye item, int position) {
        // This reads the model's own position field, not the adapter position passed to convert,
        // so the first item of each group must carry 0.
        if (item.getPosition() == 0) {
            ((RelativeLayout) holder.getView(R.id.rl_tag)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_tag_name)).setText(item.getCharge_type());
            ((TextView) holder.getView(R.id.tv_tag_name)).setVisibility(View.VISIBLE);
        } else {
            ((RelativeLayout) holder.getView(R.id.rl_tag)).setVisibility(View.GONE);
        }

        ((TextView) holder.getView(R.id.tv_time)).setText(item.getBill_time());
        ((TextView) holder.getView(R.id.tv_timePrice)).setText(item.getSumvalue() + "元");
        ((ImageView) holder.getView(R.id.iv_check)).setVisibility(View.VISIBLE);

        // Both branches set an icon, so a recycled row always shows the current item's state.
        if (item.isChecked()) {
            ((ImageView) holder.getView(R.id.iv_check)).setBackgroundResource(R.mipmap.ic_select_red_dang);
        } else {
            ((ImageView) holder.getView(R.id.iv_check)).setBackgroundResource(R.mipmap.ic_unselect_red_dang);
        }

        ((RelativeLayout) holder.getView(R.id.rl_click)).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A new listener is set on every bind, so a recycled row reports the position of
                // the item it now shows.
                if (listener != null) {
                    listener.onClickItem(position);
                }
            }
        });
    }

    public interface OnCheckJFListener {
        void onClickItem(int position);
    }
}
