/*
 * Lists reason strings and ticks at most one row: the row whose position equals select gets
 * ic_check_on, and every other row gets ic_check_off.
 */
package com.telrelix.huiservers.ui.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;

/**
 * Reasons to cancel an order or ask for a refund; the chosen one is ticked.
 */
public class ReasonAdapter extends MyAdapter<String> {
    /**
     * -1 means nothing is ticked, since no position equals -1.
     */
    int select = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reason, parent, false);
        }
        TextView reasonTx = convertView.findViewById(R.id.reason);
        reasonTx.setText(getItem(position));
        // Set on every row, including recycled views, so that a reused view cannot keep an earlier
        // tick.
        convertView.findViewById(R.id.checked).setBackgroundResource(position == select ? R.mipmap.ic_check_on : R.mipmap.ic_check_off);
        return convertView;
    }

    /**
     * Redraws all rows, so the old tick clears and the new one shows. For example, setSelect(2)
     * ticks the third reason, and setSelect(-1) clears all ticks.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }
}
