/*
 * Binds one list row per voting item from the base adapter's data. Recycled row views are reused
 * through a holder stored in the view's tag. Each row shows the subject, the community name, a
 * date range cut from the start and end times, and an icon and a badge chosen by comparing two
 * status strings against fixed texts.
 */
package com.telrelix.huiservers.ui.index.government.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.index.government.model.ModelTpList;

public class AdapterToupaio extends MyAdapter<ModelTpList.ItemsBean> {
    /**
     * Caches the child views of one inflated row so that a recycled row skips the findViewById
     * lookups. It is stored with setTag when the row is created and read back with getTag when the
     * row is reused.
     */
    class Holder {
        TextView tv_type_cn;
        TextView tv_tp_time;
        TextView tv_name;
        TextView tv_status;
        ImageView iv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterToupaio.Holder holder = null;
        if (convertView == null) {
            holder = new AdapterToupaio.Holder();
            // Passing attachToRoot false makes the inflater use the parent only for layout params;
            // the list attaches the returned row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zw_toupiao, parent, false);
            holder.tv_type_cn = (TextView) convertView.findViewById(R.id.tv_type_cn);
            holder.tv_tp_time = (TextView) convertView.findViewById(R.id.tv_tp_time);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            convertView.setTag(holder);
        } else {
            // A recycled row still shows the previous item, so every holder view is rewritten
            // below. The status branches therefore reset the row in their else cases.
            holder = (AdapterToupaio.Holder) convertView.getTag();
        }
        // Both voting_status and voting_status1 must be non-null, because equals is called on them
        // below.
        ModelTpList.ItemsBean ItemsBean = getItem(position);
        holder.tv_name.setText(ItemsBean.getSubject());
        holder.tv_type_cn.setText(ItemsBean.getCommunity_name());
        // Keeps the first ten characters of each time, for example a "yyyy-MM-dd HH:mm:ss" value
        // is cut to its "yyyy-MM-dd" part. A time shorter than ten characters throws
        // StringIndexOutOfBoundsException, and a null time throws NullPointerException.
        holder.tv_tp_time.setText(ItemsBean.getVoting_start_at().substring(0, 10) + "-" + ItemsBean.getVoting_end_at().substring(0, 10));
        // Only these two status texts set an icon; any other value clears the background of the
        // reused row.
        if (ItemsBean.getVoting_status().equals("投票中")) {
            holder.iv.setBackgroundResource(R.mipmap.ic_tp_ing);
        } else if (ItemsBean.getVoting_status().equals("已截止")) {
            holder.iv.setBackgroundResource(R.mipmap.ic_tp_stop);
        } else {
            holder.iv.setBackgroundResource(0);
        }
        // As with the icon, a status other than these two clears the text and background of the
        // reused row.
        if (ItemsBean.getVoting_status1().equals("未投票")) {
            holder.tv_status.setText("未投票");
            holder.tv_status.setBackgroundResource(R.drawable.shape_round_lefttop_rightbottom_green);
        } else if (ItemsBean.getVoting_status1().equals("已投票")) {
            holder.tv_status.setText("已投票");
            holder.tv_status.setBackgroundResource(R.drawable.shape_round_lefttop_rightbottom_gray);
        } else {
            holder.tv_status.setText("");
            holder.tv_status.setBackgroundResource(0);
        }
        return convertView;
    }
}
