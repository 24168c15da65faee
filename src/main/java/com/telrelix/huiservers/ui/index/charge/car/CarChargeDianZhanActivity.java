/*
 * Shows the detail page of one car charging station and lets the user navigate to it, call it,
 * open its qualification page or scan a charger code. onCreate reads lon, lat and id from the
 * launching Intent, binds the views and calls getData. A successful response fills the header
 * text, the charger counts and the adapter's shared mList, and sets mCarDetail. The navigation,
 * phone and qualification clicks all read mCarDetail, so they rely on that response having
 * arrived. The scan button asks for camera permission and starts a ZXing scan; onActivityResult
 * reads the scanned URI, and when its type is 3 a charger lookup that succeeds opens
 * CarChargeDianZhuangActivity.
 */
package com.telrelix.huiservers.ui.index.charge.car;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CommomDialog;
import com.telrelix.huiservers.dialog.CommonChooseDialog;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelCarDianZhanDetail;
import com.telrelix.huiservers.model.ModelCarDianZhuang;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.index.charge.ChargeZizhiActivity;
import com.telrelix.huiservers.ui.index.charge.adapter.CarDianZhanAdapter;
import com.telrelix.huiservers.ui.scan.CustomCaptureActivity;
import com.telrelix.huiservers.utils.MapUtils;
import com.telrelix.huiservers.view.MyListView;
import com.telrelix.libraryservice.utils.glide.GlideUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Function: 新能源车充电  汽车充电详情页
 */
public class CarChargeDianZhanActivity extends MyActivity {


    MyListView list;
    CarDianZhanAdapter adapter;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place on success so the
     * adapter keeps seeing the same object.
     */
    List<ModelCarDianZhanDetail.SetListBean> mList = new ArrayList<>();
    ImageView iv_banner;
    TextView tv_phone, tv_zizhi, tv_name, tv_address, tv_time, tv_price, tv_kuai_kong, tv_kuai_all, tv_man_kong, tv_man_all;
    /**
     * Raw Intent extras from the caller; any of them may be null if the caller did not put it.
     */
    String id, lon, lat;
    LinearLayout ly_dh;
    RelativeLayout rl;
    TextView tv_btn;
    /**
     * Station detail from the last successful getData response; stays null until then and is read
     * by the ly_dh, tv_phone and tv_zizhi click cases.
     */
    ModelCarDianZhanDetail mCarDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_car_dianzhan_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findTitleViews();
        titleName.setText("电站详情");
        list = (MyListView) findViewById(R.id.list);
        iv_banner = (ImageView) findViewById(R.id.iv_banner);
        tv_zizhi = (TextView) findViewById(R.id.tv_zizhi);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_price = (TextView) findViewById(R.id.tv_price);
        tv_kuai_kong = (TextView) findViewById(R.id.tv_kuai_kong);
        tv_kuai_all = (TextView) findViewById(R.id.tv_kuai_all);
        tv_man_kong = (TextView) findViewById(R.id.tv_man_kong);
        tv_man_all = (TextView) findViewById(R.id.tv_man_all);
        ly_dh = (LinearLayout) findViewById(R.id.ly_dh);

        rl = (RelativeLayout) findViewById(R.id.rl);
        tv_btn = (TextView) findViewById(R.id.tv_btn);

        // Makes the qualification link visible; tapping it opens ChargeZizhiActivity with the
        // station's agent id.
        tv_zizhi.setVisibility(View.VISIBLE);

