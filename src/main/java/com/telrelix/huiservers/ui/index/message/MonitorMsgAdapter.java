/*
 * Binds monitor messages to rows showing a time, a description and a handle-status button. Rows
 * are reused through a view holder kept in the view tag. Only unhandled items get a click
 * listener, and it passes the item to the listener registered through setOnDealListener.
 */
package com.telrelix.huiservers.ui.index.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.utils.ToolUtils;

public class MonitorMsgAdapter extends MyAdapter<MonitorMsg> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A new row is inflated only when no recycled view is given. Recycled views reuse the
        // holder from the tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_monitor_message, parent, false);
            holder = new Holder();
            holder.timeTx = (TextView) convertView.findViewById(R.id.tv_time);
            holder.contentTx = (TextView) convertView.findViewById(R.id.tv_content);
            holder.statuTx = (TextView) convertView.findViewById(R.id.tv_btn);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final MonitorMsg msg = getItem(position);
        // updatetime must be a numeric string, because Long.valueOf throws NumberFormatException
        // otherwise.
        holder.timeTx.setText(ToolUtils.getStandardTime(Long.valueOf(msg.getUpdatetime())));
        holder.contentTx.setText(msg.getDescribe());
        // Only "1" shows the handled text. Only "0" activates the button and attaches a listener,
        // so any other value shows the unhandled text but cannot be tapped. A null is_handle
        // throws a NullPointerException.
        holder.statuTx.setText(msg.getIs_handle().equals("1") ? "已处理" : "未处理");
        holder.statuTx.setActivated(msg.getIs_handle().equals("0"));
        if (msg.getIs_handle().equals("0")) {
            holder.statuTx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener must be registered before an unhandled row is tapped, or this
                    // call throws a NullPointerException.
                    onDealListener.onClickDeal(msg);
                }
            });
        } else {
            // recycled rows must not keep the listener of an unhandled item
            holder.statuTx.setOnClickListener(null);
        }
        return convertView;
    }


    class Holder {
        TextView timeTx;
        TextView contentTx;
        TextView statuTx;
    }

    OnDealListener onDealListener;

    public void setOnDealListener(OnDealListener onDealListener) {
        this.onDealListener = onDealListener;
    }

    /**
     * Package-private, so only classes in this package can implement it and register for deal
     * clicks.
     */
    interface OnDealListener {
        void onClickDeal(MonitorMsg monitorMsg);
    }
}
