/*
 * Shows one operator's qualification details, fetched by the id that arrives in the launching
 * Intent. onCreate binds the views, reads that id and calls getData. getData sends a GET request
 * with the id while a dialog is shown. Its callback fills the text views, loads the main
 * certificate image, and adds one ImageView for each comma-separated extra certificate path.
 * Tapping any image sends that single image to preview, which opens a full-screen viewer.
 */
package com.telrelix.huiservers.ui.index.charge;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelChargeZizhi;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.utils.NoDoubleClickListener;
import com.telrelix.libraryservice.utils.DeviceUtils;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ChargeZizhiActivity extends MyActivity {

    TextView tv_name, tv_city, tv_address,tv_other;
    ImageView img_zhizhao;
    LinearLayout ly_view;
    /**
     * Starts as an empty string, but onCreate replaces it with getStringExtra, which yields null
     * when the extra is absent.
     */
    String id="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("运营商资质");
        tv_name = findViewById(R.id.tv_name);
        tv_city = findViewById(R.id.tv_city);
        tv_address = findViewById(R.id.tv_address);
        img_zhizhao = findViewById(R.id.img_zhizhao);
        ly_view = findViewById(R.id.ly_view);
        tv_other = findViewById(R.id.tv_other);

        id = getIntent().getStringExtra("id");
        getData();
    }



    private void getData() {
        // The dialog opens before the request starts, and both callback paths close it.
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("id",  id);
        // GsonCallback parses the body into BaseResp; onFailure gets only a status code, so the
        // user sees a generic network message.
        MyOkHttp.get().get(ApiHttpClient.AGENT_SHOW, params, new GsonCallback<BaseResp<ModelChargeZizhi>>() {

            @Override
            public void onFailure(int statusCode) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(final BaseResp<ModelChargeZizhi> resp) {
                hideDialog(smallDialog);
                // When the server reports failure, its own message is shown as a toast and the
                // views keep their layout defaults.
                if (resp.isSuccess()) {
                    resp.getData();
                    tv_name.setText("运营商：" + resp.getData().getName());
                    tv_city.setText("所在地区：" + resp.getData().getRegion_cn());
                    tv_address.setText(resp.getData().getAddress());
                    Glide.with(mContext)
                            .load(ApiHttpClient.IMG_URL + resp.getData().getCertificate())
                            .into(img_zhizhao);

                    // The listener rebuilds the same URL that Glide loaded, so the preview shows
                    // the image on screen.
                    img_zhizhao.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = ApiHttpClient.IMG_URL + resp.getData().getCertificate();
                            preview(imageItem);
                        }
                    });

                    // Clears the container first so it holds only this response's images.
                    ly_view.removeAllViews();
                    final int screenWidth = DeviceUtils.getWindowWidth(mContext);
                    // This is the reference width for scaling each image. For example, a 1080 px
                    // screen at 3x density gives 1080 - 90 = 990.
                    final int gridWidth = screenWidth - DeviceUtils.dip2px(mContext,30);
                    // TextUtils.isEmpty treats both null and "" as having no extra certificates.
                    if(!TextUtils.isEmpty(resp.getData().getOther_certificates_img())){
                        tv_other.setVisibility(View.VISIBLE);
                        // split drops trailing empty entries, but "a,,b" keeps an empty middle
                        // path, which loads the bare base URL.
                        List<String> list = Arrays.asList(resp.getData().getOther_certificates_img().split(","));
                        for (int i = 0; i < list.size(); i++) {
                            // Each view is added to the container right away, at the end of this
                            // loop pass, so images keep list order whatever order their loads
                            // finish in.
                            final ImageView imageView = new ImageView(mContext);
                            // Loading with this activity binds these requests to its lifecycle,
                            // so they are cancelled when it is destroyed. The target only sizes
                            // and fills the view that is already added.
                            Glide.with(ChargeZizhiActivity.this)
                                    .load(ApiHttpClient.IMG_URL+list.get(i))
                                    .into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onLoadCleared(Drawable placeholder) {

                                        }

                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            int intrinsicWidth = resource.getIntrinsicWidth();
                                            int intrinsicHeight = resource.getIntrinsicHeight();
                                            // With a 990 px grid width, a 600x1200 image gives 2.0
                                            // and a height of 1980. A ratio of 4 is capped at 3 x
                                            // 990 = 2970. A zero intrinsic width with a positive
                                            // height makes the ratio Infinity, which also takes
                                            // the cap.
                                            float bili = intrinsicHeight/(float)intrinsicWidth;
                                            int height = bili>3?gridWidth*3:(int)(bili*gridWidth) ;
                                            //父容器不同，此处布局不同，若父视图为LinearLayout，则使用LinearLayout.LayoutParams,若未父视图为FrameLayout，则使用FrameLayout.LayoutParams.
                                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,height);
                                            layoutParams.setMargins(0, 0, 0, 15);
                                            imageView.setLayoutParams(layoutParams);
                                            imageView.setImageDrawable(resource);
                                        }
                                    });

                            // The anonymous listener can't capture the changing loop variable, so
                            // it gets this per-pass copy.
                            final int finalI = i;
                            imageView.setOnClickListener(new NoDoubleClickListener() {
                                @Override
                                protected void onNoDoubleClick(View v) {
                                    ImageItem imageItem = new ImageItem();
                                    imageItem.path = ApiHttpClient.IMG_URL + list.get(finalI);
                                    preview(imageItem);
                                }
                            });
                            ly_view.addView(imageView);
                        }
                    }else{
                        // Hides the extra-certificates label when no paths came back.
                        tv_other.setVisibility(View.GONE);
                    }

                } else {
                    hideDialog(smallDialog);
                    SmartToast.showInfo(resp.getMsg());
                }
            }
        });
    }

    /**
     * Wraps the one image in a list at position 0. The extra keys must match the ones the preview
     * activity reads.
     */
    private void preview(ImageItem imageItem){
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        imageItems.add(imageItem);
        Intent intentPreview = new Intent(ChargeZizhiActivity.this, ImagePreviewDelActivity.class);
        intentPreview.putExtra("extra_image_items", imageItems);
        intentPreview.putExtra("selected_image_position", 0);
        intentPreview.putExtra("extra_from_items", true);
        startActivity(intentPreview);
    }


    /**
     * Supplies the layout that must contain every view ID looked up in onCreate.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.layout_charge_zizhi;
    }
}
