/*
 * Renders each charging notice as one inflated item_car_charge_message row using the view-holder
 * pattern. getView inflates the row and looks up its child views once, then caches them in a
 * Holder stored as the view's tag. When the list passes back a recycled view, the Holder is
 * reused. The item's type string picks either a start-of-charge layout or an end-of-charge layout.
 * Order time, order number, site name, getGtel and getTd are then filled the same way for both
 * layouts.
 */
package com.telrelix.huiservers.ui.index.charge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelCarMessage;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.utils.StringUtils;

public class CarChargeMessageAdapter extends MyAdapter<ModelCarMessage.ListBean> {
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Holder holder = null;
        // A null convertView means there is no row to reuse. The layout is inflated with
        // attachToRoot false, leaving the list to attach it, and every child view is looked up
        // once.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_charge_message, parent, false);
            holder.tv_order_time = convertView.findViewById(R.id.tv_order_time);
            holder.tv_status = convertView.findViewById(R.id.tv_status);
            holder.tv_status_content = convertView.findViewById(R.id.tv_status_content);
            holder.tv_order_number = convertView.findViewById(R.id.tv_order_number);
            holder.tv_start_end_time = convertView.findViewById(R.id.tv_start_end_time);
            holder.ly_cd_time = convertView.findViewById(R.id.ly_cd_time);
            holder.tv_cd_time = convertView.findViewById(R.id.tv_cd_time);
            holder.tv_type_time = convertView.findViewById(R.id.tv_type_time);
            holder.tv_type_price = convertView.findViewById(R.id.tv_type_price);
            holder.tv_xiaofei_price = convertView.findViewById(R.id.tv_xiaofei_price);
            holder.tv_tuikuan_content = convertView.findViewById(R.id.tv_tuikuan_content);
            holder.tv_zd_name = convertView.findViewById(R.id.tv_zd_name);
            holder.tv_cd_number = convertView.findViewById(R.id.tv_cd_number);
            holder.tv_td = convertView.findViewById(R.id.tv_td);

            // Storing the holder as the tag is what lets the else branch recover the looked-up
            // views from a recycled row without calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ModelCarMessage.ListBean item = getItem(position);

        // Only the exact string "1" selects the start layout; any other type value, such as "2",
        // gets the end layout. Each branch sets every view the other branch changes: texts, status
        // colour, and the visibility of ly_cd_time and tv_tuikuan_content. This matters because a
        // recycled row may still show the other layout's state.
        if (item.getType().equals("1")) {
            holder.tv_status.setText("充电开始");
            holder.tv_status_content.setText("您本次充电已经开始");
            holder.tv_type_time.setText("开始时间");
            holder.tv_status_content.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.blue_car_charge));
            holder.tv_start_end_time.setText(StringUtils.getDateToString(item.getStart_time(), "13"));
            holder.ly_cd_time.setVisibility(View.GONE);
            holder.tv_type_price.setText("预付金额：");
            // The prepaid amount is getOrder_price with a yuan suffix; for example, 50 becomes
            // "50元".
            holder.tv_xiaofei_price.setText(item.getOrder_price() + "元");
            holder.tv_tuikuan_content.setVisibility(View.GONE);
        } else {
            holder.tv_status.setText("充电结束");
            holder.tv_status_content.setText("您本次充电已经结束");
            holder.tv_type_time.setText("起止时间");
            holder.tv_status_content.setTextColor(ContextCompat.getColor(parent.getContext(), R.color.red_normal));
            // The start and end times are formatted with the same format code and joined with " -
            // " into one range string.
            holder.tv_start_end_time.setText(StringUtils.getDateToString(item.getStart_time(), "13") + " - " + StringUtils.getDateToString(item.getEnd_time(), "13"));
            holder.ly_cd_time.setVisibility(View.VISIBLE);
            holder.tv_cd_time.setText(item.getReality_times() + "分钟");
            holder.tv_type_price.setText("消费金额：");
            // The consumed and refund amounts go on one line: a reality price of 20 and a cancel
            // price of 30 give "20元，退款金额30元".
            holder.tv_xiaofei_price.setText(item.getReality_price() + "元，退款金额" + item.getCancel_price() + "元");
            holder.tv_tuikuan_content.setVisibility(View.VISIBLE);
            holder.tv_tuikuan_content.setText("退款金额将在3个工作日内原路返回");
        }
        // Shared fields are written after the branch so both layouts fill them the same way. The
        // order time uses a different format code from the start and end times.
        holder.tv_order_time.setText(StringUtils.getDateToString(item.getAddtime(), "7"));
        holder.tv_order_number.setText(item.getOrder_num());
        holder.tv_zd_name.setText(item.getSite_name());
        holder.tv_cd_number.setText(item.getGtel());
        holder.tv_td.setText(item.getTd());
        return convertView;
    }

    /**
     * Caches a row's looked-up child views; one instance lives in each inflated row's tag.
     */
    class Holder {
        TextView tv_order_time;
        TextView tv_status;
        TextView tv_status_content;
        TextView tv_order_number;
        TextView tv_start_end_time;
        LinearLayout ly_cd_time;
        TextView tv_cd_time;
        TextView tv_type_time;
        TextView tv_type_price;
        TextView tv_xiaofei_price;
        TextView tv_tuikuan_content;
        TextView tv_zd_name;
        TextView tv_cd_number;
        TextView tv_td;
    }
}
