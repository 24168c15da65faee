/*
 * Binds Gateway items into rows showing the title and an offline badge, reusing views through a
 * Holder kept in the row's tag.
 */
package com.telrelix.huiservers.monitor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.monitor.bean.Gateway;
import com.telrelix.huiservers.ui.base.MyAdapter;

public class GatewayListAdapter extends MyAdapter<Gateway> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gateway, parent, false);
            holder = new Holder();
            holder.icon = convertView.findViewById(R.id.icon);
            holder.off = convertView.findViewById(R.id.offline);
            holder.nameTx = convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.nameTx.setText(getItem(position).getTitle());
        // The badge appears only when alivestatus equals "offline" and is GONE otherwise. A null
        // alivestatus throws here, because equals is called on it.
        holder.off.setVisibility(getItem(position).getAlivestatus().equals("offline")?View.VISIBLE:View.GONE);
        return convertView;
    }

    /**
     * Views are looked up once per inflated row and reused on every later bind.
     */
    class Holder {
        ImageView icon;
        ImageView off;
        TextView nameTx;
    }
}
