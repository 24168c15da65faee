/*
 * List adapter for ModelVipIndex rows. Each row inflates item_zw_property_history, caches its
 * views in a Holder and is labelled "公摊" with a blue rounded background on the image.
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

public class AdapterGongtan extends MyAdapter<ModelVipIndex> {
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        Holder holder = null;
        // A new row is inflated and its Holder stored in the view's tag; a recycled row gets its
        // Holder back from the tag, so findViewById runs once per view.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zw_property_history, parent, false);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_money = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tv_type_name = (TextView) convertView.findViewById(R.id.tv_type_name);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final ModelVipIndex item = getItem(position);

        // The label and background are the same for every row whatever its position.
        holder.tv_type_name.setText("公摊");
        holder.img.setBackgroundResource(R.drawable.allshape_bluezw10);
        return convertView;
    }

    /**
     * Caches the row's child views, so binding a recycled row does not search the layout again.
     */
    class Holder {
        ImageView img;
        TextView tv_time;
        TextView tv_name;
        TextView tv_money;
        TextView tv_type_name;
    }
}
