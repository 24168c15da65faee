/*
 * Binds each pricing time slot of a charging station to a row through the CommonAdapter convert
 * callback, which receives a reused ViewHolder and the slot for that position. The slot's status
 * decides between gray and blue styling, and the time range and prices are written on every row.
 */
package com.telrelix.huiservers.ui.index.charge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelCarDianZhanDetail;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class CarDianZhanAdapter extends CommonAdapter<ModelCarDianZhanDetail.SetListBean> {
    public CarDianZhanAdapter(Context context, int layoutId, List<ModelCarDianZhanDetail.SetListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModelCarDianZhanDetail.SetListBean setListBean, int position) {
        // Calling equals on the literal sends a null status to the else branch; only "1" gets the
        // gray styling with tv_dq hidden. INVISIBLE rather than GONE keeps tv_dq's space, so the
        // other views don't shift between the two styles. Both branches set every style property,
        // because holders are reused across positions.
        if ("1".equals(setListBean.getStatus())) {
            holder.<TextView>getView(R.id.tv_dq).setVisibility(View.INVISIBLE);
            holder.<TextView>getView(R.id.tv_time).setBackgroundResource(R.drawable.allshape_bottom_gray_f8);
            holder.<TextView>getView(R.id.tv_tag).setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
            holder.<TextView>getView(R.id.tv_price).setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
            holder.<TextView>getView(R.id.tv_price_content).setTextColor(ContextCompat.getColor(mContext, R.color.title_third_color));
        } else {
            holder.<TextView>getView(R.id.tv_dq).setVisibility(View.VISIBLE);
            holder.<TextView>getView(R.id.tv_time).setBackgroundResource(R.drawable.allshape_car_qianblue_5);
            holder.<TextView>getView(R.id.tv_tag).setTextColor(ContextCompat.getColor(mContext, R.color.blue_car_charge));
            holder.<TextView>getView(R.id.tv_price).setTextColor(ContextCompat.getColor(mContext, R.color.blue_car_charge));
            holder.<TextView>getView(R.id.tv_price_content).setTextColor(ContextCompat.getColor(mContext, R.color.blue_car_charge));
        }
        // The text is set after the branch for every status; a start of "08:00" and an end of
        // "12:00" show "08:00-12:00".
        holder.<TextView>getView(R.id.tv_time).setText(setListBean.getStart() + "-" + setListBean.getEnd());
        holder.<TextView>getView(R.id.tv_price).setText(setListBean.getPrice());
        // With an electricity charge of 0.8 and a service charge of 0.4, this reads "电费0.8元/度   |
        // 服务费0.4元/度".
        holder.<TextView>getView(R.id.tv_price_content).setText("电费" + setListBean.getEle_bill() + "元/度   |   服务费" + setListBean.getServe_bill() + "元/度");
    }
}
