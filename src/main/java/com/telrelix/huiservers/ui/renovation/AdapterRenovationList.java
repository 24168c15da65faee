/*
 * Binds each ModelCompetList record to a recycled row of the inspection-application list. Each row
 * shows a title, the house, the fit-out date range, the inspection date and a status label mapped
 * from the item's status code. Row views are cached in a Holder kept as the view's tag, so every
 * field has to be rewritten on each bind. Only the first row can show a re-apply button. Pressing
 * it hands that row's item to the OnApplyListener given through setApplyListener, and
 * CompletedApplyListActivity uses that listener to open the edit form.
 */
package com.telrelix.huiservers.ui.renovation;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelCompetList;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.utils.StringUtils;
import com.stx.xhb.xbanner.OnDoubleClickListener;

public class AdapterRenovationList extends MyAdapter<ModelCompetList> {
    /**
     * Set through setApplyListener and read only inside the position-0 click handler, so it has to
     * be set before that button can be tapped.
     */
    OnApplyListener mApplyListener;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        Holder holder;
        // A new row inflates the layout and looks up every TextView once; later binds of the same
        // view skip the lookups by reading the Holder back from the tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_renovation_apply, parent, false);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.tv_time_type = convertView.findViewById(R.id.tv_time_type);
            holder.tv_status = convertView.findViewById(R.id.tv_status);
            holder.tv_house = convertView.findViewById(R.id.tv_house);
            holder.tv_time = convertView.findViewById(R.id.tv_time);
            holder.tv_complet_time = convertView.findViewById(R.id.tv_complet_time);
            holder.tv_cancel = convertView.findViewById(R.id.tv_cancel);
            holder.tv_see = convertView.findViewById(R.id.tv_see);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // These fixed labels are set on every bind, not only at inflation, so each row shows the
        // same text whether it is new or recycled.
        holder.tv_time_type.setText("装修时间：");
        final ModelCompetList item = getItem(position);
        holder.tv_title.setText("验收申请");
        // Only position 0 may show tv_see; other rows hide it, as a recycled view may come from
        // position 0.
        if (position == 0) {
            if ("3".equals(item.getStatus())) {
                holder.tv_see.setVisibility(View.VISIBLE);
                holder.tv_see.setText("再次申请");
                // The listener is created again on each bind so it captures this row's item, not
                // one from the row that last used this view.
                holder.tv_see.setOnClickListener(new OnDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        mApplyListener.onApply(item);
                    }
                });
            } else {
                holder.tv_see.setVisibility(View.GONE);
            }

        } else {
            holder.tv_see.setVisibility(View.GONE);
        }
        // status   0待申请  1待验收  2已通过  3待整改 4已整改 5已取消
        if ("0".equals(item.getStatus())) {
            holder.tv_status.setText("待申请");
        } else if ("1".equals(item.getStatus())) {
            holder.tv_status.setText("待验收");

        } else if ("2".equals(item.getStatus())) {
            holder.tv_status.setText("已通过");
        } else if ("3".equals(item.getStatus())) {
            holder.tv_status.setText("待整改");

        } else if ("4".equals(item.getStatus())) {
            holder.tv_status.setText("已整改");
        } else if ("5".equals(item.getStatus())) {
            holder.tv_status.setText("已取消");
        }
        // Empty inspection time clears the field, so a recycled view does not show the previous
        // row's time.
        if (!TextUtils.isEmpty(item.getInspectionTime())) {
            holder.tv_complet_time.setText(StringUtils.getDateToString(item.getInspectionTime(), "2"));
        } else {
            holder.tv_complet_time.setText("");
        }
        // Both ends of the fit-out period use the same getDateToString format code "2" as the
        // inspection date, joined by the separator between them.
        holder.tv_time.setText(StringUtils.getDateToString(item.getFitStartTime(), "2") + " 至 " + StringUtils.getDateToString(item.getFitEndTime(), "2"));
        // The community name and room info are joined with no separator.
        holder.tv_house.setText(item.getCommunityName() + item.getRoomInfo());
        return convertView;

    }

    /**
     * The hosting activity calls this right after creating the adapter; the value replaces any
     * earlier listener.
     */
    public void setApplyListener(OnApplyListener mApplyListener) {
        this.mApplyListener = mApplyListener;
    }

    /**
     * Implemented by CompletedApplyListActivity to open CommitJieGou_jungongActivity in edit mode
     * for the tapped item.
     */
    interface OnApplyListener {
        void onApply(ModelCompetList item);
    }

    /**
     * Holds the row's views found once at inflation and stored as the view's tag.
     */
    class Holder {
        TextView tv_status, tv_cancel, tv_house, tv_title;
        TextView tv_time, tv_time_type, tv_complet_time, tv_see;
    }
}
