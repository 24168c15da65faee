/*
 * Lists voting items with a title, a date range, a voted or not-voted badge and a status icon.
 * Rows are reused through a holder kept in the view tag, and the shared layout's type section is
 * hidden for every row.
 */
package com.telrelix.huiservers.ui.index.dang.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.index.dang.model.ModelXuanju;

public class AdapterXuanju extends MyAdapter<ModelXuanju.ItemsBean> {
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view;
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zw_toupiao, viewGroup, false);
            holder.ly_type = view.findViewById(R.id.ly_type);
            holder.tv_type = view.findViewById(R.id.tv_type);
            holder.tv_type_cn = view.findViewById(R.id.tv_type_cn);
            holder.tv_status = view.findViewById(R.id.tv_status);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_tp_time = view.findViewById(R.id.tv_tp_time);
            holder.iv = view.findViewById(R.id.iv);
            view.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            view = convertView;
        }
        ModelXuanju.ItemsBean item = getItem(position);
        // Hidden on every bind, so this list never shows the type section, including on recycled
        // rows.
        holder.ly_type.setVisibility(View.GONE);
        holder.tv_name.setText(item.getTitle());
        // Keeps the first ten characters of each timestamp and joins them with " - ". Both values
        // must be at least ten characters long, or substring throws.
        holder.tv_tp_time.setText(item.getStart_at().substring(0, 10) + " - " + item.getEnd_at().substring(0, 10));
        // Only the exact string "1" counts as voted and gets the gray badge. Any other value, such
        // as "0" or an empty string, shows not voted in green. A null value throws.
        holder.tv_status.setText(item.getIs_electionOption().equals("1") ? "已投票" : "未投票");
        holder.tv_status.setBackgroundResource(item.getIs_electionOption().equals("1") ? R.drawable.shape_round_lefttop_rightbottom_gray : R.drawable.shape_round_lefttop_rightbottom_green);

        // Three exact status texts each pick an icon. Any other text sets none, so a recycled row
        // keeps its previous icon.
        if (item.getStatus_cn().equals("待开始")) {
            holder.iv.setBackgroundResource(R.mipmap.ic_tp_dks);
        } else if (item.getStatus_cn().equals("进行中")) {
            holder.iv.setBackgroundResource(R.mipmap.ic_tp_ing);
        } else if (item.getStatus_cn().equals("已结束")) {
            holder.iv.setBackgroundResource(R.mipmap.ic_tp_stop);
        }
        return view;
    }

    class Holder {
        LinearLayout ly_type;
        TextView tv_type, tv_type_cn, tv_status, tv_name, tv_tp_time;
        ImageView iv;
    }
}
