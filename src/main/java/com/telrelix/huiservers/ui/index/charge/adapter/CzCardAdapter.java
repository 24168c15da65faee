/*
 * Binds each ModelCzCardList row of a selectable card list through CommonAdapter's convert
 * callback. Each row gets the title, the usable-scope agent name and the available amount, a
 * vehicle-restriction label chosen by the adapter-wide type, and a background that reflects the
 * item's select flag.
 */
package com.telrelix.huiservers.ui.index.charge.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelCzCardList;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class CzCardAdapter extends CommonAdapter<ModelCzCardList> {
    /**
     * Fixed for the adapter's life and must be non-null, because convert calls equals on it for
     * every row.
     */
    String type;
    public CzCardAdapter(Context context, int layoutId, List<ModelCzCardList> datas, String type) {
        super(context, layoutId, datas);
        this.type=type;
    }
    @Override
    protected void convert(ViewHolder viewHolder, ModelCzCardList item, int position) {
        ((TextView)viewHolder.getView(R.id.tv_title)).setText(item.getTitle());
        ((TextView)viewHolder.getView(R.id.tv_boss)).setText("可用范围:"+item.getAgent_name());
        ((TextView)viewHolder.getView(R.id.tv_cz_price)).setText(item.getAvailable_amount());

        // "1" marks the card as electric-bicycle only and "2" as car only; any other value leaves
        // type_name untouched.
        if(type.equals("1"))
        {//仅限电动自行车
            ((TextView)viewHolder.getView(R.id.type_name)).setText("仅限电动自行车");
        }
        else if(type.equals("2"))
        {//仅限汽车
            ((TextView)viewHolder.getView(R.id.type_name)).setText("仅限汽车");

        }

        // Both branches set the background, so a reused row never keeps another item's highlight.
        if(item.isSelect())
        {//选中
            ((LinearLayout)viewHolder.getView(R.id.ly_select)).setBackgroundResource(R.mipmap.ic_card_cz_select);
        }else {
            ((LinearLayout)viewHolder.getView(R.id.ly_select)).setBackgroundResource(R.drawable.allshape_white);

        }
    }
}
