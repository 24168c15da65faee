/*
 * Fills list rows for permit access records. Each row gets a direction label, a matching time
 * label, the formatted access time and the note. Only the row at position 0 shows the section
 * title.
 */
package com.telrelix.huiservers.ui.index.coronavirus;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelPermit;
import com.telrelix.huiservers.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class PermitDetailAdapter extends CommonAdapter<ModelPermit> {
    public PermitDetailAdapter(Context context, int layoutId, List<ModelPermit> mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    protected void convert(ViewHolder holder, ModelPermit modelPermit, int position) {

        // Rows are recycled, so visibility is set in both branches; otherwise a reused first-row
        // view would keep its title at later positions.
        if (position == 0) {
            ((TextView) holder.getView(R.id.tv_title)).setVisibility(View.VISIBLE);
        } else {
            ((TextView) holder.getView(R.id.tv_title)).setVisibility(View.GONE);
        }

        // Access type "1" selects the first pair of labels; any other value, null included, falls
        // to the second pair. Both branches set both labels so a recycled row never keeps the
        // other type's text.
        if ("1".equals(modelPermit.getAccess_type())) {
            ((TextView) holder.getView(R.id.tv_type)).setText("出园");
            ((TextView) holder.getView(R.id.tv_time_type)).setText("出园时间");
        } else {
          ((TextView) holder.getView(R.id.tv_type)).setText("入园");
            ((TextView) holder.getView(R.id.tv_time_type)).setText("入园时间");
        }
        ((TextView) holder.getView(R.id.tv_time)).setText(StringUtils.getDateToString(modelPermit.getAccess_time(), "7"));
       ((TextView) holder.getView(R.id.tv_content)).setText(modelPermit.getNote());

    }
}
