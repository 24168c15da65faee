/*
 * Binds CommentProBean items to rows of item_comment_goods for ShopCommentOrderListFragment.
 * getView uses the holder pattern. A new row inflates the layout, caches its views in a Holder
 * stored as the row tag, shows the review button and attaches the shared click listener to it and
 * to the merchant name; a recycled row reuses that Holder. Each bind then fills the product fields
 * and writes the row position into the button and merchant-name tags, which the listener reads
 * back.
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
import com.telrelix.huiservers.ui.shop.bean.CommentProBean;

public class ShopCommentProListAdatper extends MyAdapter<CommentProBean> {
    /**
     * Captured when a row is first inflated, so it must be set before the list builds rows; a
     * later change does not reach rows that already exist.
     */
    View.OnClickListener onClickListener;

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.item_comment_goods, viewGroup, false);
            holder.titleTx = convertView.findViewById(R.id.tv_title_one);
            holder.specsTx = convertView.findViewById(R.id.specs);
            holder.priceTx = convertView.findViewById(R.id.tv_shop_price_one);
            holder.numTx = convertView.findViewById(R.id.tv_num_one);
            holder.img = convertView.findViewById(R.id.img);
            holder.btn = convertView.findViewById(R.id.btn);
            holder.merNameTx = convertView.findViewById(R.id.txt_mer_name);
            holder.orderNoTx = convertView.findViewById(R.id.order_no);
            // Visibility and label are set once per inflated row because they do not depend on the
            // item.
            holder.btn.setVisibility(View.VISIBLE);
            holder.btn.setText("立即评价");
            holder.btn.setOnClickListener(onClickListener);
            holder.merNameTx.setOnClickListener(onClickListener);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        CommentProBean item = getItem(i);
        Glide.with(viewGroup).load(ApiHttpClient.IMG_URL+item.getP_title_img())
                .placeholder(R.drawable.default_imgbg_round).into(holder.img);
        holder.titleTx.setText(item.getP_title());
        holder.specsTx.setText(item.getP_tag_name());
        // The price and count get fixed prefixes, e.g. a price of 12.5 shows as "¥12.5" and a
        // number of 2 as "x2".
        holder.priceTx.setText("¥" + item.getPrice());
        holder.numTx.setText("x" + item.getNumber());
        holder.merNameTx.setText(item.getP_m_name());
        holder.orderNoTx.setText("订单编号：" + item.getOrder_number());
        // Tags are rewritten on every bind, not only at inflation, so a recycled row reports its
        // new position i.
        holder.btn.setTag(i);
        holder.merNameTx.setTag(i);
        return convertView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    class Holder {
        ImageView img;
        TextView titleTx;
        TextView specsTx;
        TextView priceTx;
        TextView numTx;
        TextView btn;
        TextView merNameTx;
        TextView orderNoTx;

    }
}
