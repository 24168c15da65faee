/*
 * Binds ModelXuzhi notices to list rows, each showing the notice title and a status badge chosen
 * by whether the item's agree flag is zero. Views are cached in a Holder stored as the row's tag,
 * so recycled rows skip the view lookups.
 */
package com.telrelix.huiservers.ui.renovation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelXuzhi;
import com.telrelix.huiservers.ui.base.MyAdapter;

public class AdapterxuzhiList extends MyAdapter<ModelXuzhi> {


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zx_xuzhi, parent, false);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_status = convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        ModelXuzhi item = getItem(position);
        holder.tv_title.setText(item.getTitle());
        // An agree value of 0 gets the prompt text with an outlined orange background, and any
        // other value gets the agreed text with no background. Both branches set the text and the
        // background, so a recycled row never keeps the other state's look.
        if (item.getAgree() == 0) {
            holder.tv_status.setText("去阅读");
            holder.tv_status.setBackgroundResource(R.drawable.allshape_stroke_orange_35);
        } else {
            holder.tv_status.setText("已同意");
            holder.tv_status.setBackground(null);
        }
        return convertView;
    }

    class Holder {
        TextView tv_title, tv_status;

    }
}
