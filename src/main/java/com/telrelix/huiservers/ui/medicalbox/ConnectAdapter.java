/*
 * Shows scanned device WiFi names as single-choice radio rows. Rows are recycled through a Holder
 * stored in the view tag. Only the row whose index equals selectP is drawn as checked, and
 * NetConfigDeviceActivity reads that index when the user moves on.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;

public class ConnectAdapter extends MyAdapter<ConnectBean> {

    /**
     * Starts at 0, so the first row counts as selected until the user taps another.
     */
    int selectP;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view;
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.manual_connect_item, parent, false);
            holder.user_name = view.findViewById(R.id.user_name);
            holder.check = view.findViewById(R.id.check);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        ConnectBean item = getItem(position);
        // Set on every bind because a recycled row still holds its previous checked state.
        holder.check.setChecked(position == selectP);
        holder.user_name.setText(item.getSsid());
        return view;
    }

    class Holder {
        TextView user_name;
        RadioButton check;
    }

    public void setSelectP(int selectP) {
        this.selectP = selectP;
    }

    public int getSelectP() {
        return selectP;
    }
}
