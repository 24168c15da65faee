/*
 * Binds each activity item into a list row: title, creator name, a date line made by joining the
 * start and end values with a hyphen, and a status label whose background colour is picked from
 * the status text. CommonAdapter inflates the row layout and passes convert a recycled ViewHolder
 * for each position.
 */
package com.telrelix.huiservers.ui.index.dang.adapter;

import android.content.Context;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.dang.model.ModelDangSh;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterDangHuodong extends CommonAdapter<ModelDangSh.ItemsBean> {
    public AdapterDangHuodong(Context context, int layoutId, List<ModelDangSh.ItemsBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModelDangSh.ItemsBean item, int position) {
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView) holder.getView(R.id.tv_sq_name)).setText(item.getCreated_by_name());
        ((TextView) holder.getView(R.id.tv_time)).setText("活动日期:"+item.getActivity_start_at()+"-"+item.getActivity_end_at());
        ((TextView) holder.getView(R.id.tv_status)).setText(item.getStatus_cn());

        // The status text must match one of the three strings exactly. Any other text sets no
        // background, so a recycled row keeps the background it already had. A null status throws
        // NullPointerException here.
        if (item.getStatus_cn().equals("进行中")) {
            ((TextView) holder.getView(R.id.tv_status)).setBackgroundResource(R.drawable.shape_green_solid_2);
        } else if (item.getStatus_cn().equals("已结束")) {
            ((TextView) holder.getView(R.id.tv_status)).setBackgroundResource(R.drawable.shape_gray_solid_2);
        } else if (item.getStatus_cn().equals("未开始")) {
            ((TextView) holder.getView(R.id.tv_status)).setBackgroundResource(R.drawable.allshape_orange_2);
        }
    }
}
