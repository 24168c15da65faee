/*
 * Fills a grid of menu cells. Each cell's label and icon come from two parallel arrays indexed by
 * position, while the data list only sets how many cells appear.
 */
package com.telrelix.huiservers.ui.index.dang.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelVipIndex;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class AdapterDangindex extends CommonAdapter<ModelVipIndex> {


    /**
     * Both arrays must be at least as long as the data list, or convert throws
     * ArrayIndexOutOfBoundsException for the later positions.
     */
    private int[] imgList;
    private String[] nameList;

    public AdapterDangindex(Context context, int layoutId, List<ModelVipIndex> datas, int[] imgList, String[] nameList) {
        super(context, layoutId, datas);
        this.imgList = imgList;
        this.nameList = nameList;
    }

    @Override
    protected void convert(ViewHolder holder, ModelVipIndex item, int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(nameList[position]);
        ((ImageView) holder.getView(R.id.iv)).setBackgroundResource(imgList[position]);
    }

}
