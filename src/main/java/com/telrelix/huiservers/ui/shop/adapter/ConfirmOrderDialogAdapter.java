/*
 * Lists delivery options for the order confirm dialog, showing each option's name with its fee.
 * For example, name "A" and fee 5 give "A( ¥ 5)". A select icon appears only on the row whose sign
 * matches the selected_bean given to the constructor.
 */
package com.telrelix.huiservers.ui.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.shop.bean.ConfirmBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ConfirmOrderDialogAdapter extends CommonAdapter<ConfirmBean.DeliversBean> {
    ConfirmBean.DeliversBean selected_bean;
    public ConfirmOrderDialogAdapter(Context context, int layoutId, List<ConfirmBean.DeliversBean> datas, ConfirmBean.DeliversBean selected_bean) {
        super(context, layoutId, datas);
        this.selected_bean = selected_bean;
    }

    @Override
    protected void convert(ViewHolder holder, ConfirmBean.DeliversBean bean, int position) {
        ((TextView) holder.getView(R.id.tv_style)).setText(bean.getName()+"( ¥ "+bean.getDis_fee()+")");
        ((TextView) holder.getView(R.id.txt_address)).setText("地址");
        // Matching is by sign rather than by object, so a different instance with the same sign
        // still counts as selected. Both branches set visibility so recycled rows reset.
        if (bean.getSign().equals(selected_bean.getSign())){
            ((ImageView) holder.getView(R.id.iv_select)).setVisibility(View.VISIBLE);
        }else {
            ((ImageView) holder.getView(R.id.iv_select)).setVisibility(View.GONE);
        }
    }
}
