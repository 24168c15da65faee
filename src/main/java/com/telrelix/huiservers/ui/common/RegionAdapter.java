/*
 * Turns MyAdapter's list of Region into one text row per region. A recycled row is reused and its
 * text overwritten.
 */
package com.telrelix.huiservers.ui.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;

/**
 * Rows of the region picker: one name each.
 */
public class RegionAdapter extends MyAdapter<Region> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cast below expects the root of item_simple_text to be a TextView; the row is the
            // text view itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_text, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getName());
        return convertView;
    }
}
