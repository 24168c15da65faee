/*
 * Shows the charging records list with the same view-holder pattern as the other MyAdapter
 * subclass here: one item_car_charge_jilu row per record, with views looked up once and cached in
 * the view's tag. Each row shows the pay time, the duration in minutes, the price and a status
 * label coloured by the status code.
 */
package com.telrelix.huiservers.ui.index.charge.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelCarJilu;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.utils.StringUtils;

public class CarjiluAdapter extends MyAdapter<ModelCarJilu.ListBean> {
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_charge_jilu, parent, false);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_cd_time = convertView.findViewById(R.id.tv_cd_time);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.tv_status = convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ModelCarJilu.ListBean item = getItem(position);
        holder.tv_time.setText(StringUtils.getDateToString(item.getPay_time(), "12"));
        // An empty or null duration shows "0分钟" instead of a bare unit; a duration of "45" shows
        // "45分钟".
        holder.tv_cd_time.setText(TextUtils.isEmpty(item.getTimes()) ? "0分钟" : item.getTimes() + "分钟");
        holder.tv_price.setText(item.getPrice() + "元");
        // Status "1" is drawn in the charging blue and every other status in the hint colour. Both
        // branches set the colour so a reused row does not keep the previous record's colour.
        if (item.getStatus().equals("1")) {
            holder.tv_status.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.blue_car_charge));
        } else {
            holder.tv_status.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.text_color_hint));
        }
        // The label text comes from getStatus_cn, not the status code, so the code affects only
        // the colour.
        holder.tv_status.setText(item.getStatus_cn());
        return convertView;
    }

    class Holder {
        TextView tv_time;
        TextView tv_cd_time;
        TextView tv_price;
        TextView tv_status;
    }
}
