/*
 * Shows one charging site's details and lets the user start charging by scanning a code. onCreate
 * reads lon, lat and id from the intent and calls getData, which fills the header views, stores
 * the result in mDetail and builds the tariff list through setView. The dial, qualification and
 * navigation clicks all read mDetail. The scan path runs scan, then the capture screen, then
 * onActivityResult, then requestQr, then requestChargeData, which opens ChargeGridviewActivity.
 * Each request shows smallDialog, and its callbacks hide it again.
 */
package com.telrelix.huiservers.ui.index.charge;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CommomDialog;
import com.telrelix.huiservers.dialog.CommonChooseDialog;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.model.ModelChargeDetail;
import com.telrelix.huiservers.model.ModelDZDetail;
import com.telrelix.huiservers.model.ModelQRCode;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.scan.CustomCaptureActivity;
import com.telrelix.huiservers.utils.MapUtils;
import com.telrelix.libraryservice.utils.DeviceUtils;
import com.telrelix.libraryservice.utils.NullUtil;
import com.telrelix.libraryservice.utils.glide.GlideUtils;
import com.telrelix.libraryservice.utils.json.JsonUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 充电站点详情
 */
public class ChargeDZDetailActivity extends MyActivity {
    ImageView iv_banner;
    TextView tv_zizhi, tv_phone, tv_name, tv_time, tv_address;
    LinearLayout ly_other, ly_dh, rl, addView;
    TextView tv_btn;
    /**
     * Values taken from the launching intent in onCreate and sent unchanged as the lon, lat and id
     * query parameters of the site request.
     */
    String id, lon, lat;
    /**
     * Last station detail returned by a successful getData; it stays null until then, and every
     * click branch that reads it depends on that load.
     */
    ModelDZDetail mDetail;
    /**
     * Labels offered by the navigation chooser; their order must match the positions 0, 1 and
     * anything else handled in onClickItem.
     */
    private String[] map_name = new String[]{"百度地图", "高德地图", "腾讯地图",};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("电站详情");
        iv_banner = findViewById(R.id.iv_banner);
        tv_zizhi = findViewById(R.id.tv_zizhi);
        tv_phone = findViewById(R.id.tv_phone);
        tv_name = findViewById(R.id.tv_name);
        tv_time = findViewById(R.id.tv_time);
        tv_address = findViewById(R.id.tv_address);
        ly_other = findViewById(R.id.ly_other);
        ly_dh = findViewById(R.id.ly_dh);
        rl = findViewById(R.id.rl);
        addView = findViewById(R.id.addView);
        tv_btn = findViewById(R.id.tv_btn);


        // The row held in rl stays hidden until getData succeeds, so the station block only
        // appears once mDetail has data.
        tv_zizhi.setVisibility(View.VISIBLE);
        ly_other.setVisibility(View.GONE);
        rl.setVisibility(View.GONE);
        // rl gets the shared listener, but onClick has no case for its id, so a tap on it reaches
        // only the default branch.
        rl.setOnClickListener(this);
        tv_btn.setOnClickListener(this);
        ly_dh.setOnClickListener(this);
        tv_zizhi.setOnClickListener(this);
        tv_phone.setOnClickListener(this);

