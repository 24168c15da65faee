/*
 * Shows a paged list of points-mall goods under a banner, and lets the user open a goods detail,
 * search, view exchange records or share the mall. getData requests one page from the goods-list
 * endpoint, filtered by the stored province, city and region when a province is saved, and feeds
 * the rows into the adapter. A successful response also fills modelPointListData, which share()
 * later reads for the share title and banner, so sharing relies on a page having loaded. Sharing
 * asks LinkedMeUtils for a deep link and then opens a bottom share popup anchored on the banner.
 */
package com.telrelix.huiservers.ui.vip;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelPointList;
import com.telrelix.huiservers.sharesdk.PopupWindowShare;
import com.telrelix.huiservers.ui.base.MyListActivity;
import com.telrelix.huiservers.ui.fragment.adapter.PointListViewAdapter;
import com.telrelix.huiservers.ui.shop.SearchShopActivity;
import com.telrelix.huiservers.utils.SharePrefrenceUtil;
import com.telrelix.huiservers.utils.linkme.LinkedMeUtils;
import com.telrelix.libraryservice.utils.NullUtil;
import com.microquation.linkedme.android.log.LMErrorCode;

import java.util.HashMap;

public class PointMallActivity extends MyListActivity {

    /**
     * Holds every row loaded so far; the click position indexes straight into its data list.
     */
    PointListViewAdapter adapter;
    ImageView img_banner;
    /**
     * Data from the latest successful response; share() takes its title and banner from here.
     */
    ModelPointList.DataBean modelPointListData;
    SharePrefrenceUtil prefrenceUtil;
    /**
     * The share fields are rebuilt on each share() call and read again inside the link callback.
     */
    String share_url = "";
    String share_title = "";
    String share_icon = "";
    String share_desc =  "";

    @Override
    protected void initView() {
        super.initView();
        back();
        title("积分商城");
        prefrenceUtil =new SharePrefrenceUtil(this);

        img_banner = (ImageView) findViewById(R.id.img_banner);
        adapter = new PointListViewAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // An item opens only when its inventory text is non-empty and parses to a non-zero
                // number; for example "" or "0" shows the sold-out toast instead.
                if (!TextUtils.isEmpty(adapter.getDataList().get(i).getInventory()) && Integer.valueOf(adapter.getDataList().get(i).getInventory()) != 0) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PointGoodsDetailActivity.class);
                    intent.putExtra("id", adapter.getDataList().get(i).getId());
                    startActivity(intent);
                } else {
                    SmartToast.showInfo("商品已售罄");
                }
            }
        });
        //搜索
        findViewById(R.id.set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent  intent = new Intent();
                intent.setClass(mContext,SearchShopActivity.class);
                intent.putExtra("type",3);
                startActivity(intent);
            }
        });
        //分享
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });
        //兑换记录
        findViewById(R.id.record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext,PointExRecordActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Loads the page held in the inherited mPage counter.
        getData(mPage);
    }

    @Override
    public void getData(final int page) {
        String url = ApiHttpClient.BASE_URL + "/integralMarket/goodsList";
        HashMap<String, String> map = new HashMap<>();
        // Location keys are sent only when a province is stored; city and region then go along
        // even if they are empty.
        if (!NullUtil.isStringEmpty(prefrenceUtil.getProvince_cn())) {
            map.put("province_cn",prefrenceUtil.getProvince_cn());
            map.put("city_cn",prefrenceUtil.getCity_cn());
            map.put("region_cn",prefrenceUtil.getRegion_cn());
        }
        map.put("p", String.valueOf(page));
        MyOkHttp.get().get(url, map, new GsonCallback<ModelPointList>() {
            @Override
            public void onFailure(int failureCode) {
                smallDialog.dismiss();
                loadComplete();
            }

            @Override
            public void onSuccess(final ModelPointList response) {
                loadComplete();
                // mPage moves to the requested page only on success, so after a failed load the
                // counter keeps its earlier value.
                mPage = page;
                // A status other than 1 leaves the banner and list unchanged, but the empty view
                // is still refreshed below.
                if (response.getStatus() == 1) {
                   modelPointListData = response.getData();
                    Glide.with(mContext).load(ApiHttpClient.IMG_URL + response.getData().getBanner()).placeholder(R.drawable.ic_bg_houserent).into(img_banner);
                    // Page 1 replaces the list; any other page appends, so loading pages 1 then 2
                    // shows both pages' rows.
                    if (page == 1) {
                        adapter.clearData();
                    }
                    adapter.addData(response.getData().getList());
                }
                setEmpty(adapter);
            }
        });
    }
    private void share() {

        if (modelPointListData == null) {
            return;
        }
        share_title =  modelPointListData.getTitle();
        share_icon = ApiHttpClient.IMG_URL +modelPointListData.getBanner();
        share_desc = "获得平台积分，兑换免费商品";
        // The shared link embeds the community id stored in preferences.
        share_url = ApiHttpClient.BASE_URL +"integralMarket/goods_list/hui_community_id/"+prefrenceUtil.getXiaoQuId()  ;
        HashMap<String, String> data = new HashMap<>();
        data.put("type", "pointGoods_list");
        showDialog(smallDialog);
        LinkedMeUtils.getInstance().getLinkedUrl(this, share_url, share_title, data, new LinkedMeUtils.OnGetLinkedmeUrlListener() {
            @Override
            public void onGetUrl(String url, LMErrorCode errorCode) {
                hideDialog(smallDialog);
                // With no error the deep link becomes the value of the linkedme query parameter;
                // on error the parameter is left empty, so the popup still opens with the plain
                // mall link.
                if (errorCode == null) {
                    String shareUrl = share_url + "?linkedme=" + url;
                    showSharePop(share_title, share_desc, share_icon, shareUrl);
                } else {
                    String shareUrl = share_url + "?linkedme=";
                    showSharePop(share_title, share_desc, share_icon, shareUrl);
                }

            }
        });

    }
    private void showSharePop(String title, String desc, String icon, String url) {
        PopupWindowShare popupWindowShare = new PopupWindowShare(this, title, desc, icon, url,70);
        // The popup is positioned relative to the banner view.
        popupWindowShare.showBottom(img_banner);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_point_mall;
    }
}
