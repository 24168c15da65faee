/*
 * Fills item_home_goods rows from ModelShopIndex data, showing a Glide-loaded picture, the title
 * and the price with a "¥" prefix. The adapter opens no page and changes no cart itself. A tap on
 * the picture or on the cart icon is passed, with the row position, to the OnClickCallback given
 * at construction. The owner then decides what to do with that row.
 */
package com.telrelix.huiservers.ui.fragment.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.model.ModelShopIndex;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * Goods rows of a category list: picture, title and price; the picture opens the goods and the
 * cart icon adds it.
 */
public class HomeIndexGoodsCommonAdapter<T extends ModelShopIndex> extends CommonAdapter<T> {
    /**
     * Must not be null: both click listeners call it without a check.
     */
    private OnClickCallback callback;

    public HomeIndexGoodsCommonAdapter(Activity activity, List<T> datas, OnClickCallback callback) {
        // The row layout is fixed here, unlike adapters that take a layoutId, so every row is an
        // item_home_goods view.
        super(activity, R.layout.item_home_goods, datas);
        this.callback = callback;
    }

    @Override
    protected void convert(ViewHolder holder, T bean, final int position) {
        ImageView img = holder.getView(R.id.img);
        // The placeholder shows while the image loads. Glide is tied to mContext, the activity
        // passed in.
        Glide.with(mContext).load(ApiHttpClient.IMG_URL + bean.getTitle_img()).placeholder(R.drawable.default_imgbg_round).into(img);
        ((TextView) holder.getView(R.id.tv_title)).setText(bean.getTitle());
        ((TextView) holder.getView(R.id.tv_price)).setText("¥" + bean.getPrice());
        // Listeners are set again on every bind because row views are recycled. The final position
        // is the row bound now, not the one the view first showed.
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClickImage(position);
            }
        });
        holder.getView(R.id.iv_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClickShopCart(position);
            }
        });
    }

    /**
     * Positions are adapter positions in the list the owner passed in, so the owner reads its own
     * list at that index.
     */
    public interface OnClickCallback {
        void onClickShopCart(int position);

        void onClickImage(int position);
    }
}
