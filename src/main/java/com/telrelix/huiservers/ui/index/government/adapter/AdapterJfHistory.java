/*
 * List adapter for ModelVipIndex rows that reuses the item_zw_property_history row layout. It
 * labels every row "补缴" with a red rounded background on the image, and it shows the ry_dayin view
 * that the layout otherwise leaves as declared.
 */
package com.telrelix.huiservers.ui.index.government.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelVipIndex;
import com.telrelix.huiservers.ui.base.MyAdapter;

/**
 * 缴费记录界面
 */

public class AdapterJfHistory extends MyAdapter<ModelVipIndex> {


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A new row is inflated and its Holder stored in the tag; a recycled row reuses that
        // Holder instead of looking up its views again.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zw_property_history, parent, false);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_type_name = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            // Set only when the row is first inflated; nothing hides ry_dayin later, so recycled
            // rows keep it visible.
            convertView.findViewById(R.id.ry_dayin).setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final ModelVipIndex item = getItem(position);

        // The label and background are fixed and the same for every row.
        holder.tv_type_name.setText("补缴");
        holder.img.setBackgroundResource(R.drawable.allshape_red_li10);
        return convertView;
    }

    class Holder {
        ImageView img;
        TextView tv_time;
        TextView tv_name;
        TextView tv_money;
        TextView tv_type_name;
    }
}
