/*
 * Binds ModelShopIndex items into list rows, inflating a row only when no recycled view is given
 * and otherwise reusing the holder stored in the view's tag. Each bind toggles a sold-out marker
 * from the inventory count, loads the cover image from the image base URL plus the item's title
 * image path, and fills subtitle, points price, title and struck-out original price.
 */
package com.telrelix.huiservers.ui.fragment.adapter;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.model.ModelShopIndex;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.libraryservice.utils.NullUtil;
import com.telrelix.libraryservice.utils.fresco.FrescoUtils;

public class PointListViewAdapter extends MyAdapter<ModelShopIndex> {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means a fresh row, so the child lookups run once here and the holder
        // is cached in the tag for later binds.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_sec_kill, parent, false);
            convertView.setTag(holder);

            holder.iv_shouqing = convertView.findViewById(R.id.iv_shouqing);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_shop_price_original = convertView.findViewById(R.id.tv_shop_price_original);
            holder.tv_shop_price = convertView.findViewById(R.id.tv_shop_price);
            holder.tv_sub_title = convertView.findViewById(R.id.tv_sub_title);
            holder.sdv_sec_kill = convertView.findViewById(R.id.sdv_sec_kill);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ModelShopIndex bean = getItem(position);
        // Inventory "3" hides the sold-out marker; "0" or an empty string shows it.
        if (!NullUtil.isStringEmpty(bean.getInventory()) && Integer.valueOf(bean.getInventory()) > 0) {
            //有货
            holder.iv_shouqing.setVisibility(View.GONE);
        } else {
            // Both branches set visibility so a recycled row never keeps the previous item's
            // marker state.
            holder.iv_shouqing.setVisibility(View.VISIBLE);
        }

        String coverUrl = ApiHttpClient.IMG_URL + bean.getTitle_img();
        FrescoUtils.getInstance().setImageUri(holder.sdv_sec_kill, coverUrl);

        if (!NullUtil.isStringEmpty(bean.getDescription())) {
            holder.tv_sub_title.setText("" + bean.getDescription());
        } else {
            // Clearing the text stops a recycled row from showing the previous item's description.
            holder.tv_sub_title.setText("");
        }

        // A points price of 500 shows as "500积分"; an original price of 99 shows as "¥99" below.
        holder.tv_shop_price.setText(bean.getIntegral_price() + "积分");
        holder.tv_title.setText(bean.getTitle());
        holder.tv_shop_price_original.setText("¥" + bean.getOriginal());
        // Strike-through is added to the existing paint flags; recycled rows
        // reapply it on each bind, so the original price always stays struck out.
        holder.tv_shop_price_original.setPaintFlags(holder.tv_shop_price_original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//删除线


        return convertView;
    }

    /**
     * Holds one row's child views so findViewById is not repeated on every bind.
     */
    class ViewHolder {
        SimpleDraweeView sdv_sec_kill;
        TextView tv_title, tv_sub_title, tv_shop_price, tv_shop_price_original;
        ImageView iv_shouqing;
    }

    /**
     * Implementers receive the tapped item together with its list position.
     */
    public interface OnAddCartClickListener {
        void onAddCartClick(ModelShopIndex bean, int position);
    }
}
