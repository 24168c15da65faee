/*
 * Binds each merchant entry of a ConfirmOrderBefore preview to a checkout row and sends taps on
 * delivery, "see all" and remark to the listener by row position. The adapter only reads
 * deliverType and remark from the bean. Code that sets them must therefore refresh the list before
 * the row shows the new values.
 */
package com.telrelix.huiservers.ui.shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.shop.bean.ConfirmOrderBefore;
import com.telrelix.huiservers.ui.shop.bean.DeliverType;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * One checkout row per merchant: its goods, the delivery type chosen for it and its remark.
 */
public class ConfirmShopListAdapter extends CommonAdapter<ConfirmOrderBefore.ProDataBean> {
    /**
     * Must be non-null, because the three click handlers call it without a check.
     */
    private OnClickPeisongListener listener;

    public ConfirmShopListAdapter(Context context, List<ConfirmOrderBefore.ProDataBean> datas, OnClickPeisongListener listener) {
        super(context, R.layout.item_confirm_shop, datas);
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, ConfirmOrderBefore.ProDataBean bean, final int position) {
        ((TextView) holder.getView(R.id.txt_mer_name)).setText(bean.getMerchant_name());
        // img must be non-null. The row shows the first product and the count of entries. For
        // three entries whose first is "Tea" with number "2", it shows "Tea ×2" and "共3种 查看全部" (3
        // kinds, see all). An empty list shows a blank line and 共0种.
        List<ConfirmOrderBefore.ProDataBean.ImgBean> goods = bean.getImg();
        ((TextView) holder.getView(R.id.goods)).setText(goods.isEmpty() ? "" : goods.get(0).getP_title() + " ×" + goods.get(0).getNumber());
        ((TextView) holder.getView(R.id.all)).setText("共" + goods.size() + "种 查看全部");
        // A null type shows 请选择 (please choose). Otherwise the row shows the name and fee, so a
        // type named 快递 with dis_fee "5" reads "快递 ￥5". An empty remark likewise falls back to 选填
        // (optional).
        DeliverType type = bean.getDeliverType();
        ((TextView) holder.getView(R.id.peisong)).setText(type == null ? "请选择" : type.getName() + " ￥" + type.getDis_fee());
        ((TextView) holder.getView(R.id.remark)).setText(TextUtils.isEmpty(bean.getRemark()) ? "选填" : bean.getRemark());
        // The handlers are set again on every bind, with the final position captured. A recycled
        // row view therefore reports the row it now shows, not the one it was first built for.
        holder.getView(R.id.peisongv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickPeisong(position);
            }
        });
        holder.getView(R.id.all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickAll(position);
            }
        });
        holder.getView(R.id.remarkv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickRemark(position);
            }
        });
    }

    /**
     * Each callback gets the adapter position of the merchant row, which is also the index into
     * the pro_data list that was passed in.
     */
    public interface OnClickPeisongListener {
        void onClickPeisong(int position);

        void onClickAll(int position);

        void onClickRemark(int position);
    }
}
