/*
 * Fills one list layout in two modes picked by a constructor type. Mode 0 shows invoice
 * applications with status, house, invoice type, number, issue time, application time and amount.
 * Any other mode shows saved invoice headers with their kind and title. Both modes bind a delete
 * control that hands the row's InvoiceDetail to the OnClickDeleteback given at construction, and
 * the caller does the actual deletion.
 */
package com.telrelix.huiservers.ui.index.property.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.index.property.bean.InvoiceDetail;
import com.stx.xhb.xbanner.OnDoubleClickListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterInvoiceList extends CommonAdapter<InvoiceDetail> {
    /**
     * Fixed for the adapter's life; 0 selects invoice mode and any other value selects header
     * mode.
     */
    int type;

    /**
     * May be null, in which case delete taps do nothing.
     */
    private OnClickDeleteback listener;

    public AdapterInvoiceList(Context contexts, int layoutId, List<InvoiceDetail> datas, int type, OnClickDeleteback listener) {
        super(contexts, layoutId, datas);
        this.type = type;
        this.listener = listener;
    }

    /**
     * The invoice type "1" reads as ordinary and anything else as special, and the header type "1"
     * as personal and anything else as unit. The house line joins the community and building names
     * directly, then unit and code with hyphens, so Park, 3, 2, 101 gives Park3-2-101.
     */
    @Override
    protected void convert(ViewHolder holder, final InvoiceDetail item, int position) {
        // Each mode shows its own container and hides the other, since a reused row may still have
        // the other mode's container visible.
        if (type == 0) {
            ((LinearLayout) holder.getView(R.id.invoice_list)).setVisibility(View.VISIBLE);
            ((LinearLayout) holder.getView(R.id.head_list)).setVisibility(View.GONE);
            // Status codes map to labels and detail rows: 1 and 2 both show the applied label, 3
            // the issued label in green, 4 the rejected label and 5 the voided label. Only 3 and 5
            // reveal the number, issue-time and amount rows, and a code outside 1 to 5 changes
            // none of these views.
            if (item.getStatus().equals("1")) {
                ((TextView) holder.getView(R.id.tv_status)).setText("已申请");
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(ContextCompat.getColor(mContext, R.color.title_third_color));
                ((LinearLayout) holder.getView(R.id.ly_number)).setVisibility(View.GONE);
                ((LinearLayout) holder.getView(R.id.ly_kp_time)).setVisibility(View.GONE);
                ((LinearLayout) holder.getView(R.id.ly_price)).setVisibility(View.GONE);
            } else if (item.getStatus().equals("2")) {
                ((TextView) holder.getView(R.id.tv_status)).setText("已申请");
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(ContextCompat.getColor(mContext, R.color.title_third_color));
                ((LinearLayout) holder.getView(R.id.ly_number)).setVisibility(View.GONE);
                ((LinearLayout) holder.getView(R.id.ly_kp_time)).setVisibility(View.GONE);
                ((LinearLayout) holder.getView(R.id.ly_price)).setVisibility(View.GONE);
            } else if (item.getStatus().equals("3")) {
                ((TextView) holder.getView(R.id.tv_status)).setText("已开票");
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(ContextCompat.getColor(mContext, R.color.coupon_green));
                ((LinearLayout) holder.getView(R.id.ly_number)).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.getView(R.id.ly_kp_time)).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.getView(R.id.ly_price)).setVisibility(View.VISIBLE);

            } else if (item.getStatus().equals("4")) {
                ((TextView) holder.getView(R.id.tv_status)).setText("已驳回");
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(ContextCompat.getColor(mContext, R.color.title_third_color));
                ((LinearLayout) holder.getView(R.id.ly_number)).setVisibility(View.GONE);
                ((LinearLayout) holder.getView(R.id.ly_kp_time)).setVisibility(View.GONE);
                ((LinearLayout) holder.getView(R.id.ly_price)).setVisibility(View.GONE);
            } else if (item.getStatus().equals("5")) {
                ((TextView) holder.getView(R.id.tv_status)).setText("已作废");
                ((TextView) holder.getView(R.id.tv_status)).setTextColor(ContextCompat.getColor(mContext, R.color.title_third_color));
                ((LinearLayout) holder.getView(R.id.ly_number)).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.getView(R.id.ly_kp_time)).setVisibility(View.VISIBLE);
                ((LinearLayout) holder.getView(R.id.ly_price)).setVisibility(View.VISIBLE);

            }
            ((TextView) holder.getView(R.id.tv_house)).setText(item.getCommunity_name() + item.getBuildsing_name() + "-" + item.getUnit() + "-" + item.getCode());
            ((TextView) holder.getView(R.id.novice_type)).setText(item.getInvoice_type().equals("1") ? "普通发票" : "专用发票");
            ((TextView) holder.getView(R.id.novice_number)).setText(item.getInvoiceNo());
            ((TextView) holder.getView(R.id.kp_time)).setText(item.getInvoicing_time());
            ((TextView) holder.getView(R.id.add_time)).setText(item.getInvoicing_application_time());
            ((TextView) holder.getView(R.id.kp_price)).setText(item.getInvoice_money());
        } else {
            ((LinearLayout) holder.getView(R.id.invoice_list)).setVisibility(View.GONE);
            ((LinearLayout) holder.getView(R.id.head_list)).setVisibility(View.VISIBLE);
            ((TextView) holder.getView(R.id.head_type)).setText(item.getHeading_type().equals("1") ? "个人" : "单位");
            ((TextView) holder.getView(R.id.invoice_head)).setText(item.getInvoice_header());
        }
        ((LinearLayout) holder.getView(R.id.ly_delete)).setOnClickListener(new OnDoubleClickListener() {
            // A new listener is built on every bind so it captures this row's item, not whatever
            // item a recycled row showed before; taps arrive through onNoDoubleClick.
            @Override
            public void onNoDoubleClick(View v) {
                if (listener != null)
                    listener.onClickDelete(item);
            }
        });
    }

    //监听回调
    public interface OnClickDeleteback {
        /**
         * Receives the tapped row's bound InvoiceDetail; the adapter does not remove it from its
         * own list.
         */
        void onClickDelete(InvoiceDetail item);

    }

}
