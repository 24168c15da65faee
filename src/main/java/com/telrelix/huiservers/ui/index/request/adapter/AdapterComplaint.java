/*
 * Builds one list row per ModelRequest, taking items from MyAdapter's getItem. It inflates
 * item_request_list and caches its TextViews in a Holder stored as the row's tag, so recycled rows
 * skip the id lookups. getView then fills type, content and address, and picks one of two status
 * labels from the status value. Status 1 shows the red label with only the add time. Any other
 * status shows the second label in title_third_color with an add-to-completion time range.
 */
package com.telrelix.huiservers.ui.index.request.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelRequest;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.utils.StringUtils;

public class AdapterComplaint extends MyAdapter<ModelRequest> {

    /**
     * Filled once when a row is inflated and found again through the row's tag on reuse.
     */
    class Holder {
        ImageView img;
        TextView tv_type_name, tv_status, tv_title, tv_time, tv_community, tv_money, tv_type;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        View view = null;
        // A null convertView means no recycled row is available, so a new one is inflated with
        // attachToRoot false, because the AdapterView adds the row itself. Otherwise the row and
        // its tagged Holder are reused.
        if (convertView == null) {
            holder = new Holder();
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            view = inflater.inflate(R.layout.item_request_list, parent, false);
            holder.tv_type = view.findViewById(R.id.tv_type);
            holder.tv_status = view.findViewById(R.id.tv_status);
            holder.tv_title = view.findViewById(R.id.tv_title);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_community = view.findViewById(R.id.tv_community);
            holder.tv_money = view.findViewById(R.id.tv_money);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (Holder) convertView.getTag();
        }
        // Every shown field, including the status colour, is set again on each call, because a
        // recycled row still carries the previous item's text and colour.
        ModelRequest modelRequest = getItem(position);
        holder.tv_type.setText(modelRequest.getFeedback_type_cn());
        holder.tv_title.setText(modelRequest.getContent());
        holder.tv_community.setText(modelRequest.getAddress());
        if (modelRequest.getStatus() == 1) {
            holder.tv_status.setText("未处理");
            holder.tv_time.setText("" + StringUtils.getDateToString(modelRequest.getAddtime(), "8"));
            holder.tv_status.setTextColor(parent.getContext().getColor(R.color.red_warning));
        } else {
            holder.tv_status.setText("已处理");
            // Handled items show a range: the add time, then " - ", then the completion time, both
            // formatted with the same format code "8".
            holder.tv_time.setText(StringUtils.getDateToString(modelRequest.getAddtime(), "8") + " - " + StringUtils.getDateToString(modelRequest.getComplete_time(), "8"));
            holder.tv_status.setTextColor(parent.getContext().getColor(R.color.title_third_color));
        }

        return view;
    }
}
