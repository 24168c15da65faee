/*
 * Fills one product row per BannerBean with its image, title, spec name, price and count. Each
 * value is shown as the bean holds it, apart from the added prefixes.
 */
package com.telrelix.huiservers.ui.shop.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.ui.shop.bean.BannerBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * Every product of one merchant at checkout, in the goods list dialog.
 */
public class SeeAllOrderListAdapter extends CommonAdapter<BannerBean> {

    public SeeAllOrderListAdapter(Context context, List<BannerBean> datas) {
        super(context, R.layout.item_shop_single_goods, datas);
    }

    @Override
    protected void convert(ViewHolder holder, BannerBean bean, int position) {
        // one_img is a path appended to IMG_URL. The placeholder shows until the image loads and
        // stays if it fails. Price and number get prefixes, so "12.50" and "3" show as "¥12.50"
        // and "x3".
        Glide.with(mContext).load(ApiHttpClient.IMG_URL + bean.getOne_img()).placeholder(R.drawable.default_imgbg_round)
                .into((ImageView) holder.getView(R.id.img));
        ((TextView) holder.getView(R.id.tv_title_one)).setText(bean.getP_title());
        ((TextView) holder.getView(R.id.specs)).setText(bean.getTagname());
        ((TextView) holder.getView(R.id.tv_shop_price_one)).setText("¥" + bean.getPrice());
        ((TextView) holder.getView(R.id.tv_num_one)).setText("x" + bean.getNumber());
    }
}
