/*
 * Shows the detail page of a points-market item identified by the "id" intent extra. getData
 * fetches integralMarket/goodsDetail and fills in the title, description, points price, original
 * price, sales count and image banner. A logged-in user can pick a tag in PointShopTagDialog,
 * which updates the shown prices, and the item can be shared through a LinkedMe deep link. The
 * request reads the id field, so initIntentData has to fill it before getData runs.
 * mModelPointDetail stays null until a status-1 response arrives, and both the tag picker and
 * sharing do nothing while it is null.
 */
package com.telrelix.huiservers.ui.vip;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelPointDetail;
import com.telrelix.huiservers.sharesdk.PopupWindowShare;
import com.telrelix.huiservers.ui.base.BaseActivity;
import com.telrelix.huiservers.ui.login.LoginVerifyCodeActivity;
import com.telrelix.huiservers.ui.shop.GoodsTag;
import com.telrelix.huiservers.utils.LoginUtils;
import com.telrelix.huiservers.utils.SharePrefrenceUtil;
import com.telrelix.huiservers.utils.linkme.LinkedMeUtils;
import com.telrelix.libraryservice.utils.TDevice;
import com.telrelix.libraryservice.utils.glide.GlideUtils;
import com.microquation.linkedme.android.log.LMErrorCode;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PointGoodsDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the last status-1 detail response; both onClick and share read tags, title and images
     * from it.
     */
    ModelPointDetail mModelPointDetail;
    /**
     * Starts empty and is replaced by the "id" intent extra; it is sent in the detail request and
     * also built into the share URL.
     */
    String id = "";
    private ImageView left;
    private ImageView iv_share;
    // 头部
    private XBanner banner_1;
    private TextView txt_name;
    private TextView txt_content;
    private TextView txt_paisong;
    private TextView txt_price;
    private TextView txt_yuan_price;
    private TextView txt_num;
    private TextView tv_XS_type;
    SharePrefrenceUtil prefrenceUtil;
    /**
     * The share fields are filled by share() just before the link request and are read again
     * inside the LinkedMe callback.
     */
    String share_url = "";
    String share_title = "";
    String share_icon = "";
    String share_desc = "";
    View mStatusBar;

    /**
     * Index of the tag chosen in the dialog, passed back in so the dialog opens with it
     * preselected. It starts at 0, which matches the first tag whose prices are shown after
     * loading.
     */
    int selTagPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        isStatusBar = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initFragment() {
    }

    @Override
    protected void initView() {

        prefrenceUtil = new SharePrefrenceUtil(this);
        mStatusBar = findViewById(R.id.status_bar);
        // The status-bar placeholder is sized to the system status bar height and made fully
        // transparent with alpha 0.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TDevice.getStatuBarHeight(this));
        mStatusBar.setLayoutParams(params);
        mStatusBar.setAlpha(0);
        banner_1 = (XBanner) findViewById(R.id.banner_1);
        txt_price = (TextView) findViewById(R.id.txt_price);
        txt_yuan_price = (TextView) findViewById(R.id.txt_yuan_price);
        txt_num = (TextView) findViewById(R.id.txt_num);
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_content = (TextView) findViewById(R.id.txt_content);
        txt_paisong = (TextView) findViewById(R.id.txt_paisong);
        tv_XS_type = (TextView) findViewById(R.id.tv_XS_type);
        // ORs the strike-through flag into the existing paint flags, so the original price is
        // crossed out and its other flags are kept.
        txt_yuan_price.setPaintFlags(txt_yuan_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //中划线

        left = (ImageView) findViewById(R.id.left);
        iv_share = (ImageView) findViewById(R.id.iv_share);
    }

    @Override
    protected void initData() {
        getData();
    }

    private void getData() {
        showDialog(smallDialog);
        String url = ApiHttpClient.BASE_URL + "/integralMarket/goodsDetail";
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);

        MyOkHttp.get().get(url, params, new GsonCallback<ModelPointDetail>() {
            @Override
            public void onFailure(int errorType) {
                hideDialog(smallDialog);
            }

            @Override
            public void onSuccess(ModelPointDetail response) {
                hideDialog(smallDialog);
                // Only status 1 fills the views. Any other status leaves them unchanged and
                // mModelPointDetail null, so sharing and the tag picker stay inactive.
                if (response.getStatus() == 1) {
                    mModelPointDetail = response;
                    txt_name.setText(response.getData().getTitle());
                    txt_content.setText(response.getData().getDescription());
                    //获取第一个标签的积分兑换价格
                    txt_price.setText(response.getData().getTagList().get(0).getIntegral_price()+"积分");
                    // The original price also comes from the first tag, in step with the points
                    // price shown above it.
                    txt_yuan_price.setText("¥" + response.getData().getTagList().get(0).getOriginal());
                    txt_num.setText("已售" + response.getData().getSale_amount());


                    if (response.getData().getImgList() != null && response.getData().getImgList().size() > 0) {
                        banner_1.setData(response.getData().getImgList(), null);
                        banner_1.setmAdapter(new XBanner.XBannerAdapter() {
                            @Override
                            public void loadBanner(XBanner banner, Object model, View view, int position) {
                                // position indexes the same image list given to setData, so for
                                // example page 2 loads IMG_URL plus the img of the third entry,
                                // with the placeholder drawable shown while it loads.
                                GlideUtils
                                        .getInstance()
                                        .glideLoad(mContext, (ApiHttpClient.IMG_URL + response.getData().getImgList().get(position).getImg()), (ImageView) view, R.drawable.ic_bg_houserent);
                            }
                        });
                        banner_1.setPageTransformer(Transformer.Default);
                    } else {
                        // With no images, a one-item list holding an empty ImgListBean keeps the
                        // banner at a single page showing the placeholder drawable instead of
                        // leaving it empty.
                        List<ModelPointDetail.DataBean.ImgListBean> imgList = new ArrayList<>();
                        imgList.add(new ModelPointDetail.DataBean.ImgListBean());
                        banner_1.setData(imgList, null);
                        banner_1.setmAdapter(new XBanner.XBannerAdapter() {
                            @Override
                            public void loadBanner(XBanner banner, Object model, View view, int position) {
                                ((ImageView) view).setImageResource(R.drawable.ic_bg_houserent);
                            }
                        });
                    }
                }
            }
        });

    }

    @Override
    protected void initListener() {
        left.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        tv_XS_type.setOnClickListener(this);
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected void initIntentData() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_point_goods_detail;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_XS_type:
                // A user who is not logged in is sent to the verify-code login screen instead of
                // the tag dialog.
                if (LoginUtils.hasLoginUser()) {
                    // The dialog needs the loaded tag list, so a tap before the detail has loaded
                    // does nothing.
                    if (mModelPointDetail == null) {
                        break;
                    }
                    new PointShopTagDialog(this, selTagPosition, mModelPointDetail.getData().getTagList(), mModelPointDetail.getData(), new PointShopTagDialog.PriorityListener() {
                        @Override
                        public void refreshPriorityUI(GoodsTag beans, int position) {

                            // Remembers the choice and shows that tag's points and original price,
                            // so the next dialog opens on the same tag.
                            selTagPosition = position;

                            txt_price.setText(beans.getIntegral_price()+"积分");
                            txt_yuan_price.setText("¥" + beans.getOriginal());

                        }

                    }).show();
                } else {
                    startActivity(new Intent(this, LoginVerifyCodeActivity.class));
                }
                break;
        }
    }

    private void share() {
        if (mModelPointDetail == null) {
            return;
        }
        share_title = mModelPointDetail.getData().getTitle();
        // The share icon is the title image path joined onto IMG_URL.
        share_icon = ApiHttpClient.IMG_URL + mModelPointDetail.getData().getTitle_img();
        share_desc = mModelPointDetail.getData().getDescription();
        // With id "7" and a stored community id "12", this gives BASE_URL +
        // "integralMarket/goods_details/id/7/hui_community_id/12".
        share_url = ApiHttpClient.BASE_URL + "integralMarket/goods_details/id/" + id + "/hui_community_id/" + prefrenceUtil.getXiaoQuId();
        HashMap<String, String> data = new HashMap<>();
        data.put("type", "pointGoods_detail");
        data.put("id", id);
        showDialog(smallDialog);

        LinkedMeUtils.getInstance().getLinkedUrl(this, share_url, share_title, data, new LinkedMeUtils.OnGetLinkedmeUrlListener() {
            @Override
            public void onGetUrl(String linkedme_url, LMErrorCode lmErrorCode) {
                hideDialog(smallDialog);
                // On success the LinkedMe URL is appended as the linkedme query value. On error
                // the share still opens with an empty value, so a failed link request never blocks
                // sharing.
                if (lmErrorCode == null) {
                    String linkedme = share_url + "?linkedme=" + linkedme_url;
                    showSharePop(share_title, share_desc, share_icon, linkedme);
                } else {
                    String linkedme = share_url + "?linkedme=";
                    showSharePop(share_title, share_desc, share_icon, linkedme);
                }
            }
        });

    }

    private void showSharePop(String title, String content, String img, String url) {
        // The share popup is shown at the bottom, anchored to the share icon view.
        new PopupWindowShare(this, title, content, img, url, 70).showBottom(iv_share);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-play stops while the activity is paused and starts again in onResume.
        banner_1.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        banner_1.startAutoPlay();
    }
}
