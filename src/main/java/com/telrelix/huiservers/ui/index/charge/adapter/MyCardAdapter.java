/*
 * Renders a user's cards as list rows using the view-holder pattern: a row layout is inflated
 * once, its views are cached in a Holder stored as the view's tag, and each call rebinds the item
 * taken from getItem. Styling depends on the remaining balance. A positive balance gets orange
 * accents, a black title and a coloured icon, while zero or less gets gray accents, a gray icon
 * and a visible iv_shixiao.
 */
package com.telrelix.huiservers.ui.index.charge.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelCzCardList;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.utils.StringUtils;

import java.math.BigDecimal;

public class MyCardAdapter extends MyAdapter<ModelCzCardList> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Inflating only when convertView is null, and otherwise reusing the tagged Holder, keeps
        // scrolling from re-inflating the layout and repeating findViewById.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_card, parent, false);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_yys = (TextView) convertView.findViewById(R.id.tv_yys);
            holder.tv_bg = (TextView) convertView.findViewById(R.id.tv_bg);
            holder.iv_bg = (ImageView) convertView.findViewById(R.id.iv_bg);
            holder.iv_shixiao = (ImageView) convertView.findViewById(R.id.iv_shixiao);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ModelCzCardList item = (ModelCzCardList) getItem(position);
        holder.tv_title.setText(item.getCard_name());
        holder.tv_price.setText(item.getAvailable_amount()+"元");
        holder.tv_yys.setText(item.getAgent_name());
        holder.tv_time.setText(StringUtils.getDateToString(item.getAddtime(),"8"));

        // The amount string must parse as a decimal; a null or non-numeric value makes the
        // BigDecimal constructor throw.
        BigDecimal money=new BigDecimal(item.getAvailable_amount());
        // compareTo returns -1, 0 or 1, so this is true only above zero: "12.50" takes this
        // branch, while "0" and "-3" take the else branch.
        if(money.compareTo(BigDecimal.ZERO)==1){//大于0
            holder.tv_bg.setBackgroundResource(R.drawable.all_shape_round_left_orange);
            // A charge_type of "1" picks the car icon and any other value the electric-bike icon;
            // a null charge_type would throw here and in the gray branch.
            if(item.getCharge_type().equals("1")){
                holder.iv_bg.setBackgroundResource(R.mipmap.ic_charge_card_car);
            }else {
                holder.iv_bg.setBackgroundResource(R.mipmap.ic_charge_card_diandong);
            }
            holder.tv_title.setTextColor(ContextCompat.getColor(parent.getContext(),R.color.black));
            holder.iv_shixiao.setVisibility(View.GONE);
        }
        else //小于等于0
        {
            holder.tv_bg.setBackgroundResource(R.drawable.all_shape_round_left_gray);
            if(item.getCharge_type().equals("1")){
                holder.iv_bg.setBackgroundResource(R.mipmap.ic_charge_card_car_gray);
            }else {
                holder.iv_bg.setBackgroundResource(R.mipmap.ic_charge_card_diandong_gray);
            }
            holder.tv_title.setTextColor(ContextCompat.getColor(parent.getContext(),R.color.title_sub_color));
            holder.iv_shixiao.setVisibility(View.VISIBLE);
        }




        return convertView;
    }

    /**
     * Holds the row's views so later binds skip lookups; each branch above sets every styled view,
     * so a recycled row is fully reset.
     */
    class Holder {
        TextView tv_title,tv_price,tv_time,tv_yys;
        ImageView iv_bg,iv_shixiao;
        TextView tv_bg;
    }
}
