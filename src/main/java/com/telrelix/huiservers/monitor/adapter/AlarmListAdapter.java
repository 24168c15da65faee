/*
 * Binds Alarm items into timeline rows, each with a dot, connector lines above and below, the
 * track text and the update time. Child views are cached in a ViewHolder stored in the row's tag.
 * Every bind resets the dot and line state, because a recycled row may still carry another
 * position's state.
 */
package com.telrelix.huiservers.monitor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.monitor.bean.Alarm;
import com.telrelix.huiservers.ui.base.MyAdapter;

public class AlarmListAdapter extends MyAdapter<Alarm> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alarm, parent, false);
            holder.dot = convertView.findViewById(R.id.dot);
            holder.lineTop = convertView.findViewById(R.id.line_top);
            holder.lineBottom = convertView.findViewById(R.id.line_bottom);
            holder.timeTx = convertView.findViewById(R.id.time);
            holder.infoTx = convertView.findViewById(R.id.info);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the first row gets an activated dot and loses its top line, and only the last row
        // loses its bottom line. With 3 items, position 0 hides the top line, 2 hides the bottom
        // line and 1 shows both. A single item hides both.
        holder.dot.setActivated(position==0);
        holder.lineTop.setVisibility(position==0?View.GONE:View.VISIBLE);
        holder.lineBottom.setVisibility(position==getCount()-1?View.GONE:View.VISIBLE);
        holder.infoTx.setText(getItem(position).getTrack());
        holder.timeTx.setText(getItem(position).getUpdatetime());
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row.
     */
    class ViewHolder {
        View dot;
        View lineTop;
        View lineBottom;
        TextView timeTx;
        TextView infoTx;
    }
}
