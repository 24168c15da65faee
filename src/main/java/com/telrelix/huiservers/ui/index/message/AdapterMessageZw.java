/*
 * Binds each row of a message list to one item, showing either a vote topic with its chosen option
 * or a notice title with its content, depending on `type`. Every row also gets a date range built
 * from the item's start and end timestamps. Views are inflated once per recycled row and kept in a
 * `Holder` tag.
 */
package com.telrelix.huiservers.ui.index.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;

public class AdapterMessageZw extends MyAdapter<ModelZwMessage.ItemsBean> {



    /**
     * Only the value 1 selects vote rows. Every other value, including the default 0, shows notice
     * title and content.
     */
    int type;// 1 投票

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        // A recycled row arrives with its `Holder` already in the tag, so the lookups only run for
        // newly inflated rows.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zw_message_list, viewGroup, false);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ModelZwMessage.ItemsBean bean = getItem(position);
        if (type == 1) {//投票
            holder.tv_title.setText(bean.getTopic_name());
            holder.tv_content.setText(bean.getOption_name());
        } else {//政务
            holder.tv_title.setText(bean.getTitle());
            holder.tv_content.setText(bean.getContent());
        }

        // Keeps the first ten characters of each timestamp and joins them with "-". Whenever the
        // start value is non-empty, the end value must be non-null and at least ten characters
        // long, or `substring` throws.
        if (!TextUtils.isEmpty(bean.getPromulgate_start_at())) {
            holder.tv_time.setText(bean.getPromulgate_start_at().substring(0, 10) + "-" + bean.getPromulgate_end_at().substring(0, 10));
        } else {
            // Clearing is needed because a recycled row would otherwise keep the previous item's
            // dates.
            holder.tv_time.setText("");
        }
        // This runs after the type branch and sets getContent only for notice rows, so vote rows
        // keep their option name.
        if (type != 1) holder.tv_content.setText(bean.getContent());
        return convertView;
    }

    class Holder {
        TextView tv_title;
        TextView tv_time;
        TextView tv_content;

    }
}
