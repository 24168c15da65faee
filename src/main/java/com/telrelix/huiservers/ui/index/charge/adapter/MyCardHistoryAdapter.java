/*
 * Lists the balance-change records of a card, one row per ModelCzCardHistory, using the same
 * inflate-once, tag-cached holder scheme. Each row shows the time, order number, note and
 * remaining balance. The operate_type code then decides the sign and colour of the change amount
 * as well as the type icon.
 */
package com.telrelix.huiservers.ui.index.charge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelCzCardHistory;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.utils.StringUtils;

public class MyCardHistoryAdapter extends MyAdapter<ModelCzCardHistory> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_card_history, parent, false);
            holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
            holder.img_type = (ImageView) convertView.findViewById(R.id.img_type);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_all_price = (TextView) convertView.findViewById(R.id.tv_all_price);
            holder.tv_xf_price = (TextView) convertView.findViewById(R.id.tv_xf_price);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ModelCzCardHistory item = (ModelCzCardHistory) getItem(position);
        holder.tv_time.setText(StringUtils.getDateToString(item.getAddtime(),"12"));
        holder.tv_number.setText("订单编号："+item.getOperate_order_number());
        holder.tv_title.setText(item.getOperate_note());

        // The balance is shown as the raw string, with no parsing or unit added.
        holder.tv_all_price.setText(item.getAvailable_amount());
        // Types "1" and "3" count as money in and show "+amount" in orange_cz; every other type,
        // including unknown ones, shows "-amount" in black, so type "2" with amount "5.5" shows
        // "-5.5". operate_type must be non-null because equals is called on it.
        if(item.getOperate_type().equals("1")||item.getOperate_type().equals("3")){
            holder.tv_xf_price.setText("+"+item.getOperate_amount());
            holder.tv_xf_price.setTextColor(ContextCompat.getColor(parent.getContext(),R.color.orange_cz));

        }else {
            holder.tv_xf_price.setText("-"+item.getOperate_amount());
            holder.tv_xf_price.setTextColor(ContextCompat.getColor(parent.getContext(),R.color.black));

        }
        // Icon per type: "1" gives ic_card_gm, "2" gives ic_card_cd, and "3" or any other value
        // gives ic_card_tk, so every row gets an icon and a recycled row never keeps a stale
        // image.
        if(item.getOperate_type().equals("1")) {
            holder.img_type.setBackgroundResource(R.mipmap.ic_card_gm);
        }
        else if(item.getOperate_type().equals("2"))
        {
            holder.img_type.setBackgroundResource(R.mipmap.ic_card_cd);

        }
        else if(item.getOperate_type().equals("3"))
        {
            holder.img_type.setBackgroundResource(R.mipmap.ic_card_tk);

        }
        else {
            holder.img_type.setBackgroundResource(R.mipmap.ic_card_tk);
        }



        return convertView;
    }

    /**
     * Cached row views, created once per inflated layout and reused through the view tag.
     */
    class Holder {
        TextView tv_title,tv_all_price,tv_time,tv_number,tv_xf_price;
        ImageView img_type;

    }
}
