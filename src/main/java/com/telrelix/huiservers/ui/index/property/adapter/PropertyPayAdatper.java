/*
 * Shows unpaid property fee orders, each row with order number, fee type, bill count and total.
 * Each row also has delete and pay buttons that share a single click listener. The buttons carry
 * the row position as their tag, so the listener can tell which order was tapped.
 */
package com.telrelix.huiservers.ui.index.property.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.index.property.bean.ModelPropertyPay;

public class PropertyPayAdatper extends MyAdapter<ModelPropertyPay> {

    View.OnClickListener onClickListener;

    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        Holder viewHolder;
        LayoutInflater layoutInflater;
        if (convertview == null) {
            viewHolder = new Holder();
            layoutInflater = LayoutInflater.from(parent.getContext());
            convertview = layoutInflater.inflate(R.layout.item_property_pay, parent, false);
            viewHolder.tv_order_number = (TextView) convertview.findViewById(R.id.tv_order_number);
            viewHolder.tv_type = (TextView) convertview.findViewById(R.id.tv_type);
            viewHolder.tv_num = (TextView) convertview.findViewById(R.id.tv_num);
            viewHolder.tv_pay_price = (TextView) convertview.findViewById(R.id.tv_pay_price);
            viewHolder.bt_delete = (TextView) convertview.findViewById(R.id.bt_delete);
            viewHolder.bt_pay = (TextView) convertview.findViewById(R.id.bt_pay);
            // The listener is attached only when a row is first inflated, so setOnClickListener
            // must be called before the list creates rows; rows built earlier keep the old or null
            // listener.
            viewHolder.bt_delete.setOnClickListener(onClickListener);
            viewHolder.bt_pay.setOnClickListener(onClickListener);
            convertview.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertview.getTag();
        }
        ModelPropertyPay bean = getItem(position);
        viewHolder.tv_order_number.setText("订单编号：" + bean.getOrder_num());
        viewHolder.tv_type.setText("缴纳费用：" + bean.getCharge_type());
        // A count of 3 renders as 共3笔账单, the label for three bills.
        viewHolder.tv_num.setText("共" + bean.getCount() + "笔账单");
        viewHolder.tv_pay_price.setText("¥" + bean.getSumvalue());
        // Tags are rewritten on every bind because recycled buttons would otherwise report the
        // position of the row they first showed.
        viewHolder.bt_delete.setTag(position);
        viewHolder.bt_pay.setTag(position);
        return convertview;
    }

    class Holder {
        TextView tv_order_number, tv_type, tv_num, tv_pay_price;
        TextView bt_delete, bt_pay;
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }
}
