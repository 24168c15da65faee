/*
 * Renders each payment option as a list row: its icon is loaded from ApiHttpClient.IMG_URL joined
 * with the item's icon path, its display name is shown, a badge appears when it is recommended,
 * and a check mark appears when its type name matches the adapter's own selection. The selection
 * is held in this adapter's fields; a caller stores it with setType(position) and reads it back
 * with getTypename and getByname. setType does not itself refresh the list, so the check marks
 * change only when the rows are drawn again.
 */
package com.telrelix.huiservers.pay;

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
     * Type name of the chosen option, compared with each item's type name in convert; byname stays
     * null until setType is first called.
     */
    private String typename = "";
    private String byname ;

    public UnifyPayAdapter(Context context, int layoutId, List<PayTypeBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, PayTypeBean item, int position) {
        GlideUtils.getInstance().glideLoad(mContext, ApiHttpClient.IMG_URL + item.getIcon(), (ImageView) holder.getView(R.id.iv_pay_type_icon), R.color.transparent);
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getByname());
        // Only a recommend value of exactly 1 shows the badge; every other value sets GONE, which
        // is needed because recycled rows may still show it from an earlier item.
        if (item.getRecommend() ==1){
            ((ImageView) holder.getView(R.id.iv_recommand)).setVisibility(View.VISIBLE);
        }else {
            ((ImageView) holder.getView(R.id.iv_recommand)).setVisibility(View.GONE);
        }
        ((ImageView) holder.getView(R.id.iv_selected)).setImageResource(item.getTypename().equals(typename) ? R.mipmap.ic_selected_pay_type : R.drawable.shape_oval_grey);

    }

    public String getTypename(){
        return typename;
    }
    public String getByname(){
        return byname;
    }
    /**
     * Position must be a valid index into the adapter's data, because both names are copied from
     * that item.
     */
    public void setType(int position){
        typename = getItem(position).getTypename();
        byname = getItem(position).getByname();
    }
}
