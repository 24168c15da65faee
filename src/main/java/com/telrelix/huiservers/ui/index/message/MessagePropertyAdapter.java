/*
 * Binds MessageProperty items to rows of the item_message layout, reusing inflated rows through a
 * holder kept in each row's tag.
 */
package com.telrelix.huiservers.ui.index.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;

public class MessagePropertyAdapter extends MyAdapter<MessageProperty> {

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {
        Holder holder ;
        // A fresh row is inflated and its child views looked up once; a recycled row carries its
        // Holder in the tag, so the lookups are skipped.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_message, viewGroup, false);
            holder.titleTx = convertView.findViewById(R.id.title);
            holder.contentTx = convertView.findViewById(R.id.content);
            holder.typeTx = convertView.findViewById(R.id.type);
            holder.timeTx = convertView.findViewById(R.id.time);
            holder.dot = convertView.findViewById(R.id.dot);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MessageProperty msg = getItem(i);
        holder.titleTx.setText(msg.getTitle());
        holder.contentTx.setText(msg.getContent());
        holder.timeTx.setText(msg.getDate());
        // The dot shows only when the state string is exactly "1"; INVISIBLE rather than GONE
        // keeps the dot's space reserved, so the row does not shift between states.
        holder.dot.setVisibility(msg.getState().equals("1") ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    class Holder {
        TextView titleTx;
        TextView contentTx;
        TextView typeTx;
        TextView timeTx;
        View dot;
    }
}
