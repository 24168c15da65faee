/*
 * Binds each ModelShopIndex entry to one grid cell of the layout given at construction: its
 * picture goes through FrescoUtils and its category name is set as the label. CommonAdapter
 * recycles the cell views and calls convert once for each position it shows.
 */
package com.telrelix.huiservers.ui.fragment.adapter;

import android.content.Context;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.model.ModelShopIndex;
import com.telrelix.libraryservice.utils.fresco.FrescoUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * The category grid of the mall home: each category's picture and name.
 */
public class AdapterShopIndexGridCate extends CommonAdapter<ModelShopIndex> {

    public AdapterShopIndexGridCate(Context context, int layoutId, List<ModelShopIndex> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, ModelShopIndex bean, int position) {
        // title_img holds a relative path, so it is joined to ApiHttpClient.IMG_URL to form the
        // address that Fresco loads.
        FrescoUtils.getInstance().setImageUri((SimpleDraweeView) holder.getView(R.id.iv_cate), ApiHttpClient.IMG_URL + bean.getTitle_img());
        ((TextView) holder.getView(R.id.tv_cate)).setText(bean.getCate_name());
    }
}
