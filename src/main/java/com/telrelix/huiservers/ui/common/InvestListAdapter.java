/*
 * Fills one history row per Investigate in the list it is given: title, subtitle and the add time
 * formatted by StringUtils.getDateToString.
 */
package com.telrelix.huiservers.ui.common;

import android.content.Context;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class InvestListAdapter extends CommonAdapter<Investigate>{


    public InvestListAdapter(Context context, int layoutId, List<Investigate> datas) {
        super(context, layoutId, datas);
    }

    /**
     * CommonAdapter calls this for each row with a holder for the row layout; it sets the three
     * TextViews, and passes "7" as the format argument for the time.
     */
    @Override
    protected void convert(ViewHolder holder, Investigate investigate, int position) {
        ((TextView) holder.getView(R.id.tv_title)).setText(investigate.getTitle());
        ((TextView) holder.getView(R.id.tv_sub_title)).setText(investigate.getSubtitle());
        ((TextView) holder.getView(R.id.tv_time)).setText(StringUtils.getDateToString(investigate.getAdd_time(),"7"));
    }
}
