/*
 * Lists pick-up addresses with name, call time and detail address, reusing views through a tagged
 * holder. The row whose id equals addressId gets a visible check and a highlighted background.
 * Every other row gets a hidden check and a white background.
 */
package com.telrelix.huiservers.ui.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.shop.bean.LiftAddress;

public class LiftAddressAdapter extends MyAdapter<LiftAddress> {

    String addressId;

    @Override
    public View getView(int position, View v, ViewGroup vg) {
        ViewHolder holder;
        View view;
        if (v == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(vg.getContext()).inflate(R.layout.item_lift_address, vg, false);
            holder.nameTx = (TextView) view.findViewById(R.id.address_name);
            holder.timeTx = (TextView) view.findViewById(R.id.time);
            holder.addressDetailTx = (TextView) view.findViewById(R.id.address_detail);
            holder.checkedV = view.findViewById(R.id.checked);
            view.setTag(holder);
        } else {
            view = v;
            holder = (ViewHolder) view.getTag();
        }
        LiftAddress item = getItem(position);
        holder.nameTx.setText(item.getName());
        holder.timeTx.setText(item.getWill_call_time());
        holder.addressDetailTx.setText(item.getAddress());

        // Comparing through item's id means a null addressId matches no row, since
        // String.equals(null) returns false.
        if (item.getId().equals(addressId)) {
            holder.checkedV.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.drawable.shape_round_lift_address);
        } else {
            // INVISIBLE rather than GONE keeps the check's space, so row layout does not shift
            // when the selection moves.
            holder.checkedV.setVisibility(View.INVISIBLE);
            view.setBackgroundResource(R.drawable.allshape_white);
        }
        return view;

    }

    class ViewHolder {
        TextView nameTx;
        TextView timeTx;
        TextView addressDetailTx;
        View checkedV;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must refresh the list for the new
     * selection to show.
     */
    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
