/*
 * Shows a list of people with name, phone, basic information and head image. Items come from
 * MyAdapter's getItem, and inflated rows are reused through a holder kept in the view tag.
 */
package com.telrelix.huiservers.ui.index.dang.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.index.dang.model.ModelDangLh;

public class AdapterLhList extends MyAdapter<ModelDangLh.ItemsBean> {
    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        View view;
        // A new row is inflated into the parent's layout parameters without being attached. A
        // recycled row reuses its cached holder.
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_dang_hl, viewGroup, false);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_phone = view.findViewById(R.id.tv_phone);
            holder.tv_info = view.findViewById(R.id.tv_info);
            holder.iv_head = view.findViewById(R.id.iv_head);
            view.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
            view = convertView;
        }
        ModelDangLh.ItemsBean item = getItem(position);
        holder.tv_name.setText(item.getXM());
        holder.tv_phone.setText("联系电话：" + item.getLXDH());
        holder.tv_info.setText("基本情况：" + item.getBZ());
        // OR-ing the underline flag keeps the existing paint flags. Setting it again on a recycled
        // row leaves it unchanged.
        holder.tv_info.setPaintFlags(holder.tv_info.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The head path is appended to IMG_URL as-is and loaded with the list's own context.
        Glide.with(viewGroup.getContext()).load(ApiHttpClient.IMG_URL + item.getRYTX()).into(holder.iv_head);
        return view;
    }

    class Holder {
        TextView tv_name, tv_phone, tv_info;
        ImageView iv_head;
    }
}
