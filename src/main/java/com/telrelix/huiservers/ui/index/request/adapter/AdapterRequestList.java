/*
 * Binds ModelRequest items into list rows through com.zhy's CommonAdapter, which inflates the
 * given layout and passes convert a ViewHolder for each position. Each row shows the content, the
 * nickname with the phone, and a status label. Status 1 gets the red label and the add time only;
 * any other status gets the second label in title_third_color with an add-to-completion time
 * range.
 */
package com.telrelix.huiservers.ui.index.request.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelRequest;
import com.telrelix.huiservers.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterRequestList extends CommonAdapter<ModelRequest> {
    /**
     * layoutId must contain tv_title, tv_name, tv_status and tv_time, because convert looks up
     * each of them by id and casts it to TextView.
     */
    public AdapterRequestList(Context context, int layoutId, List<ModelRequest> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, final ModelRequest modelRequest, int position) {
        ((TextView) holder.getView(R.id.tv_title)).setText(modelRequest.getContent());
        ((TextView) holder.getView(R.id.tv_name)).setText(modelRequest.getNickname() + "     " + modelRequest.getPhone());
        if (modelRequest.getStatus() == 1) {
            ((TextView) holder.getView(R.id.tv_status)).setText("未处理");
            ((TextView) holder.getView(R.id.tv_time)).setText("" + StringUtils.getDateToString(modelRequest.getAddtime(), "8"));
            ((TextView) holder.getView(R.id.tv_status)).setTextColor(ContextCompat.getColor(mContext,R.color.red_warning));
        } else {
            ((TextView) holder.getView(R.id.tv_status)).setText("已处理");
            ((TextView) holder.getView(R.id.tv_time)).setText(StringUtils.getDateToString(modelRequest.getAddtime(), "8") + " - " + StringUtils.getDateToString(modelRequest.getComplete_time(), "8"));
            ((TextView) holder.getView(R.id.tv_status)).setTextColor(ContextCompat.getColor(mContext,R.color.title_third_color));
        }
    }

}
