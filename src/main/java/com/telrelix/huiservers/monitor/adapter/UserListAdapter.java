/*
 * Shows User names in a single-selection list, where the row at selP is drawn activated. setSelP
 * stores a new position and redraws the whole list through notifyDataSetChanged.
 */
package com.telrelix.huiservers.monitor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.monitor.bean.User;
import com.telrelix.huiservers.ui.base.MyAdapter;

public class UserListAdapter extends MyAdapter<User> {
    /**
     * Position of the highlighted row. It starts at 0, so the first row is activated until setSelP
     * is called. A value outside the list highlights nothing.
     */
    int selP;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text, parent, false);
            // The white background is set only when the row is inflated; recycled rows keep it.
            convertView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.white));
        }
        // The item layout's root must be a TextView, or this cast throws.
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
