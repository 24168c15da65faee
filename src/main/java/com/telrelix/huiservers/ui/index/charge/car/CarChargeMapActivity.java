/*
 * Shows nearby charging stations for one of two modes picked by the jump_type extra: 1 uses the
 * bike endpoints and screens, any other value the car ones. onCreate loads a local map page into a
 * WebView and starts a chain: location permission, GPS check, a location fix, then getIndexData,
 * which fetches stations around the shared longitude/latitude within the isSelectKm radius.
 * Results fill mlist for the list view and go to the page as markers through javascript: URLs,
 * while the page calls back through the "Android" interface to open a station. The km options from
 * the same response feed the radius popup, and changing the radius refetches. QR scans are parsed
 * by query parameter and checked against the server before a charging screen opens; onRestart
 * resumes the location chain after a trip to the system settings.
 */
package com.telrelix.huiservers.ui.index.charge.car;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CommomDialog;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.response.JsonResponseHandler;
import com.telrelix.huiservers.model.ModelCarDianZhuang;
import com.telrelix.huiservers.model.ModelCarIndex;
import com.telrelix.huiservers.model.ModelChargeDetail;
import com.telrelix.huiservers.model.ModelQRCode;
import com.telrelix.huiservers.tianditu.TianDiTuLocationManager;
import com.telrelix.huiservers.tianditu.model.LocationInfo;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.index.charge.ChargeDZDetailActivity;
import com.telrelix.huiservers.ui.index.charge.ChargeGridviewActivity;
import com.telrelix.huiservers.ui.index.charge.ChargeHistoryActivity;
import com.telrelix.huiservers.ui.index.charge.ChargeMessageActivity;
import com.telrelix.huiservers.ui.index.charge.adapter.CarMapListAdapter;
import com.telrelix.huiservers.ui.index.charge.card.MYCardListActivity;
import com.telrelix.huiservers.ui.scan.CustomCaptureActivity;
import com.telrelix.libraryservice.utils.NullUtil;
import com.telrelix.libraryservice.utils.json.JsonUtil;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallbackWithBeforeParam;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarChargeMapActivity extends MyActivity {
    ListView listview;
    CommonAdapter commonAdapter;
    /**
     * Radius options for the popup grid, taken from the km list of the station response; empty
     * until the first successful getIndexData, so the popup shows no choices before then.
     */
    List<ModelCarIndex.KmBean> mKmList = new ArrayList<>();
    LinearLayout ly_history, ly_message, ly_num, ly_scan, ly_select;
    LinearLayout ly_pop, ly_search, ly_card;
    PopupWindow popupWindow;
    ImageView iv_select;
    TextView tv_select;
    private RelativeLayout ry_map, ry_list;
    TextView tv_pop;
    /**
     * True while the map panel is shown and false while the list panel is shown; ly_select flips
     * it, and getIndexData shows the no-data view only when it is false.
     */
    boolean idSelect = true;
    /**
     * Set just before sending the user to this app's settings page after location was denied;
     * onRestart clears it and asks for the permission once more.
     */
    boolean isPermission = false;

    /**
     * Backing list passed to carMapListAdapter; it is cleared and refilled in place so the adapter
     * keeps the same reference, and list item clicks index straight into it.
     */
    List<ModelCarIndex.ListBean> mlist = new ArrayList<>();
    //适配器
    CarMapListAdapter carMapListAdapter;
    ModelCarIndex modelCarIndex;
    private SmartRefreshLayout mRefreshLayout;
    private RelativeLayout mRelNoData;
    ImageView iv_status;
    TextView tv_status;
    /**
     * Read once in onCreate with default 1; every branch tests only for 1, so any other value
     * takes the car path.
     */
    int jump_type;//1电瓶车，2汽车

    @Override
    protected int getLayoutId() {
        return R.layout.layout_charge_car_map;
    }
    private WebView mWebView;
    private String[] map_name = {"百度地图", "高德地图", "腾讯地图"};
    
    /**
     * These defaults are used for the first map centre, the station request, search extras and
     * detail extras until a location fix replaces them.
     */
    private double longitude = 116.4074; // 默认经度
    private double latitude = 39.9042;   // 默认纬度
    
    // 天地图相关
    private TianDiTuLocationManager tianDiTuLocationManager;

    /**
     * Finds the views and sets the title by mode, then builds the adapter over mlist. It calls
     * requestLocationPermission last, so no station request is made until permission, GPS and a
     * fix all succeed, apart from a pull to refresh or a radius choice made sooner with the
     * default coordinates.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        // 地图视图为WebView
        mWebView = findViewById(R.id.map);
        initWebView();
        
        listview = (ListView) findViewById(R.id.listview);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRelNoData = (RelativeLayout) findViewById(R.id.rel_no_data);
        ly_select = (LinearLayout) findViewById(R.id.ly_select);
        tv_select = (TextView) findViewById(R.id.tv_select);
        iv_select = (ImageView) findViewById(R.id.iv_select);
        ly_scan = (LinearLayout) findViewById(R.id.ly_scan);
        ry_map = (RelativeLayout) findViewById(R.id.ry_map);
        ry_list = (RelativeLayout) findViewById(R.id.ry_list);
        tv_pop = (TextView) findViewById(R.id.tv_pop);
        ly_pop = (LinearLayout) findViewById(R.id.ly_pop);
        ly_history = (LinearLayout) findViewById(R.id.ly_history);
        ly_message = (LinearLayout) findViewById(R.id.ly_message);
        ly_num = (LinearLayout) findViewById(R.id.ly_num);
        tv_status = (TextView) findViewById(R.id.tv_status);
        iv_status = (ImageView) findViewById(R.id.iv_status);
        ly_search = (LinearLayout) findViewById(R.id.ly_search);
        ly_card = (LinearLayout) findViewById(R.id.ly_card);
        // Only pull-to-refresh is used; getIndexData sends no page parameter, so each request
        // returns the whole list and load-more stays off.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(false);

        // type1电瓶车2汽车
        jump_type = getIntent().getIntExtra("jump_type", 1);
        title(jump_type == 1 ? "电瓶车充电" : "汽车充电");

        // The adapter gets jump_type too, so rows can differ between bike and car mode.
        carMapListAdapter = new CarMapListAdapter(mContext, R.layout.item_car_map_charge, mlist, jump_type);
        listview.setAdapter(carMapListAdapter);
        
        // 初始化天地图定位管理器
        tianDiTuLocationManager = new TianDiTuLocationManager();
        
        requestLocationPermission();
        onClickListener();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {
        // JavaScript must be on because every map change is a javascript: URL that calls a page
        // function: setCenter, addMarkers, clearMarkers or setLocationPoint.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 添加JavaScript接口
        mWebView.addJavascriptInterface(new MapJavaScriptInterface(), "Android");

        // 加载天地图HTML
        mWebView.loadUrl("file:///android_asset/tianditu_map.html");

        // 设置WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 页面加载完成后设置地图中心点
                updateMapCenter(longitude, latitude);
            }
        });
    }

    /**
     * 更新地图中心点
     */
    private void updateMapCenter(double lng, double lat) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:setCenter(" + lng + ", " + lat + ")");
            }
        });
    }

    /**
     * 在地图上显示充电站列表
     */
    private void showChargingStationsOnMap(List<ModelCarIndex.ListBean> stations) {
        try {
            JSONArray markersArray = new JSONArray();
            
            for (ModelCarIndex.ListBean station : stations) {
                JSONObject markerObj = new JSONObject();
                markerObj.put("id", station.getId());
                markerObj.put("name", station.getName());
                markerObj.put("address", station.getAddress());
                markerObj.put("longitude", station.getLon());
                markerObj.put("latitude", station.getLat());
                markerObj.put("distance", station.getJuli());
                markersArray.put(markerObj);
            }
            
            // The array's JSON text is pasted in as the literal argument to the page function.
            String jsCode = "javascript:addMarkers(" + markersArray.toString() + ")";
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    mWebView.loadUrl(jsCode);
                }
            });
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * JavaScript接口类
     */
    public class MapJavaScriptInterface {
        @JavascriptInterface
        public void navigateToDetail(String id) {
            // 在UI线程中处理跳转
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent;
                    // 跳转到充电桩详情页
                    intent = new Intent(CarChargeMapActivity.this, jump_type == 1 ? ChargeDZDetailActivity.class : CarChargeDianZhanActivity.class);
                    intent.putExtra("lon", "" + longitude);
                    intent.putExtra("lat", "" + latitude);
                    intent.putExtra("id", id);
                    CarChargeMapActivity.this.startActivity(intent);
                }
            });
        }
    }

    /**
     * Sends the eight toolbar taps to onClick, where the view id picks the action, and sets up
     * refresh and list-item handlers.
     */
    private void onClickListener() {
        ly_history.setOnClickListener(this);
        ly_num.setOnClickListener(this);
        ly_message.setOnClickListener(this);
        ly_scan.setOnClickListener(this);
        ly_select.setOnClickListener(this);
        ly_pop.setOnClickListener(this);
        ly_search.setOnClickListener(this);
        ly_card.setOnClickListener(this);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The jump to the top is posted so it runs after the current layout pass; the
                // request then reuses the current coordinates and radius.
                listview.post(new Runnable() {
                    @Override
                    public void run() {
                        listview.setSelection(0);
                    }
                });
                getIndexData(longitude + "", latitude + "", isSelectKm);
            }
        });
        // The position maps straight onto mlist because it is the adapter's own list; the target
        // screen depends on jump_type in the same way as navigateToDetail.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = null;
                if (jump_type == 1) {
                    intent = new Intent(mContext, ChargeDZDetailActivity.class);
                } else {
                    intent = new Intent(mContext, CarChargeDianZhanActivity.class);
                }
                intent.putExtra("lon", "" + longitude);
                intent.putExtra("lat", "" + latitude);
                intent.putExtra("id", mlist.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A blank Intent is only the default; each branch that starts an activity replaces it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ly_history://充电记录
                if (jump_type == 1) {
                    intent = new Intent(mContext, ChargeHistoryActivity.class);
                } else {
                    intent = new Intent(mContext, CarChargeJIluActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ly_message:
                if (jump_type == 1) {
                    intent = new Intent(mContext, ChargeMessageActivity.class);
                } else {
                    intent = new Intent(mContext, CarChargeMessageActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.ly_num://客服电话
                intent = new Intent(mContext, CarPhoneActivity.class);
                intent.putExtra("jump_type", jump_type);
                startActivity(intent);
                break;
            // The label always names the panel you would switch to, so the list panel shows "地图"
            // and the map panel shows "列表".
            case R.id.ly_select://选择
                if (idSelect) {
                    tv_select.setText("地图");
                    iv_select.setBackgroundResource(R.mipmap.ic_charge_map_map);
                    ry_map.setVisibility(View.GONE);
                    ry_list.setVisibility(View.VISIBLE);
                    idSelect = false;
                    // The empty-data view is re-evaluated when switching to the list, from
                    // whatever mlist holds at that moment.
                    if (mlist != null && mlist.size() > 0) {
                        mRelNoData.setVisibility(View.GONE);
                    } else {
                        mRelNoData.setVisibility(View.VISIBLE);
                    }
                } else {
                    tv_select.setText("列表");
                    iv_select.setBackgroundResource(R.mipmap.ic_charge_map_list);
                    ry_map.setVisibility(View.VISIBLE);
                    ry_list.setVisibility(View.GONE);
                    idSelect = true;
                }
                break;
            case R.id.ly_pop://弹窗
                // The popup is rebuilt on every tap, so it always reflects the latest mKmList.
                initPopuptWindow();
                popupWindow.showAsDropDown(tv_pop);
                break;
            case R.id.ly_scan://扫描
                scan();
                break;
            case R.id.ly_search://搜索
                intent = new Intent(mContext, CarSearchActivity.class);
                intent.putExtra("lon", longitude + "");
                intent.putExtra("lat", latitude + "");
                intent.putExtra("isSelectKm", isSelectKm);
                intent.putExtra("jump_type", jump_type);
                // Request code 100 is matched in onActivityResult to receive the station chosen in
                // the search screen.
                startActivityForResult(intent, 100);
                break;
            case R.id.ly_card://会员卡
                intent = new Intent(mContext, MYCardListActivity.class);
                intent.putExtra("jump_type", jump_type);
                startActivity(intent);
                break;
        }
    }

    /**
     * Runs when the user comes back from a settings screen. isPermission is checked first and
     * cleared, so the permission is asked for again once. isGps is not cleared here; getLoaction
     * clears it only after it finds GPS turned on, so each return repeats the GPS prompt until it
     * is enabled.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (isPermission) {
            isPermission = false;
            requestLocationPermission();
        } else if (isGps) {
            getLoaction();
        }
    }

    /**
     * Each call creates a new view, adapter and window over mKmList. Picking a cell sets the label
     * to that option's title, stores its order_price as the radius, refetches the stations and
     * dismisses the popup.
     */
    protected void initPopuptWindow() {
        // 获取自定义布局文件的视图
        View popupView = getLayoutInflater().inflate(R.layout.popwindow_list_map, null, false);
        GridView grid = popupView.findViewById(R.id.grid);
        View view_bg = popupView.findViewById(R.id.view_bg);
        commonAdapter = new CommonAdapter<ModelCarIndex.KmBean>(mContext, R.layout.item_tv, mKmList) {
            @Override
            protected void convert(ViewHolder viewHolder, ModelCarIndex.KmBean item, int position) {
                ((TextView) viewHolder.getView(R.id.tv_name)).setBackgroundResource(R.drawable.allshape_notice_corner2);
                ((TextView) viewHolder.getView(R.id.tv_name)).setHeight(30);
                ((TextView) viewHolder.getView(R.id.tv_name)).setText(item.getTitle());
            }
        };
        grid.setAdapter(commonAdapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tv_pop.setText("据您" + mKmList.get(position).getTitle());
                // The order_price value is what getIndexData later sends as the juli parameter.
                isSelectKm = mKmList.get(position).getOrder_price();
                getIndexData(longitude + "", latitude + "", isSelectKm);
                popupWindow.dismiss();
            }
        });
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow背景
        Drawable transparentDrawable = new BitmapDrawable();
        popupWindow.setBackgroundDrawable(transparentDrawable);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // 设置点击空白处关闭PopupWindow
        view_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    //版本动态申请权限
    private void requestLocationPermission() {
        // Asks for fine and coarse location together and shows the reason dialog before the system
        // prompt. Only when both are granted does it go on to getLoaction. Otherwise a dialog
        // offers this app's details page; confirming opens it and sets isPermission so onRestart
        // can ask again, and cancelling shows a toast.
        PermissionX.init(this)
                .permissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        scope.showRequestReasonDialog(deniedList, "该功能需要您授权以下权限,获取充电服务信息，同意后也可去个人中心撤回授权", "确定", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            // 处理允许权限的逻辑
                            getLoaction();
                        } else {
                            new CommomDialog(mContext, R.style.my_dialog_DimEnabled,
                                    "该功能需要获取你的地理位置", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        Intent mIntent = new Intent();
                                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        if (Build.VERSION.SDK_INT >= 9) {
                                            // Opens the app-details settings page for this package
                                            // through a "package:" URI.
                                            mIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                            mIntent.setData(Uri.fromParts("package", getPackageName(), null));
                                        } else if (Build.VERSION.SDK_INT <= 8) {
                                            mIntent.setAction(Intent.ACTION_VIEW);
                                            mIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                            mIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                                        }
                                        startActivity(mIntent);
                                        isPermission = true;
                                        dialog.dismiss();
                                    } else {
                                        SmartToast.showInfo("权限已拒绝");
                                    }
                                }
                            }).show();
                        }
                    }
                });
    }

    /**
     * Set when the user is sent to the location-source settings; onRestart retries getLoaction
     * while it is true, and getLoaction clears it once GPS is on.
     */
    boolean isGps = false;

    /**
     * Tests only the GPS provider. If it is on, it shows the loading dialog and starts a fix. If
     * it is off, a dialog offers the location settings; confirming sets isGps so the check runs
     * again on return.
     */
    private void getLoaction() {
        LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            isGps = false;
            //使用天地图获取当前位置
            showDialog(smallDialog);
            smallDialog.setTipTextView("定位中...");
            startLocation();
        } else {
            new CommomDialog(mContext, R.style.my_dialog_DimEnabled,
                    "手机定位服务未开启，去设置？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        isGps = true;
                        dialog.dismiss();
                    } else {
                        SmartToast.showInfo("定位服务权限已拒绝");
                    }
                }
            }).show();
        }
    }

    /**
     * 开始天地图定位
     */
    private void startLocation() {
        // The callback may arrive off the UI thread, so both outcomes are moved to it. On success
        // with a non-null result it stores the coordinates, centres the map, draws the user's
        // point and fetches stations for the new position. A null result only hides the dialog,
        // and an error keeps the old coordinates and shows the message in a toast.
        tianDiTuLocationManager.getLocation(this, new TianDiTuLocationManager.LocationCallback() {
            @Override
            public void onSuccess(LocationInfo locationInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog(smallDialog);
                        if (locationInfo != null) {
                            longitude = locationInfo.getLongitude();
                            latitude = locationInfo.getLatitude();
                            Log.d("CarChargeMap", "天地图定位成功: lat=" + latitude + ", lon=" + longitude);
                            // 更新地图中心点
                            updateMapCenter(longitude, latitude);
                            // 在地图上显示定位点
                            mWebView.loadUrl("javascript:setLocationPoint(" + longitude + ", " + latitude + ")");
                            // 获取充电桩数据
                            getIndexData(longitude + "", latitude + "", isSelectKm);
                        }
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog(smallDialog);
                        SmartToast.showInfo("定位失败: " + errorMsg);
                    }
                });
            }
        });
    }
    //数据
    String isSelectKm = "5";
    String urlName = "";
    /**
     * Picks the bike or car endpoint from jump_type and sends lon, lat and juli as strings. The
     * loading dialog is hidden and the refresh finished on every outcome, so the spinner never
     * stays on.
     */
    private void getIndexData(String lon, String lat, String juli) {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("lon", lon);
        params.put("lat", lat);
        params.put("juli", juli);
        if (jump_type == 1) {
            urlName = ApiHttpClient.CHARGE_INDEX;
        } else {
            urlName = ApiHttpClient.CAR_INDEX;
        }
        MyOkHttp.get().get(urlName, params, new GsonCallback<BaseResp<ModelCarIndex>>() {
            @Override
            public void onFailure(int code) {
                hideDialog(smallDialog);
                mRefreshLayout.finishRefresh();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelCarIndex> response) {
                hideDialog(smallDialog);
                mRefreshLayout.finishRefresh();
                if (response.isSuccess()) {
                    modelCarIndex = response.getData();
                    // An empty or null list clears mlist, the adapter and the map markers.
                    if (modelCarIndex.getList() != null && modelCarIndex.getList().size() > 0) {
                        mlist.clear();
                        mlist.addAll(modelCarIndex.getList());
                        carMapListAdapter.notifyDataSetChanged();
                        mRelNoData.setVisibility(View.GONE);
                        
                        // 在地图上显示充电站标记
                        removeMarksFromMap();
                        showChargingStationsOnMap(modelCarIndex.getList());
                    } else {
                        mlist.clear();
                        carMapListAdapter.notifyDataSetChanged();
                        removeMarksFromMap();
                        // When the map panel is showing, the no-data view stays as it is; the
                        // ly_select branch sets it from mlist when the user switches to the list.
                        if (!idSelect) {
                            mRelNoData.setVisibility(View.VISIBLE);
                        }
                    }
                    // The radius options are replaced only when the response has some, so an empty
                    // km list keeps the previous choices.
                    if (modelCarIndex.getKm() != null && modelCarIndex.getKm().size() > 0) {
                        mKmList.clear();
                        mKmList.addAll(modelCarIndex.getKm());
                    }
                } else {
                    hideDialog(smallDialog);
                    mRefreshLayout.finishRefresh();
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    /**
     * Not posted through the WebView; each caller here already runs on the UI thread.
     */
    private void removeMarksFromMap() {
        mWebView.loadUrl("javascript:clearMarkers()");
    }


    //调用扫描二维码
    private void scan() {
        // Asks for the camera permission, then starts the zxing scanner with the custom capture
        // screen and orientation unlocked. The scan result comes back to onActivityResult under
        // IntentIntegrator.REQUEST_CODE.
        PermissionX.init(this)
                .permissions(Manifest.permission.CAMERA)
                .explainReasonBeforeRequest()
                .onExplainRequestReason(new ExplainReasonCallbackWithBeforeParam() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList, boolean beforeRequest) {
                        scope.showRequestReasonDialog(deniedList, "该功能需要您授权以下权限，主要用于充电扫码使用，同意后也可去个人中心撤回授权", "确定", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (allGranted) {
                            // 处理允许权限的逻辑
                            new IntentIntegrator(CarChargeMapActivity.this).
                                    setOrientationLocked(false)
                                    .setCaptureActivity(CustomCaptureActivity.class) // 在启动前设置自定义Activity
                                    .initiateScan(); // 初始化扫描

                        } else {
                            SmartToast.showInfo("权限已拒绝");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results from either the search or the scanner are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 100) {
                // The search screen returns a Serializable station under "modelselect"; only its
                // marker is shown, while mlist and the map centre stay as they were.
                ModelCarIndex.ListBean listBean = (ModelCarIndex.ListBean) data.getSerializableExtra("modelselect");
                // 在地图上显示搜索结果
                removeMarksFromMap();
                try {
                    JSONArray markersArray = new JSONArray();
                    JSONObject markerObj = new JSONObject();
                    markerObj.put("id", listBean.getId());
                    markerObj.put("name", listBean.getName());
                    markerObj.put("address", listBean.getAddress());
                    markerObj.put("longitude", listBean.getLon());
                    markerObj.put("latitude", listBean.getLat());
                    markerObj.put("distance", listBean.getJuli());
                    markersArray.put(markerObj);
                    
                    String jsCode = "javascript:addMarkers(" + markersArray.toString() + ")";
                    mWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            mWebView.loadUrl(jsCode);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                
            } else if (requestCode == IntentIntegrator.REQUEST_CODE) {
                // parseActivityResult returns null for results that are not the scanner's, and
                // getContents is null when the scan was cancelled.
                IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (result != null) {
                    if (result.getContents() == null) {
                        SmartToast.showInfo("内容为空");
                    } else {
                        String qrCode = result.getContents();
                        try {
                            // The scanned text is read as a URI and its type parameter picks the
                            // flow. In bike mode, "?type=1&get=A" calls requestQr("1", "A"). In
                            // car mode, "?type=3&gtel=B&code=C" calls requestCarChargeData("B",
                            // "C"). Any other mode or type pair shows a toast, and a missing type
                            // returns at once.
                            Uri uri = Uri.parse(qrCode);
                            String type = uri.getQueryParameter("type");
                            if (type == null) {
                                return;
                            }
                            if (jump_type == 1 && "1".equals(type)) {
                                String code = uri.getQueryParameter("get");
                                requestQr(type, code);
                            } else if (jump_type == 2 && type.equals("3")) {
                                String phone = uri.getQueryParameter("gtel");
                                String code = uri.getQueryParameter("code");
                                requestCarChargeData(phone, code);
                            } else {
                                SmartToast.showInfo("请正确扫码");
                            }
                        } catch (Exception e) {
                            // 处理异常，可能是由于URI格式不正确
                            SmartToast.showInfo("无效的二维码");
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 充电 扫码获取信息
     * 所传参数：
     * 参数	名称	类型	是否必填	备注
     * type	类型	String	是	1
     * gtel	桩号	Int	是
     */
    private void requestQr(String order_num, String order_img) {
        if (NullUtil.isStringEmpty(order_num) || NullUtil.isStringEmpty(order_img)) {
            return;
        }
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", order_num + "");
        params.put("gtel", order_img + "");

        MyOkHttp.get().post(ApiHttpClient.SCAN_INDEX, params, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                if (JsonUtil.getInstance().isSuccess(response)) {
                    try {
                        Gson gson = new Gson();
                        ModelQRCode model = gson.fromJson(response.getString("data"), ModelQRCode.class);
                        if ("1".equals(model.getType())) {//充电
                            // The loading dialog stays up here; requestChargeData shows it again
                            // and hides it when its own request ends.
                            requestChargeData(model.getGtel() + "");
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
                    SmartToast.showInfo(JsonUtil.getInstance().getMsgFromResponse(response, "二维码扫描不正确"));
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }
        });
    }

    //汽车充电桩信息
    private void requestCarChargeData(String number, String code) {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "3");
        params.put("gtel", number);
        params.put("code", code);
        MyOkHttp.get().get(ApiHttpClient.CAR_INFO, params, new GsonCallback<BaseResp<ModelCarDianZhuang>>() {
            @Override
            public void onFailure(int code) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelCarDianZhuang> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    Intent intent = new Intent(mContext, CarChargeDianZhuangActivity.class);
                    intent.putExtra("number", number);
                    intent.putExtra("code", code);
                    startActivity(intent);
                } else {
                    hideDialog(smallDialog);
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    //电瓶车
    private void requestChargeData(String gtel) {
        showDialog(smallDialog);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("gtel", gtel + "");
        MyOkHttp.get().get(ApiHttpClient.GET_YX_INFO, params, new GsonCallback<BaseResp<ModelChargeDetail>>() {
            @Override
            public void onFailure(int code) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelChargeDetail> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    Intent intent = new Intent(mContext, ChargeGridviewActivity.class);
                    intent.putExtra("model", response.getData());
                    intent.putExtra("response",new Gson().toJson(response));
                    startActivity(intent);
                } else {
                    hideDialog(smallDialog);
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }
}
