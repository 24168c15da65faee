/*
 * Builds delivery-type rows with a hand-made view holder and reuses inflated views through their
 * tag. The sign picks the layout: "1" shows time and price. "2" shows time and, once a lift
 * address is set, a pick-up panel that hands the stored address list to the listener when tapped.
 * "3" and "4" show price only. The selected position and the lift address live in the adapter, and
 * their setters call notifyDataSetChanged so rows redraw. Taps go to the ItemClickListener given
 * through setLiftClickListener.
 */
package com.telrelix.huiservers.ui.shop.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.shop.bean.DeliverType;
import com.telrelix.huiservers.ui.shop.bean.LiftAddress;
import com.telrelix.huiservers.utils.NoDoubleClickListener;

import java.util.List;

public class DeliverTypeAdapter extends MyAdapter<DeliverType> {

    LiftAddress liftAddress;
    /**
     * -1 means nothing is selected. Positions start at 0, so no row matches until setSelect is
     * called.
     */
    int select = -1;
    ItemClickListener itemClickListener;
    List<LiftAddress> addressList;


    @Override
    public View getView(final int position, View v, ViewGroup vg) {
        ViewHolder holder;
        View view;
        if (v == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(vg.getContext()).inflate(R.layout.item_deliver_type, vg, false);
            holder.contentV = view.findViewById(R.id.contentv);
            holder.nameTx = (TextView) view.findViewById(R.id.name);
            holder.timeTx = (TextView) view.findViewById(R.id.time);
            holder.priceTx = (TextView) view.findViewById(R.id.price);
            holder.addressV = view.findViewById(R.id.addressv);
            holder.addressNameTx = (TextView) view.findViewById(R.id.address_name);
            holder.addressDetailTx = (TextView) view.findViewById(R.id.address_detail);
            holder.checked = (ImageView) view.findViewById(R.id.checked);
            view.setTag(holder);
        } else {
            view = v;
            holder = (ViewHolder) view.getTag();
        }
        final DeliverType item = getItem(position);
        holder.nameTx.setText(item.getName());
        // This raw fee is overwritten with a "￥" prefix for signs "1", "3" and "4". For sign "2"
        // it stays raw but the view is hidden.
        holder.priceTx.setText(item.getDis_fee());
        // The row is activated only when is_available is exactly 1; any other value leaves it
        // deactivated.
        view.setActivated(item.getIs_available() == 1);

        holder.contentV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClick(position);
            }
        });
        // The selected row gets the on icon. Other rows get checked_bg if available, otherwise the
        // off icon. For example, with select 2, an available row 0 shows checked_bg and an
        // unavailable row 1 shows ic_check_off.
        if (position == select) {
            holder.checked.setImageResource(R.mipmap.ic_check_on);
        } else
            holder.checked.setImageResource(item.getIs_available()==1?R.drawable.checked_bg:R.mipmap.ic_check_off);
        if (item.getSign().equals("1")) {
            holder.timeTx.setVisibility(View.VISIBLE);
            // An empty or missing hour clears the text, so a recycled view shows no other row's
            // time.
            if (!(item.getHour() == null || item.getHour().isEmpty())) {
                holder.timeTx.setText("(配送时间：" + item.getHour() + ")");
            } else {
                holder.timeTx.setText("");
            }
            holder.priceTx.setVisibility(View.VISIBLE);
            holder.priceTx.setText("￥" + item.getDis_fee());
            holder.addressV.setVisibility(View.GONE);
        }
        if (item.getSign().equals("2")) {
            holder.timeTx.setVisibility(View.VISIBLE);
            holder.timeTx.setText("(配送时间：" + item.getHour() + ")");
            holder.priceTx.setVisibility(View.GONE);

            // Every sign "2" row shows the same adapter-wide liftAddress, not an address of its
            // own.
            if (liftAddress != null) {
                holder.addressV.setVisibility(View.VISIBLE);
                holder.addressNameTx.setText("自提地点：" + liftAddress.getName());
                holder.addressDetailTx.setText("详细地址：" + liftAddress.getAddress());
                holder.addressV.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View view) {
                        // Passes the list most recently given to setAddressList; it is read at tap
                        // time, not at bind time.
                        itemClickListener.onLiftClick(addressList);
                    }
                });

            }

        }
        if (item.getSign().equals("3") || item.getSign().equals("4")) {
            holder.timeTx.setVisibility(View.GONE);
            holder.priceTx.setVisibility(View.VISIBLE);
            holder.priceTx.setText("￥" + item.getDis_fee());
            holder.addressV.setVisibility(View.GONE);
        }
        return view;

    }

    class ViewHolder {
        View contentV;
        View addressV;
        TextView nameTx;
        TextView timeTx;
        TextView priceTx;
        TextView addressNameTx;
        TextView addressDetailTx;
        ImageView checked;
    }

    /**
     * No redraw is needed here, because the list is only read when the pick-up panel is tapped.
     */
    public void setAddressList(List<LiftAddress> addressList) {
        this.addressList = addressList;
    }

    /**
     * Redraws the list so the pick-up panel shows the new address right away.
     */
    public void setLiftAddress(LiftAddress liftAddress) {
        this.liftAddress = liftAddress;
        notifyDataSetChanged();
    }

    public LiftAddress getLiftAddress() {
        return liftAddress;
    }

    /**
     * Redraws so the check icons move to the new row; passing -1 clears the selection.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    public int getSelect() {
        return select;
    }

    public void setLiftClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);

        void onLiftClick(List<LiftAddress> addressList);
    }
}
