/*
 * Binds invoice progress records into rows of a vertical timeline. Each row shows a record's
 * content and its converted add time, and the row's position decides which connector lines and
 * marker appear. The first row shows a selected radio marker with only the lower connector. The
 * last row shows a gray dot with only the upper connector, and every other row shows a gray dot
 * with both. Rows are reused through a Holder kept as the view's tag, so each branch sets the
 * visibility of all five decoration views, not just the ones it changes.
 */
package com.telrelix.huiservers.ui.index.property.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;
import com.telrelix.huiservers.ui.index.property.bean.InvoiceDetail;
import com.telrelix.huiservers.util.DateUtils;

public class AdapteInvoiceDetail extends MyAdapter<InvoiceDetail.RecordBean> {
    @Override
    public View getView(int position, View convertview, ViewGroup parent) {
        Holder viewHolder;
        LayoutInflater layoutInflater;
        // Inflation and view lookups happen only for a new row; a recycled row gets its Holder
        // back from the tag set below.
        if (convertview == null) {
            viewHolder = new Holder();
            layoutInflater = LayoutInflater.from(parent.getContext());
            convertview = layoutInflater.inflate(R.layout.item_invoice_detail, parent, false);
            viewHolder.iv_tag = (ImageView) convertview.findViewById(R.id.iv_tag);
            viewHolder.iv_tag_select = (ImageView) convertview.findViewById(R.id.iv_tag_select);
            viewHolder.tv_tag_top = (TextView) convertview.findViewById(R.id.tv_tag_top);
            viewHolder.tv_tag_bottom = (TextView) convertview.findViewById(R.id.tv_tag_bottom);
            viewHolder.tv_tag = (TextView) convertview.findViewById(R.id.tv_tag);
            viewHolder.tv_content = (TextView) convertview.findViewById(R.id.tv_content);
            viewHolder.tv_time = (TextView) convertview.findViewById(R.id.tv_time);
            convertview.setTag(viewHolder);
        } else {
            viewHolder = (Holder) convertview.getTag();
        }
        InvoiceDetail.RecordBean mode = getItem(position);
        viewHolder.tv_content.setText(mode.getContent());
        viewHolder.tv_time.setText(DateUtils.stampToDate(mode.getAddtime()));
        // The first-row check comes before the last-row check, so a list with one record gets
        // first-row styling: the radio marker and lower connector, never the closing dot.
        if (position == 0) {//第一个，上边隐藏，下边
            viewHolder.tv_tag_top.setVisibility(View.GONE);
            viewHolder.tv_tag_bottom.setVisibility(View.VISIBLE);
            viewHolder.tv_tag.setVisibility(View.VISIBLE);
            viewHolder.iv_tag_select.setVisibility(View.VISIBLE);
            viewHolder.iv_tag.setVisibility(View.GONE);
            viewHolder.iv_tag_select.setBackgroundResource(R.mipmap.ic_radio_selected);
        } else if (position == dataList.size() - 1) {//最后一个，只显示上边
            viewHolder.tv_tag.setVisibility(View.GONE);
            viewHolder.tv_tag_top.setVisibility(View.VISIBLE);
            viewHolder.tv_tag_bottom.setVisibility(View.GONE);
            viewHolder.iv_tag_select.setVisibility(View.GONE);
            viewHolder.iv_tag.setVisibility(View.VISIBLE);
            viewHolder.iv_tag.setBackgroundResource(R.drawable.allshape_gray_solid_bb5);
        } else {  //中间
            viewHolder.tv_tag_top.setVisibility(View.VISIBLE);
            viewHolder.tv_tag.setVisibility(View.VISIBLE);
            viewHolder.tv_tag_bottom.setVisibility(View.VISIBLE);
            viewHolder.iv_tag_select.setVisibility(View.GONE);
            viewHolder.iv_tag.setVisibility(View.VISIBLE);
            viewHolder.iv_tag.setBackgroundResource(R.drawable.allshape_gray_solid_bb5);
        }
        return convertview;
    }

    class Holder {
        TextView tv_tag, tv_time, tv_content;
        ImageView iv_tag_select, iv_tag;
        TextView tv_tag_top, tv_tag_bottom;
    }
}
