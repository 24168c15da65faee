/*
 * Fills one list row for each ModelMyHouseList item: avatar, community and title, a room-layout
 * summary, a price and up to two label tags. jump_type, fixed at construction, picks the price
 * format. A value of 1 shows a monthly rent, and any other value shows a sale price plus a price
 * per square metre. Rows are reused, so the tag views get their visibility set on every call.
 */
package com.telrelix.huiservers.ui.index.houserent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelMyHouseList;
import com.telrelix.huiservers.utils.StringUtils;
import com.telrelix.libraryservice.utils.fresco.FrescoUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class HouseRentListAdapter extends CommonAdapter<ModelMyHouseList> {

    /**
     * 1 selects the rent format; every other value selects the sale format.
     */
    private int jump_type;

    public HouseRentListAdapter(Context ctx, int layoutId, List data,int jump_type) {
        super(ctx, layoutId, data);
        this.jump_type=jump_type;
    }


    @Override
    protected void convert(ViewHolder holder, ModelMyHouseList item, int position) {
        holder.getView(R.id.sdv_head).setVisibility(View.VISIBLE);
        // Appending "" turns a null head image into the text "null" before it reaches getImgUrl,
        // so getImgUrl never receives a null.
        FrescoUtils.getInstance().setImageUri((SimpleDraweeView) (holder.getView(R.id.sdv_head)), StringUtils.getImgUrl(item.getHeadimg()+""));
        ((TextView) holder.getView(R.id.tv_title)).setText(item.getCommunity() + "  " + item.getTitle());
        ((TextView) holder.getView(R.id.tv_sub_title)).setText(
                item.getRoom() + "室" + item.getOffice() + "厅" + item.getKitchen() + "厨" +
                        item.getGuard() + "卫/"+item.getArea()+"平/"+item.getNumber()+
                        "/"+item.getNumber_count());
        // tv_desc is written only in the sale branch. In rent mode it keeps whatever text the
        // reused row view already had.
        if (jump_type==1){//住房
            ((TextView) holder.getView(R.id.tv_price)).setText(item.getRent() + "元/月");
        }else {
            ((TextView) holder.getView(R.id.tv_price)).setText(item.getSelling() + "元");
            ((TextView) holder.getView(R.id.tv_desc)).setText(item.getHouse_unit()+"元/平米");
        }

        // A null or empty label list hides both tag views.
        if (item.getLabel_cn() != null && item.getLabel_cn().size() > 0) {
            for (int i = 0; i < item.getLabel_cn().size(); i++) {
                // The loop stops once i passes 1, so at most two labels are shown.
                if (i > 1) {
                    break;
                } else {
                    // With labels [A], tv_tag shows A and tv_wuye_tag is hidden. With [A, B, C],
                    // i=0 sets tv_tag to A, then i=1 shows tv_wuye_tag with A and moves tv_tag to
                    // B. C is never shown.
                    if (i == 0) {
                        ((TextView) holder.getView(R.id.tv_wuye_tag)).setVisibility(View.GONE);
                        ((TextView) holder.getView(R.id.tv_tag)).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.tv_tag)).setText(item.getLabel_cn().get(0));
                    } else {
                        ((TextView) holder.getView(R.id.tv_wuye_tag)).setVisibility(View.VISIBLE);
                        ((TextView) holder.getView(R.id.tv_wuye_tag)).setText(item.getLabel_cn().get(0));
                        ((TextView) holder.getView(R.id.tv_tag)).setText(item.getLabel_cn().get(1));
                    }
                }
            }
        } else {
            ((TextView) holder.getView(R.id.tv_wuye_tag)).setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_tag)).setVisibility(View.GONE);
        }

    }
}
