/*
 * Turns MyAdapter's list of ModelAppHistory into rows of item_version. Each call reuses a recycled
 * row when one is offered and rebinds both texts from getItem.
 */
package com.telrelix.huiservers.ui.center.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelAppHistory;
import com.telrelix.huiservers.ui.base.MyAdapter;

/**
 * Rows of the version history: the version and its date.
 */
public class AdapterVersion extends MyAdapter<ModelAppHistory> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // attachToRoot is false because the list view adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_version, parent, false);
        }
        ModelAppHistory item = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(item.getVersion());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(item.getAddtime());
        return convertView;
    }
}
