/*
 * Uses the same single-selection scheme as UserListAdapter, applied to Zone names in white list
 * rows. The row at selP is activated, and setSelP redraws the list.
 */
package com.telrelix.huiservers.monitor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;

public class ZoneListAdapter extends MyAdapter<Zone> {
    /**
     * Starts at 0, so row 0 is activated before any selection is made. A position past the end
     * activates no row.
     */
    int selP;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text, parent, false);
            // Set once at inflate time, so recycled rows keep the white background.
            convertView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.white));
        }
        // Requires the item layout's root to be a TextView.
        TextView textView = (TextView) convertView;
        textView.setText(getItem(position).getName());
        if (position == selP) {
            textView.setActivated(true);
        } else {
            textView.setActivated(false);
        }
        return convertView;
    }

    public int getSelP() {
        return selP;
    }

    public void setSelP(int selP) {
        this.selP = selP;
        notifyDataSetChanged();
    }
}
