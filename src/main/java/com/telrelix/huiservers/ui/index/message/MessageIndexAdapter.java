package com.telrelix.huiservers.ui.index.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;

/**
 * List adapter for the message index; each row shows a title, content, time, an icon and a count
 * badge.
 */
public class MessageIndexAdapter extends MyAdapter<MsgType> {

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_index, parent, false);
            holder.msgTypeTx = convertView.findViewById(R.id.tv_name);
            holder.msgContentTx = convertView.findViewById(R.id.tv_content);
            holder.timeTx = convertView.findViewById(R.id.tv_time);
            holder.msgNumTx = convertView.findViewById(R.id.num);
            holder.typeIcon = convertView.findViewById(R.id.icon);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        MsgType msgType = getItem(position);
        holder.msgTypeTx.setText(msgType.getTitle());
        holder.msgContentTx.setText(msgType.getContent());
        // Type "4" uses a bundled icon and every other type loads its image URL; getType() must be
        // non-null or this throws.
        if (msgType.getType().equals("4")) {
            holder.typeIcon.setBackgroundResource(R.mipmap.ic_zw_message);
        } else {
            Glide.with(parent).load(msgType.getImgPath()).placeholder(R.drawable.ic_default).into(holder.typeIcon);
        }
        if (!TextUtils.isEmpty(msgType.getTime())) {
            holder.timeTx.setText(msgType.getTime());
        } else {
            // The time view is hidden when empty but never set back to VISIBLE, so a recycled row
            // keeps it hidden after showing an item with no time.
            holder.timeTx.setVisibility(View.GONE);
        }
        // The badge is shown when getIs_read() is above zero, and its text is the count, so a
        // visible badge can read "0".
        holder.msgNumTx.setVisibility(msgType.getIs_read() > 0 ? View.VISIBLE : View.GONE);
        holder.msgNumTx.setText(String.valueOf(msgType.getCount()));
        return convertView;


    }


    class Holder {
        TextView msgTypeTx;
        TextView msgContentTx;
        TextView timeTx;
        TextView msgNumTx;
        ImageView typeIcon;

    }
}
