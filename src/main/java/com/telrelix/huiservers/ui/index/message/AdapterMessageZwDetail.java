/*
 * Renders one vote result card per `ModelTpResult`. The summary header (pass status, turnout
 * counts, areas and percentages) is filled from the first option only. Each option then gets its
 * own inflated child row in `ll_tp_view`, showing its name, count, area and server-supplied
 * percentages. Child rows are rebuilt on every bind, while the header and layout references are
 * cached in `Holder`.
 */
package com.telrelix.huiservers.ui.index.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyAdapter;

public class AdapterMessageZwDetail extends MyAdapter<ModelTpResult> {

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_message_zw_detail, viewGroup, false);
            holder.tv_tp_title = (TextView) convertView.findViewById(R.id.tv_tp_title);// 投票标题
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);//状态图标
            holder.tv_result = (TextView) convertView.findViewById(R.id.tv_result);//通过状态
            holder.tv_ytp = (TextView) convertView.findViewById(R.id.tv_ytp);//已投户
            holder.tv_all_tp = (TextView) convertView.findViewById(R.id.tv_all_tp);//应投总户
            holder.tv_mj = (TextView) convertView.findViewById(R.id.tv_mj);//已投面积
            holder.tv_all_mj = (TextView) convertView.findViewById(R.id.tv_all_mj);//总面积
            holder.tv_tp_zb = (TextView) convertView.findViewById(R.id.tv_tp_zb);//投票占比
            holder.tv_mj_zb = (TextView) convertView.findViewById(R.id.tv_mj_zb);//面积占比
            holder.ll_tp_view = (LinearLayout) convertView.findViewById(R.id.ll_tp_view);
            holder.tv_tp_xz = (TextView) convertView.findViewById(R.id.tv_tp_xz);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        ModelTpResult bean = getItem(position);
        holder.tv_tp_title.setText(bean.getTopic_name());
        // The reused container still holds the previous item's child rows. Without this, options
        // from earlier bindings would pile up under the new item.
        holder.ll_tp_view.removeAllViews();//移除view

        // With an empty options list no header field is set, so a recycled row keeps the header
        // values it showed last.
        for (int i = 0; i < bean.getOptions().size(); i++) {

            ModelTpResult.OptionsBean bean_child = bean.getOptions().get(i);

            // Header values come only from option 0, even though every option's row is appended
            // below.
            if (i == 0) {
                // 赋值
                if (bean.getOptions().get(0).getResult_status() == 1) {//1 通过 0 未通过
                    holder.iv.setBackgroundResource(R.mipmap.ic_message_zw);
                    holder.tv_result.setText("已通过");
                } else {
                    holder.iv.setBackgroundResource(R.mipmap.ic_fail_pay);
                    holder.tv_result.setText("未通过");
                }

                holder.tv_ytp.setText(bean.getOptions().get(0).getVoted_total_num() + "");//已投户
                holder.tv_all_tp.setText(bean.getOptions().get(0).getTotal_num() + "");//总户
                holder.tv_mj.setText(bean.getOptions().get(0).getVoted_total_area() + "㎡");
                holder.tv_all_mj.setText(bean.getOptions().get(0).getTotal_area() + "㎡");
                // Casting before dividing avoids integer division. For example, 30 voted of 120
                // gives 0.25 × 100 = 25.0, shown as "(占比25.0%)". A total of 0 yields Infinity, or
                // NaN when the voted count is also 0.
                double tpzb = (double) bean.getOptions().get(0).getVoted_total_num() / (double) bean.getOptions().get(0).getTotal_num() * 100;
                double mjzb = bean.getOptions().get(0).getVoted_total_area() / bean.getOptions().get(0).getTotal_area() * 100.0;
                // The double is concatenated unrounded, so a third prints as 33.33333333333333.
                holder.tv_tp_zb.setText("(占比" + tpzb + "%)");
                holder.tv_mj_zb.setText("(占比" + mjzb + "%)");
                // Both branches make `tv_tp_xz` visible, so it is visible whenever at least one
                // option exists.
                holder.tv_tp_xz.setVisibility(View.VISIBLE);
            } else {
                holder.tv_tp_xz.setVisibility(View.VISIBLE);
            }


            // Each option gets a fresh view with no parent, so the XML root's layout_ attributes
            // are not applied when it is added.
            View mView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_zw_message_detail, null);
            TextView tv_select_type = (TextView) mView.findViewById(R.id.tv_select_type);
            TextView child_ytp = (TextView) mView.findViewById(R.id.child_ytp);
            TextView child_yt_zb = (TextView) mView.findViewById(R.id.child_yt_zb);
            TextView child_mj = (TextView) mView.findViewById(R.id.child_mj);
            TextView child_mj_zb = (TextView) mView.findViewById(R.id.child_mj_zb);

            tv_select_type.setText(bean_child.getOption_name());
            child_ytp.setText(bean_child.getNum() + "");
            child_mj.setText(bean_child.getArea() + "㎡");
            // These percentages are displayed as sent by the server rather than computed here.
            child_yt_zb.setText("(" + bean_child.getNum_percentage() + "%)");
            child_mj_zb.setText("(" + bean_child.getArea_percentage() + "%)");
            // Rows are appended in the order of the options list.
            holder.ll_tp_view.addView(mView);
        }
        return convertView;
    }

    class Holder {
        TextView tv_tp_title;
        ImageView iv;
        TextView tv_result;
        TextView tv_ytp;
        TextView tv_all_tp;
        TextView tv_mj;
        TextView tv_all_mj;
        TextView tv_tp_zb;
        TextView tv_mj_zb;
        LinearLayout ll_tp_view;
        TextView tv_tp_xz;
    }
}
