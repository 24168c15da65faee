/*
 * Binds one product row of a merchant's order: image, title, spec name, price and quantity. It
 * uses the view-holder pattern. The optional button is made visible and wired only when a row view
 * is first created, and only if a listener is already set at that moment. So setOnClickListener
 * must be called before the list is shown. On every bind, the button's tag is reset to the current
 * position, so one shared listener can find the row even when views are recycled.
 */
package com.telrelix.huiservers.ui.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.shop.bean.ProListBean;

public class MerProListAdatper extends MyAdapter<ProListBean> {


    View.OnClickListener onClickListener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_single_goods, parent, false);
            holder.titleTx = convertView.findViewById(R.id.tv_title_one);
            holder.specsTx = convertView.findViewById(R.id.specs);
            holder.priceTx = convertView.findViewById(R.id.tv_shop_price_one);
            holder.numTx = convertView.findViewById(R.id.tv_num_one);
            holder.img = convertView.findViewById(R.id.img);
            holder.btn = convertView.findViewById(R.id.btn);

            if (onClickListener != null) {
                holder.btn.setVisibility(View.VISIBLE);
                holder.btn.setOnClickListener(onClickListener);
            }
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ProListBean order = getItem(position);


        // getImg holds a relative path, and prefixing ApiHttpClient.IMG_URL turns it into a full
        // URL for Glide.
        Glide.with(parent).load(ApiHttpClient.IMG_URL + order.getImg())
                .placeholder(R.drawable.default_imgbg_round)
                .into(holder.img);

        holder.titleTx.setText(order.getP_title());
        holder.specsTx.setText(order.getTagname());
        holder.priceTx.setText("¥" + order.getPrice());
        holder.numTx.setText("x" + order.getNumber());

        // Runs on every bind, not only on creation, because a recycled view would otherwise keep
        // an old row's position.
        holder.btn.setTag(position);
        return convertView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class Holder {
        TextView titleTx, specsTx, priceTx, numTx, btn;
        ImageView img;
    }
}
