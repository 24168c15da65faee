/*
 * Lists charging stations with name, run time and distance, address and price. When built with a
 * type other than 1, each row also shows the free and total counts of two charger groups. Tapping
 * a row's ly_dh area opens a CommonChooseDialog over map_name, and the chosen index decides which
 * map app receives the station's latitude, longitude and address through MapUtils. The app's
 * package is checked first, and a toast asking the user to install a navigation app appears when
 * it is missing.
 */
package com.telrelix.huiservers.ui.index.charge.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CommonChooseDialog;
import com.telrelix.huiservers.model.ModelCarIndex;
import com.telrelix.huiservers.utils.MapUtils;
import com.stx.xhb.xbanner.OnDoubleClickListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

public class CarMapListAdapter extends CommonAdapter<ModelCarIndex.ListBean> {
    /**
     * Fixed at construction; a value of 1 hides the ly_other block on every row.
     */
    int type;
    /**
     * Order matters here: the dialog reports the tapped entry's index, and onClickItem treats 0, 1
     * and anything else as these three entries in turn.
     */
    private String[] map_name = {"百度地图", "高德地图", "腾讯地图"};

    public CarMapListAdapter(Context context, int layoutId, List<ModelCarIndex.ListBean> datas, int type) {
        super(context, layoutId, datas);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder holder, ModelCarIndex.ListBean listBean, int position) {
        holder.<TextView>getView(R.id.tv_name).setText(listBean.getName());
        // Run time and distance share one line; for example, a run time of "24小时" and a distance
        // of 3.2 give "24小时   |   距离您3.2km".
        holder.<TextView>getView(R.id.tv_time).setText(listBean.getRun_time() + "   |   距离您" + listBean.getJuli() + "km");
        holder.<TextView>getView(R.id.tv_address).setText(listBean.getAddress());
        holder.<TextView>getView(R.id.tv_price).setText(listBean.getPrice());
        // Both branches set ly_other's visibility because views are reused between rows. When
        // ly_other is shown, its child layouts are made visible again as well.
        if (type == 1) {
            holder.<LinearLayout>getView(R.id.ly_other).setVisibility(View.GONE);
        } else {
            holder.<LinearLayout>getView(R.id.ly_other).setVisibility(View.VISIBLE);
            holder.<LinearLayout>getView(R.id.ly_kuai).setVisibility(View.VISIBLE);
            // Adding "" turns the count into a String, so a numeric count appears as text instead
            // of going to the setText overload that takes a resource id. With 3 free out of 8, the
            // row shows "3" then "/8".
            holder.<TextView>getView(R.id.tv_kuai_kong).setText(listBean.getKuaichong().getKongxian() + "");
            holder.<TextView>getView(R.id.tv_kuai_all).setText("/" + listBean.getKuaichong().getZongshu());
            holder.<LinearLayout>getView(R.id.ly_man).setVisibility(View.VISIBLE);
            holder.<TextView>getView(R.id.tv_man_kong).setText(listBean.getManchong().getKongxian() + "");
            holder.<TextView>getView(R.id.tv_man_all).setText("/" + listBean.getManchong().getZongshu());
        }
        // A new listener is attached on each bind, replacing the one a reused view carried, so the
        // dialog always acts on the listBean captured for this position.
        holder.<LinearLayout>getView(R.id.ly_dh).setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new CommonChooseDialog(mContext, map_name, new CommonChooseDialog.OnClickItemListener() {
                    @Override
                    public void onClickItem(int type) {
                        // Inside this callback, type is the dialog's chosen index, which shadows
                        // the adapter's type field.
                        if (type == 0) {
                            if (MapUtils.isInstalled(mContext, "com.baidu.BaiduMap")) {
                                MapUtils.invokeBaiDuMap(mContext, listBean.getLat() + "", listBean.getLon() + "", listBean.getAddress());
                            } else {
                                SmartToast.showInfo("请先安装第三方导航软件");
                            }
                        } else if (type == 1) {
                            if (MapUtils.isInstalled(mContext, "com.autonavi.minimap")) {
                                MapUtils.invokeAuToNaveMap(mContext, listBean.getLat() + "", listBean.getLon() + "", listBean.getAddress());
                            } else {
                                SmartToast.showInfo("请先安装第三方导航软件");
                            }
                        } else {
                            if (MapUtils.isInstalled(mContext, "com.tencent.map")) {
                                MapUtils.invokeQQMap(mContext, listBean.getLat() + "", listBean.getLon() + "", listBean.getAddress());
                            } else {
                                SmartToast.showInfo("请先安装第三方导航软件");
                            }
                        }
                    }
                }).show();
            }
        });
    }
}
