/*
 * Binds goods tag choices in a selection dialog: name, price, original price with strike-through,
 * quantity and a check icon taken from the tag's checked flag. Taps on reduce, add and the whole
 * row go to OnClickSelectShopListener with the row position. Each handler checks for a null
 * listener first, so the adapter can be built without one.
 */
package com.telrelix.huiservers.ui.shop.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.shop.GoodsTag;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class DialogSelectDoodsAdapter extends CommonAdapter<GoodsTag> {
    private OnClickSelectShopListener mListener;

    public DialogSelectDoodsAdapter(Context context, int layoutId, List<GoodsTag> datas,OnClickSelectShopListener mListener) {
        super(context, layoutId, datas);
        this.mListener=mListener;
    }

    /**
     * Every view is set on each call, so values from a recycled row never linger.
     */
    @Override
    protected void convert(ViewHolder holder, final GoodsTag goodsTag, final int position) {

        ((TextView)holder.getView(R.id.tv_name)).setText(goodsTag.getTagname());
        ((TextView)holder.getView(R.id.tv_price)).setText(""+goodsTag.getPrice());
        ((TextView)holder.getView(R.id.tv_yuan_price)).setText("￥"+goodsTag.getOriginal());
        ((TextView)holder.getView(R.id.tv_yuan_price)).setPaintFlags(((TextView)holder.getView(R.id.tv_yuan_price)).getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG  );
        ((TextView)holder.getView(R.id.tv_num)).setText(""+goodsTag.getNumber());

        ((ImageView)holder.getView(R.id.img_fu_jian)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onClickReduce(position);
            }
        });
        ((ImageView)holder.getView(R.id.img_zheng_jia)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onClickAdd(position);
            }
        });
        ((LinearLayout) holder.getView(R.id.ry_all)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onClickItem(position);
            }
        });
        // Both branches set a background, so a recycled row takes the current tag's checked state.
        if (goodsTag.isChecked()) {
            ((ImageView) holder.getView(R.id.iv_select)).setBackgroundResource(R.mipmap.ic_select_car_onclick);
        } else {
            ((ImageView) holder.getView(R.id.iv_select)).setBackgroundResource(R.mipmap.ic_tp_yuan_blue_unselect);
        }

    }
}
