/*
 * Lists contacts by name and phone number, reusing row views through a Holder kept in each view's
 * tag. Each bind attaches a new click listener on iv_click that passes the row's item and position
 * to the ItemClickListener from setClickListener.
 */
package com.telrelix.huiservers.ui.index.oldservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelphoneList;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.utils.NoDoubleClickListener;

public class PhoneListAdapter extends MyAdapter<ModelphoneList> {
    ItemClickListener mListener;

    @Override
    public View getView(int position, View views, ViewGroup viewGroup) {
        View view = views;
        Holder holder;
        // With no view to reuse, inflate item_phone_list and cache its three views in a tagged
        // Holder; otherwise read the cached Holder back.
        if (null == view) {
            holder = new Holder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_phone_list, viewGroup, false);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_phone = view.findViewById(R.id.tv_phone);
            holder.iv_click = view.findViewById(R.id.iv_click);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        final ModelphoneList item = getItem(position);
        holder.tv_name.setText(item.getName());
        holder.tv_phone.setText(item.getPhone());
        // Replaced on every bind so a reused view reports its current item.
        holder.iv_click.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // mListener is called without a null check, so setClickListener must run before
                // any tap.
                mListener.onItemClick(item, position);
            }
        });

        return view;
    }

    class Holder {
        TextView tv_name;
        TextView tv_phone;
        ImageView iv_click;
    }

    public interface ItemClickListener {
        void onItemClick(ModelphoneList item, int position);
    }

    public void setClickListener(ItemClickListener lis) {
        this.mListener = lis;
    }
}
