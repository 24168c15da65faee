/*
 * Binds exchange-record items to list rows, showing each product's image, title, points price and
 * exchange time.
 */
package com.telrelix.huiservers.ui.vip;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.util.DateUtils;

public class PointExRecordAdapter extends MyAdapter<PointExRecord> {

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        PointExRecord item = getItem(i);
        // A new row is inflated only when no recycled view is offered; its views are looked up
        // once and kept in a ViewHolder tag, and later reuses read them back from that tag.
        if(convertView==null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_point_ex_record, viewGroup, false);
            viewHolder.img = convertView.findViewById(R.id.img);
            viewHolder.titleTx = convertView.findViewById(R.id.shop_title);
            viewHolder.pointNumTx = convertView.findViewById(R.id.point_num);
            viewHolder.dateTx = convertView.findViewById(R.id.date);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder)convertView.getTag();
        }
        // Every field is rebound on each call, so a recycled row never keeps the previous item's
        // image or text; ic_default shows while the image at IMG_URL plus the item's path loads.
        Glide.with(viewGroup.getContext()).load(ApiHttpClient.IMG_URL+item.getP_title_img()).placeholder(R.drawable.ic_default).into(viewHolder.img);
        viewHolder.titleTx.setText(item.getP_title());
        viewHolder.pointNumTx.setText("价格："+item.getAmount_int()+"积分");
        // addtime goes through DateUtils.stampToDate before it is shown after the exchange-time
        // label.
        viewHolder.dateTx.setText("兑换时间："+ DateUtils.stampToDate(item.getAddtime()));
        return convertView;
    }

    class ViewHolder{
        ImageView img;
        TextView titleTx,pointNumTx,dateTx;
    }
}
