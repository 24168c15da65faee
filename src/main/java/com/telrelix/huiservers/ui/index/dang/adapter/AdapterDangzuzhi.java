/*
 * Shows each organisation as a header made from its full name followed by its number, then one
 * sub-row per person with that person's number, name, category, level and date text. Because rows
 * are recycled, the sub-row container is emptied before the sub-rows are rebuilt on every bind.
 */
package com.telrelix.huiservers.ui.index.dang.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.dang.model.ModelDangBan;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterDangzuzhi extends CommonAdapter<ModelDangBan> {
    public AdapterDangzuzhi(Context context, int layoutId, List<ModelDangBan> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModelDangBan item, int position) {
        ((TextView) holder.getView(R.id.tv_number)).setText(item.getOrganization_full_name() + item.getNumber());
        ((LinearLayout) holder.getView(R.id.ly_view)).removeAllViews();
        // The person list must not be null. An empty list leaves only the header. Every bind
        // inflates fresh sub-row views, so the work grows with the number of people in the row.
        for (int j = 0; j < item.getPension_list().size(); j++) {
            // Inflating with a null parent skips the layout root's parameters, so addView gives
            // the sub-row the container's default layout parameters.
            View view = LinearLayout.inflate(mContext, R.layout.item_dang_zuzhi_person, null);
            TextView tv_d_number = view.findViewById(R.id.tv_d_number);
            TextView tv_d_name = view.findViewById(R.id.tv_d_name);
            TextView tv_d_zw = view.findViewById(R.id.tv_d_zw);
            TextView tv_jibie = view.findViewById(R.id.tv_jibie);
            TextView tv_time = view.findViewById(R.id.tv_time);
            tv_d_number.setText(item.getPension_list().get(j).getNumber());
            tv_d_name.setText(item.getPension_list().get(j).getXM());
            tv_d_zw.setText(item.getPension_list().get(j).getRYLB_cn());
            tv_jibie.setText(item.getPension_list().get(j).getJZXQ_cn());
            tv_time.setText(item.getPension_list().get(j).getRDRQ());
            ((LinearLayout) holder.getView(R.id.ly_view)).addView(view);
        }
    }
}
