/*
 * Binds Device items into rows showing an optional user name, an icon chosen by model, the title
 * and action text, and either an arrow with an offline badge or a time text, depending on the
 * device type. Row views are cached in a Holder kept in the view tag. Each tap on a row passes
 * through a NoDoubleClickListener to the ItemListener supplied by setListener. Each bind sets
 * every visibility it touches, so a recycled row keeps none of the previous device's state.
 */
package com.telrelix.huiservers.monitor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.monitor.bean.Device;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.utils.NoDoubleClickListener;

public class DeviceAdapter extends MyAdapter<Device> {
    /**
     * Supplied through setListener. It must be set before any row is tapped, because the click
     * handler calls it directly.
     */
    ItemListener listener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device, parent, false);
            holder = new Holder();
            convertView.setTag(holder);
            holder.userTx = convertView.findViewById(R.id.user);
            holder.itemV = convertView.findViewById(R.id.item);
            holder.icon = convertView.findViewById(R.id.icon);
            holder.off = convertView.findViewById(R.id.offline);
            holder.nameTx = convertView.findViewById(R.id.name);
            holder.zoneTx = convertView.findViewById(R.id.zone);
            holder.infoTx = convertView.findViewById(R.id.info);
            holder.arrow = convertView.findViewById(R.id.arrow);
        } else {
            holder = (Holder) convertView.getTag();
        }
        Device device = getItem(position);
        // A p value of 0 shows the user name line; any other value hides it.
        if (device.getP() == 0) {
            holder.userTx.setVisibility(View.VISIBLE);
            holder.userTx.setText(device.getUserName());
        } else {
            holder.userTx.setVisibility(View.GONE);
        }
        // The model string must not be null, because equals is called on it. SY05039 and SY05040
        // each get their own icon, and every other model falls back to the common icon.
        if(device.getModel().equals("SY05039")) {
            holder.icon.setImageResource(R.mipmap.sensor_light);
        } else if(device.getModel().equals("SY05040")) {
            holder.icon.setImageResource(R.mipmap.sensor_gas);
        } else {
            holder.icon.setImageResource(R.mipmap.sensor_common);
        }
        holder.nameTx.setText(device.getTitle());
        holder.zoneTx.setText(device.getAction());

        // A new listener is attached on every bind, so a recycled row reports the device now at
        // its position rather than the one it was first inflated for.
        holder.itemV.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                listener.onClick(device);
            }
        });
        // Type "1" shows the arrow and hides the time text, and shows the offline badge only when
        // alivestatus equals "offline". Any other type hides the arrow and badge and shows
        // newestime instead. getType must be non-null, and so must getAlivestatus for type 1.
        if (device.getType().equals("1")) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.infoTx.setVisibility(View.GONE);

            if (device.getAlivestatus().equals("offline")) {
                holder.off.setVisibility(View.VISIBLE);
            } else {
                holder.off.setVisibility(View.GONE);
            }
        } else {
            holder.off.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.GONE);
            holder.infoTx.setVisibility(View.VISIBLE);
            holder.infoTx.setText(device.getNewestime());
        }
        return convertView;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Callback that receives the Device behind a tapped row.
     */
    public interface ItemListener {
        void onClick(Device device);
    }

    class Holder {
        TextView userTx;
        View itemV;
        ImageView icon;
        ImageView off;
        TextView nameTx;
        TextView zoneTx;
        TextView infoTx;
        View arrow;
    }
}
