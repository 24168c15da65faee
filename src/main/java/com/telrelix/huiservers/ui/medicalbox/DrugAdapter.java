/*
 * Binds drug rows that show the name and the amount prefixed with "x", e.g. amount "2" appears as
 * "x2". When canDel is set, each row shows a delete control that removes its item from the
 * adapter's own list and redraws. Rows are recycled through a Holder kept in the view tag.
 */
package com.telrelix.huiservers.ui.medicalbox;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;

class DrugAdapter extends MyAdapter<DrugsBean> {

    boolean canDel;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        View view;
        if (convertView == null) {
            holder = new Holder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.clock_drug_item, parent, false);
            holder.medicineNameTx = view.findViewById(R.id.medicine_name);
            holder.medicineNumTx = view.findViewById(R.id.medicine_num);
            holder.delV = view.findViewById(R.id.del);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) view.getTag();
        }
        DrugsBean item = getItem(position);
        holder.medicineNameTx.setText(item.getDrug_name());
        holder.medicineNumTx.setText("x" + item.getDrug_amount());
        // With canDel false the delete view's visibility is left as the layout defines it.
        if (canDel) {
            holder.delV.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind so that it captures the item currently shown
            // in this recycled row.
            holder.delV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DrugsBean does not override equals, so this removes the list entry that is
                    // this very object.
                    getDataList().remove(item);
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }

    class Holder {
        TextView medicineNameTx;
        TextView medicineNumTx;
        View delV;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }
}
