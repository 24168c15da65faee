/*
 * Binds each ClockListItem to a clocklist_item row holding a time label, an on/off SwitchButton
 * and a nested ListView of its drugs. Status "0" disables the switch and shows the time as "--".
 * Other statuses enable the switch, which is checked only for "1". Switch changes go to the
 * OnStatusChangeListener set by the owning activity, which decides what to send.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.view.SwitchButton;

public class ClockListAdapter extends MyAdapter<ClockListItem> {

    /**
     * Must be set through setStatusListener before any switch is toggled; a null listener throws
     * NullPointerException on the first change.
     */
    OnStatusChangeListener statusListener;
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.clocklist_item, viewGroup, false);
            holder = new Holder();
            holder.listView = view.findViewById(R.id.medicine_list);
            holder.timeTx = view.findViewById(R.id.time);
            holder.statusBtn = view.findViewById(R.id.status);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        final ClockListItem item = getItem(position);
        if (item.getStatus().equals("0")){
            holder.timeTx.setText("--");
        }else {
            holder.timeTx.setText(item.getAlarm_time());
        }

        holder.statusBtn.setOnCheckedChangeListener(null);
        if (item.getStatus().equals("0")) {
            holder.statusBtn.setEnabled(false);
            holder.statusBtn.setChecked(false);
        } else {
            holder.statusBtn.setEnabled(true);
            holder.statusBtn.setChecked(item.getStatus().equals("1"));
        }
        // A new listener is attached on every bind, so a recycled row reports the item it now
        // shows, not the one it was created for.
        holder.statusBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                statusListener.onChange(item,isChecked);
            }
        });
        // Each bind builds a new DrugAdapter, so the nested list never shows drugs from the row's
        // earlier item.
        DrugAdapter adapter = new DrugAdapter();
        adapter.setDataList(item.getDrugs());
        holder.listView.setAdapter(adapter);


        return view;

    }

    class Holder {
        ListView listView;
        TextView timeTx;
        SwitchButton statusBtn;

    }

    public void setStatusListener(OnStatusChangeListener statusListener) {
        this.statusListener = statusListener;
    }

    interface OnStatusChangeListener{
        void onChange(ClockListItem item,boolean isChecked);
    }
}