        // The switch in onClick has no rl case, so a tap on rl only reaches super.onClick.
        rl.setOnClickListener(this);
        ly_dh.setOnClickListener(this);
        tv_btn.setOnClickListener(this);
        tv_zizhi.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        lon = getIntent().getStringExtra("lon");
        lat = getIntent().getStringExtra("lat");
        id = getIntent().getStringExtra("id");
        // Concatenating with "" turns a missing lon or lat extra into the text "null" rather than
        // a null map value; id is passed unchanged.
        getData(lon + "", lat + "", id);
        // Adapter wraps mList directly, one item_car_dianzhan_time row per entry.
        adapter = new CarDianZhanAdapter(mContext, R.layout.item_car_dianzhan_time, mList);
        list.setAdapter(adapter);
    }

    //地图集合
    private String[] map_name = {"百度地图", "高德地图", "腾讯地图"};

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ly_dh:
                CommonChooseDialog dialog = new CommonChooseDialog(this, map_name, new CommonChooseDialog.OnClickItemListener() {
                    @Override
                    public void onClickItem(int i) {
                        // Each branch checks that the map app's package is installed before
                        // handing over mCarDetail's lat, lon and address; otherwise a toast asks
                        // the user to install a navigation app.
                        if (i == 0) {
                            if (MapUtils.isInstalled(mContext, "com.baidu.BaiduMap")) {
                                MapUtils.invokeBaiDuMap(mContext, mCarDetail.getLat(), mCarDetail.getLon(), mCarDetail.getAddress());
                            } else {
                                SmartToast.showInfo("请先安装第三方导航软件");
                            }
                        } else if (i == 1) {
                            if (MapUtils.isInstalled(mContext, "com.autonavi.minimap")) {
                                MapUtils.invokeAuToNaveMap(mContext, mCarDetail.getLat(), mCarDetail.getLon(), mCarDetail.getAddress());
                            } else {
                                SmartToast.showInfo("请先安装第三方导航软件");
                            }
                        } else {
                            if (MapUtils.isInstalled(mContext, "com.tencent.map")) {
                                MapUtils.invokeQQMap(mContext, mCarDetail.getLat(), mCarDetail.getLon(), mCarDetail.getAddress());
                            } else {
                                SmartToast.showInfo("请先安装第三方导航软件");
                            }
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.tv_btn:
                scan();
                break;
            case R.id.tv_phone:
                // TextUtils.isEmpty is true for both null and "", so no confirm dialog appears
                // without a phone number.
                if (TextUtils.isEmpty(mCarDetail.getCustomer_service_phone())) return;
                CommomDialog dia = new CommomDialog(mContext, R.style.my_dialog_DimEnabled, "确认拨打电话？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            Intent intent = new Intent();
                            // ACTION_DIAL only opens the dialer with the number filled in and does
                            // not place the call.
                            intent.setAction(Intent.ACTION_DIAL); //android.intent.action.DIAL
                            intent.setData(Uri.parse("tel:" + mCarDetail.getCustomer_service_phone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            // The dialog is dismissed only on confirm; when confirm is false this
                            // listener does nothing.
                            dialog.dismiss();
                        }
                    }
                });
                dia.show();
                break;
            case R.id.tv_zizhi:
                Intent intent = new Intent(mContext, ChargeZizhiActivity.class);
                // The agent id from the loaded detail becomes the extra "id" of the qualification
                // page.
                intent.putExtra("id", mCarDetail.getAgent_id());
                startActivity(intent);
                break;
        }
    }


    private void getData(String lon, String lat, String id) {
        // Loading dialog shown here; each callback path below hides it.
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("id", id);
        MyOkHttp.get().get(ApiHttpClient.CAR_SITE, params, new GsonCallback<BaseResp<ModelCarDianZhanDetail>>() {
            @Override
            public void onFailure(int code) {
                // rl is hidden when the request fails and shown only on a successful response.
                rl.setVisibility(View.GONE);
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelCarDianZhanDetail> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    rl.setVisibility(View.VISIBLE);
                    mCarDetail = response.getData();
                    GlideUtils.getInstance().glideLoad(mContext, ApiHttpClient.IMG_URL + mCarDetail.getImg(), iv_banner, R.color.transparent);
                    tv_phone.setText(mCarDetail.getCustomer_service_phone());
                    tv_name.setText(mCarDetail.getName());
                    // For example run_time "08:00-22:00" and juli 1.2 render as "08:00-22:00   |
                    // 距离您1.2km".
                    tv_time.setText(mCarDetail.getRun_time() + "   |   距离您" + mCarDetail.getJuli() + "km");
                    tv_address.setText(mCarDetail.getAddress());
                    tv_price.setText(mCarDetail.getPrice());
                    // Each count pair renders in two views, for example "3" and "/10". Appending
                    // "" passes a CharSequence to setText; a bare int would be taken as a resource
                    // id.
                    tv_kuai_kong.setText(mCarDetail.getKuaichong().getKongxian() + "");
                    tv_kuai_all.setText("/" + mCarDetail.getKuaichong().getZongshu());
                    tv_man_kong.setText(mCarDetail.getManchong().getKongxian() + "");
                    tv_man_all.setText("/" + mCarDetail.getManchong().getZongshu());
                    // A null or empty set_list leaves mList and the adapter as they were.
                    if (mCarDetail.getSet_list() != null && mCarDetail.getSet_list().size() > 0) {
                        mList.clear();
                        mList.addAll(mCarDetail.getSet_list());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    hideDialog(smallDialog);
                    SmartToast.showInfo(response.getMsg());
                    rl.setVisibility(View.GONE);
                }
            }
        });
    }

    private void scan() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // The request emits once with whether CAMERA was granted.
        rxPermissions.request(android.Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            //权限通过
                            IntentIntegrator intentIntegrator = new IntentIntegrator(CarChargeDianZhanActivity.this).setOrientationLocked(false);
                            intentIntegrator.setCaptureActivity(CustomCaptureActivity.class);
                            intentIntegrator.initiateScan();
                        } else {
                            SmartToast.showInfo("权限已拒绝");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled scans and other request codes skip parsing and go straight to the superclass.
        if (resultCode == RESULT_OK && data != null && requestCode == IntentIntegrator.REQUEST_CODE) {
            IntentResult result = IntentIntegrator.parseActivityResult(
                    requestCode, resultCode, data);
            if (result != null) {
                // A scan that returns no text only shows a toast.
                if (result.getContents() == null) {
                    SmartToast.showInfo("内容为空");
                } else {
                    String contents = result.getContents();
                    try {
                        // For example, a scanned URI whose query has type=3, gtel=123 and code=456
                        // leads to requestCarChargeData("123", "456").
                        Uri uri = Uri.parse(contents);
                        String type = uri.getQueryParameter("type");
                        // A URI without a type parameter returns silently, and the return also
                        // skips super.onActivityResult below.
                        if (type == null) return;
                        // Only type 3 is handled on this screen; any other type asks the user to
                        // scan correctly.
                        if (type.equals("3")) {
                            String number = uri.getQueryParameter("gtel");
                            String code = uri.getQueryParameter("code");
                            requestCarChargeData(number, code);
                        } else {
                            SmartToast.showInfo("请正确扫码");
                        }
                    } catch (Exception e) {
                        SmartToast.showInfo("无效的二维码");
                    }
                }

            }
        }
        // Reached by every path above except the early return on a missing type.
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void requestCarChargeData(final String number, final String code) {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        // The fixed type 3 matches the only scan type onActivityResult accepts.
        params.put("type", "3");
        params.put("gtel", number);
        params.put("code", code);
        MyOkHttp.get().get(ApiHttpClient.CAR_INFO, params, new GsonCallback<BaseResp<ModelCarDianZhuang>>() {
            @Override
            public void onSuccess(BaseResp<ModelCarDianZhuang> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    // The scanned gtel and code are forwarded as "number" and "code" only after
                    // the server confirms the charger; a failure only shows the server message.
                    Intent intent = new Intent(mContext, CarChargeDianZhuangActivity.class);
                    intent.putExtra("number", number);
                    intent.putExtra("code", code);
                    startActivity(intent);
                } else {
                    hideDialog(smallDialog);
                    SmartToast.showInfo(response.getMsg());
                }
            }

            @Override
            public void onFailure(int code) {
                hideDialog(smallDialog);
                // A network failure leaves the user on this page with a toast and starts no
                // activity.
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }

}
