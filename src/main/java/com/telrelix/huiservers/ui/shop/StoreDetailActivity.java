/*
 * Shows one store's detail page, loading either a shop merchant (type 0) or a service institution
 * (any other type) from its own endpoint, chosen by the id and type passed in the launching
 * intent. The loaded record fills the header, follower count, opening date, address and
 * certificate images, and is kept in mDetail or sDetail. The follow button then calls collect or
 * delCollcect. On success, each of these flips the kept record's is_collection flag, adjusts its
 * follower count, redraws the button and posts an event on EventBus. Tapping any certificate image
 * opens a single-image preview.
 */
package com.telrelix.huiservers.ui.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelShopIndex;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.servicenew.model.ModelStore;
import com.telrelix.huiservers.ui.shop.bean.MerchantDetail;
import com.telrelix.huiservers.ui.shop.bean.ServiceDetail;
import com.telrelix.huiservers.util.DateUtils;
import com.telrelix.huiservers.utils.NoDoubleClickListener;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class StoreDetailActivity extends MyActivity {
    ImageView merIconImg;
    ImageView iv_store_tag;
    TextView storeNameTx;
    TextView followNumTx;
    TextView followTx;
    TextView storeProfileTx;
    TextView addressTx;
    TextView openTimeTx;
    TextView detailAddressTx;
    View sevenDayV;
    /**
     * Store id from the intent extra "id". It is sent as "id" when loading and as "p_id" when
     * following or unfollowing.
     */
    String id;
    /**
     * Holds the shop record after loadData succeeds. It stays null on the service path or until
     * the response arrives.
     */
    MerchantDetail mDetail;
    /**
     * Holds the service-institution record after loadServiceStore succeeds. It stays null on the
     * shop path or until the response arrives.
     */
    ServiceDetail sDetail;
    LinearLayout licenseView, cirtGroup;
    /**
     * Any nonzero value selects the service endpoint and sDetail. The value 4 also changes the
     * "type" parameter sent for following.
     */
    int type;//0是商品店铺

    @Override
    protected void initView() {
        super.initView();
        back();
        title("店铺详情");
        merIconImg = (ImageView) findViewById(R.id.mer_icon);
        storeNameTx = (TextView) findViewById(R.id.store_name);
        followNumTx = (TextView) findViewById(R.id.follow_num);
        followTx = (TextView) findViewById(R.id.follow);
        storeProfileTx = (TextView) findViewById(R.id.profile);
        addressTx = (TextView) findViewById(R.id.address);
        iv_store_tag = (ImageView) findViewById(R.id.iv_store_tag);

        openTimeTx = (TextView) findViewById(R.id.open_date);
        detailAddressTx = (TextView) findViewById(R.id.address_detail);
        sevenDayV = findViewById(R.id.seven);
        licenseView = (LinearLayout) findViewById(R.id.license_container);
        cirtGroup = findViewById(R.id.other_cirt_group);
        followTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the detail is still loading, mDetail or sDetail is null, so a tap is
                // ignored.
                if (type == 0 ? mDetail == null : sDetail == null) return;
                // A flag of "0" means not yet followed, so the tap follows; any other value
                // unfollows.
                if (type == 0) {
                    if (mDetail != null && mDetail.getIs_collection().equals("0")) {
                        collect();
                    } else {
                        delCollcect();
                    }
                } else {
                    if (sDetail != null && sDetail.getIs_collection().equals("0")) {
                        collect();
                    } else {
                        delCollcect();
                    }
                }

            }
        });

        // The extra defaults to type 0 when absent, so a caller that passes only "id" gets the
        // shop path.
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            loadData();
        } else {
            loadServiceStore();
        }

    }

    /**
     * Unfollows the store. The request carries p_id and a type of "2", or "4" when type is 4. For
     * example, type 0 or type 1 sends "2".
     */
    private void delCollcect() {
        Log.d("cyd", "type:" + type);
        String url = ApiHttpClient.BASE_URL + "userCenter/members_collection_del";
        Map<String, String> map = new HashMap<>();
        map.put("p_id", id);
        map.put("type", "2");
        if (type == 4) {
            map.put("type", "4");
        }
        // Unlike collect, this is a POST with a fresh local map, and success is judged by
        // isSuccess rather than status 1.
        MyOkHttp.get().post(url, map, new GsonCallback<BaseResp>() {
            @Override
            public void onFailure(int code) {
                // Dismisses the inherited smallDialog on both outcomes.
                hideDialog(smallDialog);
            }

            @Override
            public void onSuccess(BaseResp resp) {
                hideDialog(smallDialog);
                if (resp.isSuccess()) {
                    SmartToast.showInfo("已取消收藏");
                    followTx.setText("+ 关注");
                    followTx.setBackgroundResource(R.drawable.allshape_orange1_20);
                    // The shop path updates mDetail and the service path updates sDetail. Each
                    // lowers the count by one, so 12 fans become "粉丝数11".
                    if (type == 0) {
                        mDetail.setIs_collection("0");
                        // The posted event carries only the new flag, with no store id.
                        ModelShopIndex modelShopIndex = new ModelShopIndex();
                        modelShopIndex.setIs_collection("0");
                        mDetail.setCollectionNum(mDetail.getCollectionNum() - 1);
                        followNumTx.setText("粉丝数" + mDetail.getCollectionNum());
                        EventBus.getDefault().post(modelShopIndex);
                    } else {
                        sDetail.setIs_collection("0");
                        ModelStore modelServiceInfo = new ModelStore();
                        modelServiceInfo.setIs_collection("0");
                        sDetail.setCollectionNum(sDetail.getCollectionNum() - 1);
                        followNumTx.setText("粉丝数" + sDetail.getCollectionNum());
                        EventBus.getDefault().post(modelServiceInfo);
                    }


                } else {
                    SmartToast.showInfo(resp.getMsg());
                }
            }
        });
    }

    /**
     * Follows the store. It sends a GET built on the inherited paramMap, overwriting its p_id and
     * type keys on each call, with the same 2-or-4 type rule as delCollcect.
     */
    public void collect() {

        final String url = ApiHttpClient.BASE_URL + "userCenter/members_collection";
        paramMap.put("p_id", id);
        paramMap.put("type", "2");
        if (type == 4) {
            paramMap.put("type", "4");
        }

        MyOkHttp.get().get(url, paramMap, new GsonCallback<BaseResp>() {

            @Override
            public void onSuccess(BaseResp resp) {
                // Success here means status 1. Any other status shows the server message and
                // leaves the local state unchanged.
                if (resp.getStatus() == 1) {
                    SmartToast.showInfo("收藏成功");
                    followTx.setText("已关注");
                    followTx.setBackgroundResource(R.drawable.allshape_gray_solid_bb35);
                    if (type == 0) {
                        mDetail.setIs_collection("1");
                        ModelShopIndex modelShopIndex = new ModelShopIndex();
                        modelShopIndex.setIs_collection("1");
                        // The count goes up by one to match the new flag, so 11 becomes 12 and is
                        // shown at once without a reload.
                        mDetail.setCollectionNum(mDetail.getCollectionNum() + 1);
                        followNumTx.setText("粉丝数" + mDetail.getCollectionNum());
                        EventBus.getDefault().post(modelShopIndex);
                    } else {
                        sDetail.setIs_collection("1");
                        // Like the shop branch and the delete path, this event carries the new
                        // is_collection flag.
                        ModelStore modelServiceInfo = new ModelStore();
                        modelServiceInfo.setIs_collection("1");
                        sDetail.setCollectionNum(sDetail.getCollectionNum() + 1);
                        followNumTx.setText("粉丝数" + sDetail.getCollectionNum());
                        EventBus.getDefault().post(modelServiceInfo);
                    }


                } else {
                    SmartToast.showInfo(resp.getMsg());

                }
            }

            // A failed request leaves the button and count as they were.
            @Override
            public void onFailure(int code) {

            }

        });
    }


    /**
     * Loads the shop record from BASE_URL. mDetail is stored before setData, which lets the follow
     * button act.
     */
    private void loadData() {
        final String url = ApiHttpClient.BASE_URL + "shop/merchant_details_show";
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        MyOkHttp.get().get(url, map, new GsonCallback<BaseResp<MerchantDetail>>() {


            @Override
            public void onSuccess(BaseResp<MerchantDetail> resp) {
                // Only status 1 fills the page. Any other status shows the server message and
                // keeps mDetail null, so follow taps stay ignored.
                if (resp.getStatus() == 1) {
                    mDetail = resp.getData();
                    setData(mDetail);
                } else {
                    SmartToast.showInfo(resp.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {

            }

        });
    }

    /**
     * Loads the service-institution record. It uses API_URL rather than BASE_URL, and sends the
     * same "id" parameter.
     */
    public void loadServiceStore() {
        final String url = ApiHttpClient.API_URL + "service46/institution/merchant_details_show";
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        MyOkHttp.get().get(url, map, new GsonCallback<BaseResp<ServiceDetail>>() {

            @Override
            public void onSuccess(BaseResp<ServiceDetail> resp) {
                if (resp.getStatus() == 1) {
                    sDetail = resp.getData();
                    setDataService(sDetail);
                } else {
                    SmartToast.showInfo(resp.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {

            }


        });
    }

    /**
     * Fills the page for a service institution. The seven-day view is hidden, and the address line
     * shows only the region.
     */
    public void setDataService(ServiceDetail data) {
        // The logo path is relative, so IMG_URL is prefixed. The image is drawn with 10-pixel
        // rounded corners.
        Glide.with(mContext).load(ApiHttpClient.IMG_URL + data.getLogo()).placeholder(R.color.default_img_color).transform(new RoundedCorners(10)).into(merIconImg);
        storeNameTx.setText(data.getName());
        sevenDayV.setVisibility(View.GONE);
        storeProfileTx.setText(data.getContent());
        // Writing "1".equals keeps a null flag from throwing; null falls to the not-followed look.
        if ("1".equals(data.getIs_collection())) {
            followTx.setText("已关注");
            followTx.setBackgroundResource(R.drawable.allshape_gray_solid_bb35);
        } else {
            followTx.setText("+ 关注");
            followTx.setBackgroundResource(R.drawable.allshape_orange1_20);
        }

        followNumTx.setText("粉丝数" + data.getCollectionNum());
        // The add time is shown through DateUtils.stampToDate, as in setData.
        openTimeTx.setText(DateUtils.stampToDate(data.getAddtime()));
        addressTx.setText(data.getRegion_cn());
        detailAddressTx.setText(data.getAddress());
        addListen(data.getCertificate(), data.getOther_certificates_img());
    }


    /**
     * Fills the page for a shop merchant. Unlike the service path, it shows the certificate tag
     * and the seven-day refund state.
     */
    public void setData(MerchantDetail data) {
        Glide.with(mContext).load(ApiHttpClient.IMG_URL + data.getLogo()).placeholder(R.color.default_img_color).transform(new RoundedCorners(10)).into(merIconImg);
        // The tag shows only when a certificate path is present; null or empty hides it.
        iv_store_tag.setVisibility(TextUtils.isEmpty(data.getCertificate()) ? View.GONE : View.VISIBLE);
        storeNameTx.setText(data.getMerchant_name());
        // The view is activated only when seven_day_refund is exactly "1".
        sevenDayV.setActivated(data.getSeven_day_refund().equals("1"));
        storeProfileTx.setText(data.getContent());
        if ("1".equals(data.getIs_collection())) {
            followTx.setText("已关注");
            followTx.setBackgroundResource(R.drawable.allshape_gray_solid_bb35);
        } else {
            followTx.setText("+ 关注");
            followTx.setBackgroundResource(R.drawable.allshape_orange1_20);
        }

        followNumTx.setText("粉丝数" + data.getCollectionNum());
        openTimeTx.setText(DateUtils.stampToDate(data.getAddtime()));
        // Province, city and region are joined with single spaces. For example, "A", "B" and "C"
        // give "A B C".
        addressTx.setText(data.getProvince_cn() + " " + data.getCity_cn() + " " + data.getRegion_cn());
        detailAddressTx.setText(data.getAddress());

        addListen(data.getCertificate(), data.getOther_certificates_img());
    }

    /**
     * Loads the main certificate into cert_img and makes it tappable. It then appends one new
     * ImageView to cirtGroup for each comma-separated path in oth_url; for example, "a.jpg,b.jpg"
     * adds two views.
     */
    private void addListen(String logo_url, String oth_url) {
        ImageView certImage = (ImageView) findViewById(R.id.cert_img);
        // The prefixed URL is final so the click listener below can preview that same address.
        final String url = ApiHttpClient.IMG_URL + logo_url;
        Glide.with(mContext)
                .load(url)
                .placeholder(R.drawable.ic_default_rectange)
                .into(certImage);

        certImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //预览
                ImageItem imageItem = new ImageItem();
                imageItem.path = url;
                preview(imageItem);
            }
        });

        // A null or empty list adds no extra views.
        if (!TextUtils.isEmpty(oth_url)) {
            String[] purls = oth_url.split(",");
            for (final String path : purls) {
                ImageView imageView = new ImageView(mContext);
                imageView.setAdjustViewBounds(true);
                Glide.with(mContext).load(ApiHttpClient.IMG_URL + path)
                        .placeholder(R.drawable.ic_default_rectange)
                        .into(imageView);

                // Each extra image spans the full width and wraps its height, with a top margin of
                // 20 pixels.
                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = 20;

                imageView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        //预览
                        ImageItem imageItem = new ImageItem();
                        // The URL is rebuilt from the captured path, so each view previews its own
                        // image.
                        imageItem.path = ApiHttpClient.IMG_URL + path;
                        preview(imageItem);
                    }
                });

                cirtGroup.addView(imageView, layoutParams);
            }

        }
    }

    /**
     * Wraps one image in a list and opens the preview with position 0 selected, passing the image
     * under the extra_image_items key.
     */
    private void preview(ImageItem img) {
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(img);
        Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
        intentPreview.putExtra("extra_image_items", items);
        intentPreview.putExtra("selected_image_position", 0);
        intentPreview.putExtra("extra_from_items", true);
        startActivity(intentPreview);
    }

    /**
     * The base activity inflates this layout, which the findViewById calls in initView rely on.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_detail;
    }
}
