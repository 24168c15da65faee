/*
 * Binds each BoxListItem to a recycled box_list_item row in a list of medical boxes. A Holder
 * caches the row's child views when the row is first inflated and is read back from the view tag
 * afterward, so findViewById runs once per row view. Each bind loads the device image, writes the
 * title and model, shows the next time or a fallback, and picks a signal icon from wifiArr.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.ui.base.MyAdapter;

public class BoxListAdapter extends MyAdapter<BoxListItem> {

    /**
     * Signal icons indexed by the item's wifi level. The level must be 0 to 4; any other value
     * throws ArrayIndexOutOfBoundsException.
     */
    int[] wifiArr = new int[]{R.mipmap.wifi0, R.mipmap.wifi1, R.mipmap.wifi2, R.mipmap.wifi3, R.mipmap.wifi4};

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.box_list_item, viewGroup, false);
            holder = new Holder();
            holder.modelTx = view.findViewById(R.id.box_model);
            holder.iconImg = view.findViewById(R.id.icon);
            holder.nameTx = view.findViewById(R.id.box_name);
            holder.timeTx = view.findViewById(R.id.medical_time);
            holder.netImg = view.findViewById(R.id.icon_net);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final BoxListItem item = getItem(position);
        Glide.with(viewGroup)
                .load(ApiHttpClient.IMG_URL + item.getImg())
                .into(holder.iconImg);
        holder.nameTx.setText(item.getTitle());
        holder.modelTx.setText(item.getModel());
        // An empty or null next value shows a fixed placeholder text, so a recycled row never
        // keeps the previous item's time.
        if (!TextUtils.isEmpty(item.getNext())){
            holder.timeTx.setText(item.getNext());
        }else{
            holder.timeTx.setText("暂无");
        }
        holder.netImg.setImageResource(wifiArr[item.getWifi()]);
        return view;

    }

    class Holder {
        TextView modelTx;
        TextView nameTx;
        TextView timeTx;
        ImageView netImg;
        ImageView iconImg;
    }
}
