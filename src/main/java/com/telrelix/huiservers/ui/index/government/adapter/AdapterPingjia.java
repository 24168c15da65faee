/*
 * List adapter for evaluation plan items (ModelPjList.ItemsBean). Each row shows the plan name,
 * filing company, region and evaluation date range, plus a status tag whose text and background
 * come from plan_status. Row views are cached in a Holder stored in the view's tag.
 */
package com.telrelix.huiservers.ui.index.government.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.index.government.model.ModelPjList;

public class AdapterPingjia extends MyAdapter<ModelPjList.ItemsBean> {

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        Holder holder = null;
        // A new row is inflated and its Holder kept in the tag; recycled rows take the Holder
        // back, so every field below is set again on each bind.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zw_pingjia, parent, false);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_community = (TextView) convertView.findViewById(R.id.tv_community);
            holder.tv_release = (TextView) convertView.findViewById(R.id.tv_release);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final ModelPjList.ItemsBean item = getItem(position);

        holder.tv_name.setText(item.getQuality_plan_name());
        holder.tv_release.setText(item.getFilings_company_cn());
        holder.tv_community.setText(item.getFiling_region_cn());
        // Takes the first ten characters of the start and end timestamps and joins them with a
        // hyphen. Each string must be non-null and at least ten characters long, or substring
        // throws.
        holder.tv_time.setText(item.getQuality_evaluate_start_at().substring(0,10) + "-" + item.getQuality_evaluate_end_at().substring(0,10));
        // Any other status clears the text and background of the tag from a recycled row.
        if (item.getPlan_status() == 1){
            // Statuses 1 and 3 share the gray tag, 2 uses the red one and 4 the green one. Each
            // branch sets both the text and the background.
            holder.tv_status.setText("已评价");
            holder.tv_status.setBackgroundResource(R.drawable.shape_round_lefttop_rightbottom_gray);
        }else if (item.getPlan_status() == 2){
            holder.tv_status.setText("待开始");
            holder.tv_status.setBackgroundResource(R.drawable.shape_round_lefttop_rightbottom_redli);
        }else if (item.getPlan_status() == 3){
            holder.tv_status.setText("已截止");
            holder.tv_status.setBackgroundResource(R.drawable.shape_round_lefttop_rightbottom_gray);
        }else if (item.getPlan_status() == 4){
            holder.tv_status.setText("进行中");
            holder.tv_status.setBackgroundResource(R.drawable.shape_round_lefttop_rightbottom_green);
        }else {
            holder.tv_status.setText("");
            holder.tv_status.setBackgroundResource(0);
        }

        return convertView;
    }

    /**
     * Caches the row's child views between binds.
     */
    class Holder {
        TextView tv_status;
        TextView tv_name;
        TextView tv_time;
        TextView tv_community;
        TextView tv_release;
    }
}
