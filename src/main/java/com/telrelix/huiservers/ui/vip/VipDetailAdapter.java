/*
 * Builds rows for a list of VIP growth-value log entries, reusing recycled row views through a
 * holder kept in each view's tag. Each row shows the rule title, the formatted timestamp, a signed
 * amount colored by operation, an optional order number, and timeline lines that are hidden at the
 * ends of the list.
 */
package com.telrelix.huiservers.ui.vip;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.VipLogs;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.util.DateUtils;

public class VipDetailAdapter extends MyAdapter<VipLogs.DataBean.RankLogBean> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_point_detail, parent, false);
            // The tag holds the same holder object, so the view lookups assigned below still reach
            // it.
            convertView.setTag(holder);
            holder.lineUp = convertView.findViewById(R.id.line_up);
            holder.lineDown = convertView.findViewById(R.id.line_down);
            holder.titleTx = convertView.findViewById(R.id.title);
            holder.orderNoTx = convertView.findViewById(R.id.order_no);
            holder.dateTx = convertView.findViewById(R.id.date);
            holder.amountTx = convertView.findViewById(R.id.amount);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        VipLogs.DataBean.RankLogBean rankLogBean = getItem(position);
        holder.titleTx.setText(rankLogBean.getRule_type_cn());
        holder.dateTx.setText(DateUtils.stampToDate(rankLogBean.getAddtime()));
        // Operation "1" gives a plus sign and any other value a minus; for example, rank 20 with
        // operation "1" reads "+20成长值".
        holder.amountTx.setText((rankLogBean.getOperation().equals("1") ? "+" : "-") + rankLogBean.getRank() + "成长值");
        // The color is orange when the operation ends in "1" and red otherwise.
        holder.amountTx.setTextColor(Color.parseColor(rankLogBean.getOperation().endsWith("1") ? "#ED8D37" : "#FF625E"));
        // Both branches set visibility, so a recycled row never keeps the previous item's order
        // number; GONE also removes the field's space.
        if (!TextUtils.isEmpty(rankLogBean.getOrderNum())) {
            holder.orderNoTx.setVisibility(View.VISIBLE);
            holder.orderNoTx.setText("订单编号" + rankLogBean.getOrderNum());
        } else {
            holder.orderNoTx.setVisibility(View.GONE);
        }
        // INVISIBLE keeps the line's space, so rows stay aligned; a one-item list hides both
        // lines.
        holder.lineUp.setVisibility(position==0?View.INVISIBLE:View.VISIBLE);
        holder.lineDown.setVisibility(position==getCount()-1?View.INVISIBLE:View.VISIBLE);
        return convertView;
    }

    class ViewHolder {
        View lineUp;
        View lineDown;
        TextView titleTx;
        TextView orderNoTx;
        TextView dateTx;
        TextView amountTx;


    }

}
