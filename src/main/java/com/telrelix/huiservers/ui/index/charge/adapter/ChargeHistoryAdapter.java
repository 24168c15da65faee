/*
 * Fills each charging history row with its pay time, a status label and colour, the duration in
 * minutes and the price in yuan.
 */
package com.telrelix.huiservers.ui.index.charge.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelChargeHistory;
import com.telrelix.huiservers.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class ChargeHistoryAdapter extends CommonAdapter<ModelChargeHistory> {
    public ChargeHistoryAdapter(Context context, int layoutId, List<ModelChargeHistory> datas) {
        super(context, layoutId, datas);

    }

    @Override
    protected void convert(ViewHolder holder, ModelChargeHistory modelChargeHistory, int position) {
        holder.<TextView>getView(R.id.tv_time).setText(StringUtils.getDateToString(modelChargeHistory.getPay_time(), "7"));
        // Status "1" gets the orange colour, and any other status, including null, gets gray. The
        // label text itself comes from getStatus_cn.
        if ("1".equals(modelChargeHistory.getStatus())) {
            holder.<TextView>getView(R.id.tv_status).setTextColor(Color.parseColor("#ED8D37"));
        } else {
            holder.<TextView>getView(R.id.tv_status).setTextColor(Color.parseColor("#666666"));
            holder.<TextView>getView(R.id.tv_shichang).setText(TextUtils.isEmpty(modelChargeHistory.getTimes()) ? "0分钟" : modelChargeHistory.getTimes() + "分钟");
        }
        holder.<TextView>getView(R.id.tv_status).setText(modelChargeHistory.getStatus_cn() + "");
        // This is set after the branch for every row, so the duration shown comes from
        // getAlready_time whichever branch ran; an already time of 30 shows "30分钟".
        holder.<TextView>getView(R.id.tv_shichang).setText(modelChargeHistory.getAlready_time() + "分钟");
        // The price gets a yuan suffix; for example, a price of 12.5 reads "12.5元".
        holder.<TextView>getView(R.id.tv_price).setText(modelChargeHistory.getPrice() + "元");
    }

}
