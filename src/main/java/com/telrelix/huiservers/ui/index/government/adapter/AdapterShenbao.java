/*
 * List adapter for ModelSb application records. Each row shows the community, the entrusted
 * person's name and phone, the creation time and an audit status. The status decides the text
 * color and which action buttons appear. Edit and delete taps are passed, with the record id and
 * row position, to an onItemEditListener supplied through setListener.
 */
package com.telrelix.huiservers.ui.index.government.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.index.government.model.ModelSb;
import com.telrelix.huiservers.utils.NoDoubleClickListener;

public class AdapterShenbao extends MyAdapter<ModelSb> {


    /**
     * The edit and delete click handlers call this directly, so it has to be set with setListener
     * before the rows can be tapped.
     */
    private onItemEditListener mListener;

    public void setListener(onItemEditListener listener) {
        mListener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A new row is inflated and its Holder kept in the tag; a recycled row reuses it and is
        // bound again below.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zw_shenbao, parent, false);
            holder.tv_community_name = (TextView) convertView.findViewById(R.id.tv_community_name);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_edit = (TextView) convertView.findViewById(R.id.tv_edit);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            holder.ry_btn = (RelativeLayout) convertView.findViewById(R.id.ry_btn);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final ModelSb item = getItem(position);

        holder.tv_community_name.setText(item.getCommunity_name());
        holder.tv_name.setText(item.getEntrust_name());
        holder.tv_phone.setText(item.getEntrust_mobile());
        holder.tv_time.setText(item.getCreated_at());
        //审核结果0-待审核、1-通过、2-不通过
        if (item.getAudit() == 0) {
            // An item under review hides the whole button row. An approved item shows only delete.
            // A rejected item shows both edit and delete.
            holder.tv_status.setText("审核中");
            holder.tv_status.setTextColor(parent.getContext().getColor(R.color.coupon_green));
            holder.ry_btn.setVisibility(View.GONE);
        } else if (item.getAudit() == 1) {
            holder.tv_status.setText("已通过");
            holder.tv_status.setTextColor(parent.getContext().getColor(R.color.title_sub_color));
            holder.ry_btn.setVisibility(View.VISIBLE);
            holder.tv_edit.setVisibility(View.GONE);
            holder.tv_delete.setVisibility(View.VISIBLE);
        } else if (item.getAudit() == 2) {
            holder.tv_status.setText("已拒绝");
            holder.tv_status.setTextColor(parent.getContext().getColor(R.color.red_li));
            holder.ry_btn.setVisibility(View.VISIBLE);
            holder.tv_edit.setVisibility(View.VISIBLE);
            holder.tv_delete.setVisibility(View.VISIBLE);
        }
        // The handlers are assigned again on every bind, so a recycled row captures the current
        // item's id and position rather than those of the row it replaced.
        holder.tv_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mListener.onEditClick(item.getId(), position);
            }
        });
        // Delete goes through the same NoDoubleClickListener callback as edit and passes the id
        // and position to onDeteteClick.
        holder.tv_delete.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                mListener.onDeteteClick(item.getId(), position);
            }
        });


        return convertView;
    }

    /**
     * The host implements this to act on a row; both callbacks receive the record id and the row's
     * adapter position.
     */
    public interface onItemEditListener {
        void onEditClick(int id, int position);

        void onDeteteClick(int id, int position);
    }

    /**
     * Caches the row's views, including the ry_btn container whose visibility depends on the audit
     * state.
     */
    class Holder {
        TextView tv_community_name;
        TextView tv_name;
        TextView tv_phone;
        TextView tv_time;
        TextView tv_status;
        TextView tv_edit;
        TextView tv_delete;
        RelativeLayout ry_btn;

    }
}
