/*
 * Shows each HouseRentTagListBean as a single text label in a list. isSelected picks the text
 * colour: colorPrimary when selected, title_sub_color otherwise. bean_type picks the field to
 * show: 0 price, 1 size, 2 type, 3 status. For any other bean_type the text is left as it was on
 * the reused row view. Each value is joined to "" so it is turned into a string, and a null shows
 * as "null".
 */
package com.telrelix.huiservers.ui.index.houserent.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.HouseRentTagListBean;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class HouseRentTagAdapter extends CommonAdapter<HouseRentTagListBean> {

    public HouseRentTagAdapter(Context ctx, int viewLayoutId, List<HouseRentTagListBean> datas) {
        super(ctx, viewLayoutId, datas);
    }

    @Override
    protected void convert(ViewHolder viewHolder, HouseRentTagListBean object, int position) {
        // Only the colour depends on selection. The text mapping is the same in both branches.
        if (object.isSelected()){
            ((TextView) viewHolder.getView(R.id.tv_name)).setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            if (object.getBean_type()==0){
                ((TextView) viewHolder.getView(R.id.tv_name)).setText(""+object.getPrice());
            }else if (object.getBean_type()==1){
                ((TextView) viewHolder.getView(R.id.tv_name)).setText(""+object.getSize());
            }else if (object.getBean_type()==2){
                ((TextView) viewHolder.getView(R.id.tv_name)).setText(""+object.getType());
            }else if (object.getBean_type()==3){
                ((TextView) viewHolder.getView(R.id.tv_name)).setText(""+object.getStatus());
            }
        }else {
            ((TextView) viewHolder.getView(R.id.tv_name)).setTextColor(ContextCompat.getColor(mContext, R.color.title_sub_color));
            // Same bean_type-to-field mapping as the selected branch, so a change to one branch
            // must be made in both.
            if (object.getBean_type()==0){
                ((TextView) viewHolder.getView(R.id.tv_name)).setText(""+object.getPrice());
            }else if (object.getBean_type()==1){
                ((TextView) viewHolder.getView(R.id.tv_name)).setText(""+object.getSize());
            }else if (object.getBean_type()==2){
                ((TextView) viewHolder.getView(R.id.tv_name)).setText(""+object.getType());
            }else if (object.getBean_type()==3){
                ((TextView) viewHolder.getView(R.id.tv_name)).setText(""+object.getStatus());
            }

        }
    }
}
