/*
 * Shows the audit steps of one application as a vertical timeline. Each row shows the audit text,
 * the auditor's name with the post in parentheses, an optional remark and the audit time. The
 * first row is highlighted with a blue selected icon and darker text. Later rows use a plain gray
 * dot and lighter text. Which connector segments (tv_tag_top, tv_tag, tv_tag_bottom) are visible
 * depends on the row's position, so the rows join into one continuous line.
 */
package com.telrelix.huiservers.ui.index.government.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.index.government.model.ModelSbDetail;

public class AdapterShenbaoDetail extends MyAdapter<ModelSbDetail.AuditBean> {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A new row is inflated and its Holder kept in the tag; because views are recycled, every
        // visibility and color below is set on each bind.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_zw_shenbao_detail, parent, false);
            holder.iv_tag = (ImageView) convertView.findViewById(R.id.iv_tag);
            holder.iv_tag_select = (ImageView) convertView.findViewById(R.id.iv_tag_select);
            holder.tv_tag_top = (TextView) convertView.findViewById(R.id.tv_tag_top);
            holder.tv_tag_bottom = (TextView) convertView.findViewById(R.id.tv_tag_bottom);
            holder.tv_tag = (TextView) convertView.findViewById(R.id.tv_tag);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        final ModelSbDetail.AuditBean item = getItem(position);

        holder.tv_status.setText(item.getAudit());
        // The name and post are combined, so name X with post Y shows as "X(Y)".
        holder.tv_name.setText(item.getName() + "(" + item.getPost() + ")");
        // A null or empty remark hides the content line; otherwise it is shown and filled. Both
        // branches set the visibility, so a recycled row does not keep the previous item's state.
        if (TextUtils.isEmpty(item.getAudit_remark())) {
            holder.tv_content.setVisibility(View.GONE);
        } else {
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.tv_content.setText(item.getAudit_remark());
        }
        holder.tv_time.setText(item.getAudit_at());

        // The first row has no segment above it. It shows the segments below and swaps the plain
        // dot for the blue selected icon.
        if (position == 0) {
            holder.tv_tag_top.setVisibility(View.GONE);
            holder.tv_tag_bottom.setVisibility(View.VISIBLE);
            holder.tv_tag.setVisibility(View.VISIBLE);
            holder.iv_tag_select.setVisibility(View.VISIBLE);
            holder.iv_tag.setVisibility(View.GONE);
            holder.iv_tag_select.setBackgroundResource(R.mipmap.ic_select_blue);
            holder.tv_status.setTextColor(parent.getContext().getColor(R.color.title_color));
            holder.tv_name.setTextColor(parent.getContext().getColor(R.color.title_color));
        }else{
            // dataList is the adapter's backing list. The last row keeps only the segment above
            // it, which ends the line. A middle row shows segments both above and below. With four
            // rows, position 3 is last and positions 1 and 2 are middle.
            if (position == dataList.size() - 1){
                holder.tv_tag.setVisibility(View.GONE);
                holder.tv_tag_top.setVisibility(View.VISIBLE);
                holder.tv_tag_bottom.setVisibility(View.GONE);
            }else{
                holder.tv_tag_top.setVisibility(View.VISIBLE);
                holder.tv_tag.setVisibility(View.VISIBLE);
                holder.tv_tag_bottom.setVisibility(View.VISIBLE);
            }
            // Rows after the first hide the selected icon, show the gray dot and use the lighter
            // text color, undoing any first-row styling a recycled view still carries.
            holder.iv_tag_select.setVisibility(View.GONE);
            holder.iv_tag.setVisibility(View.VISIBLE);
            holder.iv_tag.setBackgroundResource(R.drawable.allshape_gray_solid_bb5);
            holder.tv_status.setTextColor(parent.getContext().getColor(R.color.title_third_color));
            holder.tv_name.setTextColor(parent.getContext().getColor(R.color.title_third_color));
        }

        return convertView;
    }

    /**
     * Caches the timeline icons, the three connector segments and the text fields for reuse.
     */
    class Holder {
        ImageView iv_tag;
        ImageView iv_tag_select;
        TextView tv_tag_top;
        TextView tv_tag_bottom;
        TextView tv_tag;
        TextView tv_status;
        TextView tv_name;
        TextView tv_content;
        TextView tv_time;

    }
}
