/*
 * Binds ordered products to rows that show image, title, spec tag, price and quantity, reusing
 * rows through a view holder. When a click listener has been set, each row's button is shown and
 * wired to it, and the button's tag carries the row position so the listener can tell which
 * product was tapped.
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

public class ShopProListAdatper extends MyAdapter<ProListBean> {
    /**
     * One listener for all row buttons; it must be set before rows are first created, because it
     * is attached only when a new row is inflated.
     */
    View.OnClickListener onClickListener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_single_goods, parent, false);
            holder.titleTx = convertView.findViewById(R.id.tv_title_one);
            holder.specsTx = convertView.findViewById(R.id.specs);
            holder.priceTx = convertView.findViewById(R.id.tv_shop_price_one);
            holder.numTx = convertView.findViewById(R.id.tv_num_one);
            holder.img = convertView.findViewById(R.id.img);
            holder.btn = convertView.findViewById(R.id.btn);
            // Recycled rows keep the listener and the visibility they were created with.
            if (onClickListener != null) {
                holder.btn.setVisibility(View.VISIBLE);
                holder.btn.setOnClickListener(onClickListener);
            }
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ProListBean bean = getItem(position);
        // The image path is appended to the image host, and a placeholder shows until the image
        // loads.
        Glide.with(parent).load(ApiHttpClient.IMG_URL + bean.getP_title_img()).placeholder(R.drawable.default_imgbg_round).into(holder.img);
        holder.titleTx.setText(bean.getP_title());
        holder.specsTx.setText(bean.getP_tag_name());
        holder.priceTx.setText("¥" + bean.getPrice());
        holder.numTx.setText("x" + bean.getNumber());
        // Retagged on every bind so that a recycled button reports its current position.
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
