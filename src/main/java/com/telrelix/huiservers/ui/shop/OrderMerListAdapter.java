/*
 * Lists the merchants in an order detail. Each merchant row shows its name, a nested list of its
 * products, the delivery type text and the buyer's note. Tapping the name reports the whole
 * merchant bean through OnMerClickListener, and NoDoubleClickListener filters repeated taps.
 * setOnMerClickListener must be called before a name is tapped, since the click calls the listener
 * directly.
 */
package com.telrelix.huiservers.ui.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.constant.Constant;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.shop.bean.OrderDetailDfk;
import com.telrelix.huiservers.utils.NoDoubleClickListener;

public class OrderMerListAdapter extends MyAdapter<OrderDetailDfk.MerListBean> {


    OnMerClickListener onMerClickListener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_mer, parent, false);
            holder.merNameTx = convertView.findViewById(R.id.txt_mer_name);
            holder.listView = convertView.findViewById(R.id.listview);
            holder.sentTypeTx = convertView.findViewById(R.id.tv_deliver_type);
            holder.markTx = convertView.findViewById(R.id.tv_liuyan);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final OrderDetailDfk.MerListBean order = getItem(position);

        holder.merNameTx.setText(order.getP_m_name());

        holder.merNameTx.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onMerClickListener.onMerClick(order);
            }
        });
        // A new product adapter is built on every bind, so a recycled row always shows this
        // merchant's products. No button listener is set on it, so its rows leave the button
        // unwired.
        MerProListAdatper adatper = new MerProListAdatper();

        adatper.setDataList(order.getImg());
        holder.listView.setAdapter(adatper);

        // Maps the send_type code through Constant.sendTypeMap. A code missing from the map yields
        // null text.
        holder.sentTypeTx.setText(Constant.sendTypeMap.get(order.getSend_type()));

        holder.markTx.setText(order.getNote());

        return convertView;
    }

    public void setOnMerClickListener(OnMerClickListener onMerClickListener) {
        this.onMerClickListener = onMerClickListener;
    }

    class Holder {
        TextView merNameTx, sentTypeTx, markTx;
        ListView listView;
    }

    interface OnMerClickListener {
        void onMerClick(OrderDetailDfk.MerListBean order);
    }
}