        lon = getIntent().getStringExtra("lon");
        lat = getIntent().getStringExtra("lat");
        id = getIntent().getStringExtra("id");
        // Concatenating with "" turns a missing extra into the text "null"; for example, an intent
        // without "lon" sends lon=null to the server.
        getData(lon + "", lat + "", id);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One listener serves every clickable view, and the choice is made by view id.
        switch (v.getId()) {
            case R.id.tv_btn://扫码
                scan();
                break;
            case R.id.tv_zizhi://资质查询
                Intent intent = new Intent(mContext, ChargeZizhiActivity.class);
                // The qualification screen is keyed by the agent id from the loaded detail, not by
                // this site's id.
                intent.putExtra("id", mDetail.getAgent_id());
                startActivity(intent);
                break;
            case R.id.tv_phone://电话
                // With no service number the tap does nothing, so no confirmation dialog is shown.
                if (TextUtils.isEmpty(mDetail.getCustomer_service_phone())) {
                    return;
                }
                new CommomDialog(mContext, R.style.my_dialog_DimEnabled, "确认拨打电话？", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            Intent intent = new Intent();
                            // The dial action only opens the dialer with the number filled in; the
                            // user still places the call, so no call permission is needed.
                            intent.setAction("android.intent.action.DIAL");
                            intent.setData(Uri.parse("tel:" + mDetail.getCustomer_service_phone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                            dialog.dismiss();
                        }
                    }
                }).show();
                break;
            case R.id.ly_dh://地图导航
                new CommonChooseDialog(ChargeDZDetailActivity.this, map_name, new CommonChooseDialog
                        .OnClickItemListener() {
                    @Override
                    public void onClickItem(int pos) {
                        // Each map app is launched only if its package is installed; otherwise the
                        // same install hint is toasted, and the latitude, longitude and address
                        // come from mDetail.
                        if (pos == 0) {
                            if (MapUtils.isInstalled(mContext, "com.baidu.BaiduMap")) {
                                MapUtils.invokeBaiDuMap(mContext, mDetail.getLat(), mDetail.getLon(),
                                        mDetail.getAddress());
                            } else {
                                SmartToast.showInfo("请先安装第三方导航软件");
                            }

                        } else if (pos == 1) {
                            if (MapUtils.isInstalled(mContext, "com.autonavi.minimap")) {
                                MapUtils.invokeAuToNaveMap(mContext, mDetail.getLat(), mDetail.getLon(),
                                        mDetail.getAddress());
                            } else {
                                SmartToast.showInfo("请先安装第三方导航软件");
                            }


                        } else {
                            if (MapUtils.isInstalled(mContext, "com.tencent.map")) {
                                MapUtils.invokeQQMap(mContext, mDetail.getLat(), mDetail.getLon(), mDetail.getAddress());
                            } else {
                                SmartToast.showInfo("请先安装第三方导航软件");
                            }
                        }
                    }
                }).show();
                break;
            default:
                break;

        }
    }


    private void getData(String lon, String lat, String id) {
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("id", id);
        // GET request whose callback runs the UI updates; failure and an unsuccessful response
        // both keep rl hidden and show a toast.
        MyOkHttp.get().get(ApiHttpClient.CHARGE_SITE, map, new GsonCallback<BaseResp<ModelDZDetail>>() {
            @Override
            public void onFailure(int code) {
                rl.setVisibility(View.GONE);
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelDZDetail> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    rl.setVisibility(View.VISIBLE);
                    mDetail = response.getData();
                    // The image field is a relative path, so it is appended to IMG_URL, and a
                    // transparent color serves as the placeholder.
                    GlideUtils.getInstance().glideLoad(mContext, ApiHttpClient.IMG_URL + mDetail.getImg(), iv_banner, R.color.transparent);
                    tv_phone.setText(mDetail.getCustomer_service_phone());
                    tv_name.setText(mDetail.getName());
                    // Joins run time and distance, e.g. a run_time of 08:00-22:00 and a juli of
                    // 1.2 give "08:00-22:00   |   距离您1.2km".
                    tv_time.setText(mDetail.getRun_time() + "   |   距离您" + mDetail.getJuli() + "km");
                    tv_address.setText(mDetail.getAddress());
                    // Rows are built only for a non-empty list; an empty or null list leaves
                    // whatever addView already held.
                    if (mDetail.getSet_list() != null && mDetail.getSet_list().size() > 0) {
                        setView(mDetail.getSet_list());
                    }

                } else {
                    hideDialog(smallDialog);
                    SmartToast.showInfo(response.getMsg());
                    rl.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Rebuilds addView from scratch with one inflated item per tariff set. The type value 1, 2 or
     * 3 chooses the header and note, and any other value leaves the layout defaults. Each item's
     * arr then becomes the numbered price lines inside price_view.
     */
    private void setView(List<ModelDZDetail.SetListBean> setList) {
        // Clearing first keeps a repeated load from stacking duplicate items.
        addView.removeAllViews();
        for (int i = 0; i < setList.size(); i++) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_charge_dz_detail, null);
            TextView tv_type = v.findViewById(R.id.tv_type);
            TextView tv_content = v.findViewById(R.id.tv_content);
            LinearLayout price_view = v.findViewById(R.id.price_view);
            if ("1".equals(setList.get(i).getType().getType())) {//时间收费
                tv_type.setText("时间收费");
                tv_content.setText(
                        "注:如遇政府电价政策变化，充电收费标准会根据国家、省、市相关部门的政策以及市场行情作相应调整。未使用金额将在三个工作日内原路返还");

            } else if ("2".equals(setList.get(i).getType().getType())) {//功率收费
                tv_type.setText("功率收费:小功率充电桩");
                tv_content.setText(
                        "注:如遇政府电价政策变化，充电收费标准会根据国家、省、市相关部门的政策以及市场行情作相应调整。实际充电时长会根据充电器功率的大小变化而变化，未使用金额将在三个工作日内原路返还");

            } else if ("3".equals(setList.get(i).getType().getType())) {//功率收费
                tv_type.setText("功率收费:大功率充电桩");
                tv_content.setText(
                        "注:如遇政府电价政策变化，充电收费标准会根据国家、省、市相关部门的政策以及市场行情作相应调整。实际充电时长会根据充电器功率的大小变化而变化，未使用金额将在三个工作日内原路返还");
            }
            if (setList.get(i).getArr() != null && setList.get(i).getArr().size() > 0) {
                // Empties price_view before adding rows, including any children declared in the
                // item layout itself.
                price_view.removeAllViews();
                // Runs arr.size() + 1 times, because row 0 is the fixed auto-stop line and row j
                // shows arr[j-1] numbered j+1. For a time tariff with two entries this gives
                // "1、…", "2、1元/d0分钟" and "3、1元/d1分钟".
                for (int j = 0; j < setList.get(i).getArr().size() + 1; j++) {
                    TextView tv = new TextView(mContext);
                    tv.setTextColor(ContextCompat.getColor(mContext, R.color.title_color));
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    lp.setMargins(0, DeviceUtils.dip2px(mContext, 15), 0, 0);
                    tv.setLayoutParams(lp);
                    if (j == 0) {
                        tv.setText("1、设备开启了充满自停");
                    } else {
                        if ("1".equals(setList.get(i).getType().getType())) {//时间收费
                            tv.setText((j + 1) + "、1元/" + setList.get(i).getArr().get(j - 1).getDuration() + "分钟");

                        } else {//功率收费
                            String charge_set_type = setList.get(i).getType().getCharge_set_type();
                            if ("1".equals(charge_set_type)) {
                                tv.setText((j + 1) + "、1元/"
                                        + setList.get(i).getArr().get(j - 1).getDuration() + "分钟("
                                        + setList.get(i).getArr().get(j - 1).getPower_start() + "-"
                                        + setList.get(i).getArr().get(j - 1).getPower_end() + "W)");
                            } else if ("2".equals(charge_set_type)) {
                                if (j == 1) {
                                    // Type 2 bills the service fee per kWh, type 3 per 30 minutes,
                                    // type 4 per session, and any other type shows the fee with no
                                    // unit.
                                    tv.setText("2、电费单价：" + setList.get(i).getArr().get(j - 1).getElectricity_price() +
                                            "元/度"
                                            + "\n\n3、服务费：" + setList.get(i).getArr().get(j - 1).getService_charge() + "元/度");
                                }

                            } else if ("3".equals(charge_set_type)) {
                                if (j == 1) {
                                    tv.setText("2、电费单价：" + setList.get(i).getArr().get(j - 1).getElectricity_price() +
                                            "元/度"
                                            + "\n\n3、服务费：" + setList.get(i).getArr().get(j - 1).getService_charge() + "元/30分钟");
                                }

                            } else if ("4".equals(charge_set_type)) {
                                if (j == 1) {
                                    tv.setText("2、电费单价：" + setList.get(i).getArr().get(j - 1).getElectricity_price() +
                                            "元/度"
                                            + "\n\n3、服务费：" + setList.get(i).getArr().get(j - 1).getService_charge() + "元/次");
                                }

                            } else {
                                if (j == 1) {
                                    tv.setText("2、电费单价：" + setList.get(i).getArr().get(j - 1).getElectricity_price() +
                                            "元/度"
                                            + "\n\n3、服务费：" + setList.get(i).getArr().get(j - 1).getService_charge());
                                }
                            }

                        }
                    }
                    price_view.addView(tv);
                }
            }


            addView.addView(v);
        }
    }


    // 开启扫描
    private void scan() {
        new RxPermissions(this).request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            IntentIntegrator integrator = new IntentIntegrator(ChargeDZDetailActivity.this).setOrientationLocked(false);
                            integrator.setCaptureActivity(CustomCaptureActivity.class);
                            integrator.initiateScan();
                        } else {
                            // 未授权
                            SmartToast.showInfo("未打开摄像头权限");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a confirmed result with data is handled, and cancelled or empty returns fall
        // straight through to super.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            if (requestCode == IntentIntegrator.REQUEST_CODE) {
                // 扫描二维码返回
                IntentResult result = IntentIntegrator.parseActivityResult
                        (requestCode
                                , resultCode, intent);
                if (result != null) {
                    if (result.getContents() == null) {
                        SmartToast.showInfo("内容为空");
                    } else {
                        String url = result.getContents();
                        android.net.Uri uri = null;
                        try {
                            // The scanned text is read as a URI. getQueryParameter throws on an
                            // opaque URI such as "mailto:x", and that case reaches the catch and
                            // shows the invalid-code toast.
                            uri = android.net.Uri.parse(url);
                            String type = uri.getQueryParameter("type");
                            // Content without a type parameter is ignored silently and gets no
                            // toast.
                            if (type == null) {
                                return;
                            }
                            if ("1".equals(type)) {
                                // The code's "get" parameter is passed on as gtel.
                                String gtel = uri.getQueryParameter("get");
                                requestQr(type, gtel);
                            } else {
                                SmartToast.showInfo("请正确扫码");
                            }
                        } catch (Exception e) {
                            SmartToast.showInfo("无效的二维码");
                        }
                    }
                }

            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    private void requestQr(String type, String gtel) {
        // Returns before showing the loading dialog when either value is empty, so nothing is left
        // spinning.
        if (NullUtil.isStringEmpty(type) || NullUtil.isStringEmpty(gtel)) {
            return;
        }
        showDialog(smallDialog);
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        map.put("gtel", "" + gtel);
        // Posts the scanned values and decodes the "data" object into ModelQRCode. Only a returned
        // type of "1" continues to requestChargeData; every other outcome hides the dialog and
        // shows a toast.
        MyOkHttp.get().post(ApiHttpClient.SCAN_INDEX, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        ModelQRCode bean = new Gson().fromJson(response.getString("data"), ModelQRCode
                                .class);
                        if ("1".equals(bean.getType())) {
                            // The dialog is not hidden here because requestChargeData shows it
                            // again and hides it in its own callbacks.
                            requestChargeData(bean.getGtel() + "");
                        } else {
                            hideDialog(smallDialog);
                            SmartToast.showInfo("二维码扫描不正确");
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        hideDialog(smallDialog);
                        SmartToast.showInfo("二维码扫描不正确");
                    }
                } else {
                    hideDialog(smallDialog);
                    SmartToast.showInfo(JsonUtil.getInstance().getMsgFromResponse(response,
                            "二维码扫描不正确"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");

            }
        });
    }

    /**
     * Fetches the charging details for the scanned device and, on success, opens
     * ChargeGridviewActivity with the decoded model and the whole response serialized back to
     * JSON.
     */
    private void requestChargeData(String gtel) {
        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("type", "1");
        map.put("gtel", gtel + "");
        MyOkHttp.get().get(ApiHttpClient.GET_YX_INFO, map, new GsonCallback<BaseResp<ModelChargeDetail>>() {
            @Override
            public void onFailure(int code) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelChargeDetail> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    Intent i = new Intent(mContext, ChargeGridviewActivity.class);
                    i.putExtra("model", response.getData());
                    i.putExtra("response", new Gson().toJson(response));
                    startActivity(i);
                } else {
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_charge_dz_detail;
    }
}
