/*
 * Binds each shopping-cart row: a store header that shows only on rows flagged as the first of
 * their store, then the goods' title, price, quantity, image and tag, plus two check icons. The
 * item icon follows the bean's checked flag. The store icon follows whether the shared
 * selected_m_id set holds the row's m_id. Every tap goes to the OnClickShopCartListener with the
 * row position. The adapter never changes beans or the set itself, so the listener must update
 * them and refresh the list for new states to appear.
 */
package com.telrelix.huiservers.ui.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.ui.shop.bean.DataBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;
import java.util.Set;

public class AdapterShopCartNew extends CommonAdapter<DataBean> {
    private OnClickShopCartListener listener;
    /**
     * Holds the caller's Set instance by reference, so ids the caller adds or removes show up on
     * the next redraw without passing the set again.
     */
    private Set<String> selected_m_id;

    public AdapterShopCartNew(Context context, int layoutId, List<DataBean> datas, OnClickShopCartListener listener, Set<String> selected_m_id) {
        super(context, layoutId, datas);
        this.listener = listener;
        this.selected_m_id = selected_m_id;
    }

    @Override
    protected void convert(ViewHolder holder, final DataBean bean, final int position) {
        //标题栏显示
        if (bean.isFirstPosition()) {
            ((LinearLayout) holder.getView(R.id.ll_m_title)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.tv_m_name)).setText(bean.getM_iname());
        } else {
            ((LinearLayout) holder.getView(R.id.ll_m_title)).setVisibility(View.GONE);
        }

        TextView title = (TextView) holder.getView(R.id.tv_intro);
        title.setText(bean.getTitle());
        TextView price = (TextView) holder.getView(R.id.tv_price);
        price.setText("¥ "+bean.getPrice());
        TextView tv_num = (TextView) holder.getView(R.id.tv_num);
        // Appending "" turns the number into text; passing a bare int to setText would be read as
        // a string resource id.
        tv_num.setText(bean.getNumber() + "");
        ImageView iv_adapter_list_pic = (ImageView) holder.getView(R.id.iv_adapter_list_pic);
        // The image address is ApiHttpClient.IMG_URL followed by the bean's title_img path. The
        // placeholder colour fills the view until loading ends.
        Glide.with(mContext).load(ApiHttpClient.IMG_URL + bean.getTitle_img()).placeholder(R.color.default_img_color).into(iv_adapter_list_pic);
        // Both branches set a background, so a recycled row never keeps the previous row's check
        // state.
        if (bean.isChecked()) {
            ((ImageView) holder.getView(R.id.iv_check)).setBackgroundResource(R.mipmap.ic_select_car_onclick);
        } else {
            ((ImageView) holder.getView(R.id.iv_check)).setBackgroundResource(R.drawable.shape_oval_grey);
        }
        // Only the position is reported, so the listener must look up the row's store from the
        // same list order.
        holder.getView(R.id.store_check).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onCheckStore(position);
            }
        });
        holder.getView(R.id.tv_m_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClickStore(position);
            }
        });
        // The state comes from set membership, so every row of one store shows the same store
        // icon.
        if (selected_m_id.contains(bean.getM_id())) {
            ((ImageView) holder.getView(R.id.store_check)).setBackgroundResource(R.mipmap.ic_select_car_onclick);
        } else {
            ((ImageView) holder.getView(R.id.store_check)).setBackgroundResource(R.drawable.shape_oval_grey);
        }
        TextView mTxtType = (TextView) holder.getView(R.id.txt_type);
        mTxtType.setText(bean.getTagname());

        holder.getView(R.id.tv_reduce).setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClickReduce(position);
            }
        });

        holder.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClickAdd(position);
            }
        });

        holder.getView(R.id.ll_goods_click).setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onClickItem(position);
            }
        });

        // Only the last row shows the bottom spacer; with 5 items only position 4 does. The else
        // branch hides it again on recycled views.
        if (position == mDatas.size() - 1)

        {
            holder.getView(R.id.view_bottom).setVisibility(View.VISIBLE);
        } else

        {
            holder.getView(R.id.view_bottom).setVisibility(View.GONE);
        }

    }
}
