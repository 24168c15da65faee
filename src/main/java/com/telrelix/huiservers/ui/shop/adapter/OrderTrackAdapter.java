/*
 * Shows each track step as its note and its time. The time is the raw addtime turned into a date
 * text by DateUtils.stampToDate. Rows keep the order of the list they were given.
 */
package com.telrelix.huiservers.ui.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.shop.bean.OrderDetail;
import com.telrelix.huiservers.util.DateUtils;

/**
 * The steps of an order's track, newest first as the server sends them.
 */
public class OrderTrackAdapter extends MyAdapter<OrderDetail.Track> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when no view can be recycled. Both text views are looked up and set
        // on every call, so a reused view never keeps an older step's text.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_track, parent, false);
        }
        OrderDetail.Track track = getItem(position);
        ((TextView) convertView.findViewById(R.id.note)).setText(track.getNote());
        ((TextView) convertView.findViewById(R.id.time)).setText(DateUtils.stampToDate(track.getAddtime()));
        return convertView;
    }
}
