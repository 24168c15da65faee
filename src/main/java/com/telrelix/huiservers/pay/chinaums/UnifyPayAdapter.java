/*
 * Binds each PayTypeBean to one row of a payment-method list: the icon is loaded with Glide from
 * ApiHttpClient.IMG_URL plus the bean's icon path, and the name comes from getByname(). A
 * recommend badge and a selection mark are also set per row. The mark is chosen by comparing each
 * bean's typename with the typename field, which setType(position) fills from the tapped item. The
 * rows show a new choice only once they are bound again.
 */
package com.telrelix.huiservers.pay.chinaums;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.model.PayTypeBean;
import com.telrelix.libraryservice.utils.glide.GlideUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class UnifyPayAdapter extends CommonAdapter<PayTypeBean> {
    /**
     * Compared against every bean's typename in convert to decide which row gets the selected
     * icon; starts empty until setType is called.
     */
    private String typename="";
    private String byname;


    public UnifyPayAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(final ViewHolder holder, final PayTypeBean bean, final int position) {
        GlideUtils.getInstance().glideLoad(mContext,
                ApiHttpClient.IMG_URL + bean.getIcon(),
                ((ImageView) holder.getView(R.id.iv_pay_type_icon)), R.color.transparent);
        ((TextView) holder.getView(R.id.tv_name)).setText(bean.getByname());
        // Only a recommend value of exactly 1 shows the badge; any other value hides it.
        if(bean.getRecommend()==1){
            ((ImageView) holder.getView(R.id.iv_recommand)).setVisibility(View.VISIBLE);
        }else {
            ((ImageView) holder.getView(R.id.iv_recommand)).setVisibility(View.GONE);
        }
        ((ImageView) holder.getView(R.id.iv_selected)).setImageResource(
                bean.getTypename().equals(typename) ? R.mipmap.ic_selected_pay_type
                        : R.drawable.shape_oval_grey);
        String type = bean.getTypename();
        // The second image is shown only for "unionpay"; a type other than the three listed leaves
        // that view's visibility as it was.
        if ("wxpay".equals(type)) {
            ((ImageView) holder.getView(R.id.iv_img_second)).setVisibility(View.GONE);
        }else if("unionpay".equals(type)){
            ((ImageView) holder.getView(R.id.iv_img_second)).setVisibility(View.VISIBLE);
            ((ImageView) holder.getView(R.id.iv_img_second)).setImageResource(R.mipmap.ic_unify_pay_2);
        }else if("alipay".equals(type)){
            ((ImageView) holder.getView(R.id.iv_img_second)).setVisibility(View.GONE);
        }
    }

    public String getTypename() {

        return typename;
    }

    public String getByname() {

        return byname;
    }

    /**
     * Copies both values from the item at position, so getTypename and getByname report that row
     * until the next call.
     */
    public void setType(int position) {
        typename = getItem(position).getTypename();
        byname=getItem(position).getByname();
    }
}
