/*
 * Shows one review per row: nickname, a star count from score, the score_time turned into a date
 * text, and the review text.
 */
package com.telrelix.huiservers.ui.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ShopCommentData;
import com.telrelix.huiservers.util.DateUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * The reviews of one product: reviewer, stars, date and text.
 */
public class ShopCommentListAdapter extends CommonAdapter<ShopCommentData.DataBean> {

    public ShopCommentListAdapter(Context context, List<ShopCommentData.DataBean> datas) {
        super(context, R.layout.item_goods_comment, datas);
    }

    /**
     * A null or empty score gives 0 stars. Otherwise score must be an integer string, because
     * Integer.valueOf throws NumberFormatException on anything else. For example, "4" selects 4
     * stars.
     */
    @Override
    protected void convert(ViewHolder holder, ShopCommentData.DataBean bean, int position) {
        ((TextView) holder.getView(R.id.name)).setText(bean.getNickname());
        ((XLHRatingBar) holder.getView(R.id.rating)).setCountSelected(TextUtils.isEmpty(bean.getScore()) ? 0 : Integer.valueOf(bean.getScore()));
        ((TextView) holder.getView(R.id.date)).setText(DateUtils.stampToDate(bean.getScore_time()));
        ((TextView) holder.getView(R.id.content)).setText(bean.getDescription());
    }
}
