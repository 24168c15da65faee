/*
 * Fills one list row for each ModelInvestigateList item, showing its title, introduction and add
 * time in three text views. The time is formatted by StringUtils with the pattern key "7".
 * CommonAdapter supplies the view holder and calls convert once for each position.
 */
package com.telrelix.huiservers.ui.index.coronavirus.investigate;

import android.content.Context;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelInvestigateList;
import com.telrelix.huiservers.utils.StringUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class InvestigateHistoryAdapter extends CommonAdapter<ModelInvestigateList> {
    public InvestigateHistoryAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    /**
     * Concatenating with "" turns a null title or introduction into the text "null" instead of
     * throwing.
     */
    @Override
    protected void convert(ViewHolder holder, ModelInvestigateList item, int position) {
        ((TextView)(holder.getView(R.id.tv_title))).setText(""+item.getTitle());
        ((TextView)(holder.getView(R.id.tv_sub_title))).setText(""+item.getIntroduce());
        ((TextView)(holder.getView(R.id.tv_time))).setText(StringUtils.getDateToString(item.getAddtime(),"7"));

    }
}
