/*
 * Shows Zone names as grid cells, where the cell at selP is activated. setSelP changes the
 * selection and redraws through notifyDataSetChanged.
 */
package com.telrelix.huiservers.monitor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;

public class ZoneGridAdapter extends MyAdapter<Zone> {
    /**
     * Defaults to 0, so the first cell is activated until setSelP runs. An out-of-range value
     * activates no cell.
     */
    int selP;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_text_grid, parent, false);
        }
        // Works only while the cell layout's root is a TextView.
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
