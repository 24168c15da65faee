/*
 * Binds each warm-service post row: avatar, organisation name, time and text, then its pictures as
 * either one large image or a nine-cell grid. The shared modelOldIndexTop decides, through
 * getP_type() == 1, whether every image path is prefixed with IMG_URL or YL_IMG_URL. Tapping a
 * picture builds a list of full URLs and opens PhotoViewPagerAcitivity with it under "img_list"
 * and the tapped index under "position".
 */
package com.telrelix.huiservers.ui.index.oldservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.model.ModelItemServiceWarm;
import com.telrelix.huiservers.model.ModelOldIndexTop;
import com.telrelix.huiservers.utils.StringUtils;
import com.telrelix.huiservers.view.PhotoViewPagerAcitivity;
import com.telrelix.libraryservice.utils.fresco.FrescoUtils;
import com.telrelix.libraryservice.utils.glide.GlideUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：暖心服务
 */
public class AdapterOldServiceWarm extends CommonAdapter<ModelItemServiceWarm> {
    /**
     * One object shared by all rows. convert reads its p_type for every image, so it must be
     * non-null before the list binds.
     */
    ModelOldIndexTop modelOldIndexTop;

    public AdapterOldServiceWarm(Context context, int layoutId, List<ModelItemServiceWarm> datas, ModelOldIndexTop modelOldIndexTop) {
        super(context, layoutId, datas);
        this.modelOldIndexTop = modelOldIndexTop;
    }

    @Override
    protected void convert(ViewHolder holder, final ModelItemServiceWarm item, final int position) {
        // p_type 1 takes the IMG_URL prefix and any other value takes YL_IMG_URL; the same test
        // repeats for every image URL below.
        if (modelOldIndexTop.getP_type() == 1) {
            FrescoUtils.getInstance().setImageUri((SimpleDraweeView) holder.getView(R.id.sdv_head), ApiHttpClient.IMG_URL + item.getHead_img());
        } else {
            FrescoUtils.getInstance().setImageUri((SimpleDraweeView) holder.getView(R.id.sdv_head), ApiHttpClient.YL_IMG_URL + item.getHead_img());
        }
        //服务机构名称
        ((TextView) holder.getView(R.id.tv_name)).setText("" + item.getP_name());
        ((TextView) holder.getView(R.id.tv_time)).setText(StringUtils.getDateToString(item.getAddtime(), "7"));
        ((TextView) holder.getView(R.id.tv_content)).setText("" + item.getContent());
        // A null or empty image list hides both picture views in the last branch. Every branch
        // sets both visibilities because rows are reused and would otherwise keep the previous
        // post's pictures.
        if (item.getImg() != null && item.getImg().size() > 0) {
            // Exactly one image uses the standalone ImageView and hides the grid; two or more use
            // the grid.
            if (item.getImg().size() == 1) {
                ((MyNineGridLayout) holder.getView(R.id.nine_grid_layout)).setVisibility(View.GONE);
                if (modelOldIndexTop.getP_type() == 1) {
                    GlideUtils.getInstance().glideLoad(mContext, ApiHttpClient.IMG_URL + item.getImg().get(0).getImg(), (ImageView) holder.getView(R.id.iv_single_img), R.drawable.ic_default_rectange);
                } else {
                    GlideUtils.getInstance().glideLoad(mContext, ApiHttpClient.YL_IMG_URL + item.getImg().get(0).getImg(), (ImageView) holder.getView(R.id.iv_single_img), R.drawable.ic_default_rectange);
                }
                ((ImageView) holder.getView(R.id.iv_single_img)).setVisibility(View.VISIBLE);

                ((ImageView) holder.getView(R.id.iv_single_img)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer gets a one-element list, so its start position is 0.
                        ArrayList<String> list = new ArrayList<>();
                        if (modelOldIndexTop.getP_type() == 1) {
                            list.add(ApiHttpClient.IMG_URL + item.getImg().get(0).getImg());
                        } else {
                            list.add(ApiHttpClient.YL_IMG_URL + item.getImg().get(0).getImg());
                        }
                        // Both click paths start the viewer with the same two extras, img_list and
                        // position.
                        Intent intent = new Intent(mContext, PhotoViewPagerAcitivity.class);
                        intent.putExtra("img_list", list);
                        intent.putExtra("position", 0);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                ((ImageView) holder.getView(R.id.iv_single_img)).setVisibility(View.GONE);
                ((MyNineGridLayout) holder.getView(R.id.nine_grid_layout)).setVisibility(View.VISIBLE);
                // Only the first nine URLs go to the grid: at i = 9 the loop breaks, so a post
                // with 12 images shows indices 0 to 8.
                List<String> urlList = new ArrayList<>();
                for (int i = 0; i < item.getImg().size(); i++) {
                    //九宫格最多显示9张
                    if (i > 8) {
                        break;
                    }
                    if (modelOldIndexTop.getP_type() == 1) {
                        urlList.add(ApiHttpClient.IMG_URL + item.getImg().get(i).getImg());
                    } else {
                        urlList.add(ApiHttpClient.YL_IMG_URL + item.getImg().get(i).getImg());
                    }

                }
                ((MyNineGridLayout) holder.getView(R.id.nine_grid_layout)).setUrlList(urlList);
                ((MyNineGridLayout) holder.getView(R.id.nine_grid_layout)).setListener(new MyNineGridLayout.OnClickNineGridImageListener() {
                    // Here position is the tapped grid cell, shadowing the row position of
                    // convert.
                    @Override
                    public void onClickImage(int position, String url, List<String> imgList) {
                        // Unlike the grid, this list holds every image, so the viewer can page
                        // through all of them. Its first nine entries match the grid's, so the
                        // tapped index points at the same picture.
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < item.getImg().size(); i++) {
                            if (modelOldIndexTop.getP_type() == 1) {
                                list.add(ApiHttpClient.IMG_URL + item.getImg().get(i).getImg());
                            } else {
                                list.add(ApiHttpClient.YL_IMG_URL + item.getImg().get(i).getImg());
                            }
                        }
                        Intent intent = new Intent(mContext, PhotoViewPagerAcitivity.class);
                        intent.putExtra("img_list", list);
                        intent.putExtra("position", position);
                        mContext.startActivity(intent);
                    }
                });
            }
        } else {
            ((MyNineGridLayout) holder.getView(R.id.nine_grid_layout)).setVisibility(View.GONE);
            ((ImageView) holder.getView(R.id.iv_single_img)).setVisibility(View.GONE);
        }
    }
}
