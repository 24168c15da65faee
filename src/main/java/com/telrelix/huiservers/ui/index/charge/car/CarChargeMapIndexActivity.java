/*
 * Shows nearby car charging stations around the device's location, either as markers on an AMap
 * map or as a list, and lets the user switch between the two views. onCreate binds the views and
 * asks for fine location permission; once granted, initMap turns on the my-location layer, and
 * each location callback with extras stores the coordinates, recenters the camera and calls
 * getIndexData with the chosen radius. The response fills mlist and rebuilds the markers in the
 * same order, so marker i and mlist.get(i) are the same station, which onMarkerClick relies on. A
 * radius popup only rescales the camera; isSelectKm is what later fetches send.
 */
package com.telrelix.huiservers.ui.index.charge.car;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.CommomDialog;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelCarIndex;
import com.telrelix.huiservers.model.ModelChargeGrid;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.index.charge.adapter.CarMapListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click, marker, location and camera listener; the click handler is wired in
 * onClickListener and the map listeners in setUpMap.
 */
public class CarChargeMapIndexActivity extends MyActivity implements AMap.OnMyLocationChangeListener,
        AMap.OnMarkerClickListener, AMap.OnCameraChangeListener {


    LinearLayout ly_message;//消息
    LinearLayout ly_num; //客服
    LinearLayout ly_jilu;
    LinearLayout ly_scan;
    LinearLayout ly_select;
    ImageView iv_select;
    TextView tv_select;
    TextView tv_pop;
    PopupWindow popupWindow;
    TextView tv_status;
    ImageView iv_status;
    private RelativeLayout ry_map, ry_list;
    private RelativeLayout mRelNoData;


    private MarkerOptions markerOption;//Marker的属性类
    private UiSettings mUiSettings;
    private AMap aMap;//1.地图对象。主要的作用：地图的放大和缩小、改变地图的模式
    MapView mMapView;// mapView控件：用以显示地图，支持地图的各种手势操作。
    ListView listview;
    private SmartRefreshLayout mRefreshLayout;

    /**
     * True while the map view is visible and the list hidden; getIndexData reads it so the
     * empty-state view only appears while the list is showing.
     */
    boolean idSelect = true;
    /**
     * Set only after the user is sent to the app settings page from the denial dialog, so
     * onRestart asks for the permission again exactly once on return.
     */
    boolean isPermission = false;
    MyLocationStyle myLocationStyle;
    boolean isfrist = false;

    Marker locationMarker;

    private GeocodeSearch geocoderSearch;
    Projection projection;

    CommonAdapter commonAdapter;
    /**
     * Five placeholder items, one per radius cell of the popup grid; the grid adapter uses only
     * their count and position, not their contents.
     */
    List<ModelChargeGrid> datas = new ArrayList<>();
    ModelCarIndex modelCarIndex;
    /**
     * Backing list of the list adapter, cleared and refilled in place on every successful fetch so
     * the adapter keeps the same reference.
     */
    List<ModelCarIndex.ListBean> mlist = new ArrayList<>();
    CarMapListAdapter carMapListAdapter;

    double longitude;//经度
    double latitude;//纬度


    /**
     * Radius in kilometres kept as a string: it is sent as the "juli" query value and parsed with
     * Integer.valueOf when the camera is rescaled, so it must stay a whole number.
     */
    String isSelectKm = "10";

    /**
     * Markers currently on the map, in the same order as mlist; replaced by addMarkersToMap and
     * emptied when a fetch returns no stations.
     */
    List<Marker> markerlst = new ArrayList<>();
    /**
     * Options reused to build markerlst; cleared before each rebuild so stations from an earlier
     * fetch are not added again.
     */
    ArrayList<MarkerOptions> markerOptionlst = new ArrayList<>();


    /**
     * The map view needs the saved state here and the matching lifecycle calls in onResume,
     * onPause, onSaveInstanceState and onDestroy below, or it will not render or release properly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("慧充电");

        mMapView = (MapView) findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);// 此方法必须重写
        listview = (ListView) findViewById(R.id.listview);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRelNoData = findViewById(R.id.rel_no_data);

        ly_select = (LinearLayout) findViewById(R.id.ly_select);
        tv_select = (TextView) findViewById(R.id.tv_select);
        iv_select = (ImageView) findViewById(R.id.iv_select);

        ly_scan = (LinearLayout) findViewById(R.id.ly_scan);

        ry_map = (RelativeLayout) findViewById(R.id.ry_map);
        ry_list = (RelativeLayout) findViewById(R.id.ry_list);
        tv_pop = (TextView) findViewById(R.id.tv_pop);

        ly_jilu = (LinearLayout) findViewById(R.id.ly_jilu);
        ly_message = (LinearLayout) findViewById(R.id.ly_message);
        ly_num = (LinearLayout) findViewById(R.id.ly_num);

        tv_status = (TextView) findViewById(R.id.tv_status);
        iv_status = (ImageView) findViewById(R.id.iv_status);

        // Both pull-to-refresh and load-more are off, so the refresh layout only wraps the list;
        // new data comes solely from location callbacks.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadMore(false);

        carMapListAdapter = new CarMapListAdapter(mContext, R.layout.item_car_map_charge, mlist);
        listview.setAdapter(carMapListAdapter);


        // The permission request starts the whole data flow: without a grant neither initMap nor
        // the location callback runs, and nothing is fetched.
        requestLocationPermission();
        onClickListener();
        // Filled after the adapter setup because only the popup grid reads datas, and that is
        // built later on the first tv_pop click.
        for (int i = 0; i < 5; i++) {
            datas.add(new ModelChargeGrid());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_charge_car_map;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent = new Intent();
        // Each case below replaces the blank intent before starting an activity; the tv_pop and
        // ly_select cases never use it.
        switch (v.getId()) {
            case R.id.tv_pop:
                // A new popup is inflated on every click, so the grid and its listeners are
                // rebuilt each time rather than reused.
                initPopuptWindow();
                popupWindow.showAsDropDown(tv_pop);
                break;

            case R.id.ly_scan:

                if (modelCarIndex != null && modelCarIndex.getStatus() == 1) {
                    intent = new Intent(mContext, CarChargeDianZhuangActivity.class);
                    startActivity(intent);

                } else {
                    intent = new Intent(mContext, CarChargeDianZhuangActivity.class);
                    startActivity(intent);

                }

                break;
            case R.id.ly_select:
                // The button label and icon name the view the user can switch to, so choosing the
                // list sets them to the map.
                if (idSelect) {
                    tv_select.setText("地图");
                    iv_select.setBackgroundResource(R.mipmap.ic_charge_map_map);
                    ry_map.setVisibility(View.GONE);
                    ry_list.setVisibility(View.VISIBLE);
                    idSelect = false;
                    // The empty-state view is updated when switching to the list, based on
                    // the stations currently held.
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
            case R.id.ly_jilu:
                intent = new Intent(mContext, CarChargeJIluActivity.class);
                startActivity(intent);
                break;
            case R.id.ly_num:
                intent = new Intent(mContext, CarPhoneActivity.class);
                startActivity(intent);
                break;
            case R.id.ly_message:
                intent = new Intent(mContext, CarChargeMessageActivity.class);
                startActivity(intent);
                break;


        }
    }

    /**
     * ly_scan is registered twice; the second call just replaces the same listener.
     */
    private void onClickListener() {
        tv_pop.setOnClickListener(this);
        ly_scan.setOnClickListener(this);
        ly_jilu.setOnClickListener(this);
        ly_num.setOnClickListener(this);
        ly_message.setOnClickListener(this);
        ly_scan.setOnClickListener(this);
        ly_select.setOnClickListener(this);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, CarChargeDianZhanActivity.class);
                // The list position indexes mlist directly, which is safe because the adapter was
                // built on that same list object.
                intent.putExtra("model", mlist.get(position));
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // The flag is cleared before asking again so that a second return from the settings page
        // does not repeat the request.
        if (isPermission) {
            isPermission = false;
            requestLocationPermission();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }


    /**
     * Builds the radius chooser as a full-width dropdown under tv_pop; picking a cell updates the
     * label and isSelectKm, rescales the camera, and dismisses the popup.
     */
    protected void initPopuptWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.popwindow_list_map, null, false);
        GridView gridView = (GridView) contentView.findViewById(R.id.grid);
        View view_bg = contentView.findViewById(R.id.view_bg);

        // The cell labels come from position alone, 0 to 4 giving 1, 2, 3, 5 and 10 km, and must
        // stay in step with the numbers set in the click listener below.
        commonAdapter = new CommonAdapter<ModelChargeGrid>(mContext, R.layout.item_tv, datas) {
            @Override
            protected void convert(ViewHolder holder, ModelChargeGrid bigModel, int position) {
                ((TextView) holder.getView(R.id.tv_name)).setBackgroundResource(R.drawable.allshape_notice_corner2);
                ((TextView) holder.getView(R.id.tv_name)).setHeight(30);
                if (position == 0) {
                    ((TextView) holder.getView(R.id.tv_name)).setText("1km");
                } else if (position == 1) {
                    ((TextView) holder.getView(R.id.tv_name)).setText("2km");
                } else if (position == 2) {
                    ((TextView) holder.getView(R.id.tv_name)).setText("3km");
                } else if (position == 3) {
                    ((TextView) holder.getView(R.id.tv_name)).setText("5km");
                } else if (position == 4) {
                    ((TextView) holder.getView(R.id.tv_name)).setText("10km");
                }

            }
        };
        gridView.setAdapter(commonAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ModelChargeGrid model = (ModelChargeGrid) datas.get(position);
                // The label gets the bare number so that it can be parsed straight back into
                // isSelectKm.
                if (position == 0) {
                    tv_pop.setText("1");
                } else if (position == 1) {
                    tv_pop.setText("2");
                } else if (position == 2) {
                    tv_pop.setText("3");
                } else if (position == 3) {
                    tv_pop.setText("5");
                } else if (position == 4) {
                    tv_pop.setText("10");
                }
                isSelectKm = tv_pop.getText().toString().trim();
                // Example: position 3 sets "5", so isSelectKm becomes "5" and the camera is fitted
                // to a 5000 m radius around the last stored location. No new fetch is made here.
                adjustCamera(new LatLng(latitude, longitude), Integer.valueOf(isSelectKm) * 1000);
                popupWindow.dismiss();

            }
        });

        // Passing true makes the popup focusable so it takes touches and the back key while shown.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A non-null background lets a touch outside the popup dismiss it on older platform
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        // view_bg covers the area around the grid, so tapping it closes the popup without changing
        // the radius.
        view_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /***************************************************************************
     * 请求定位权限
     ***************************************************************************/

    private void requestLocationPermission() {
        // RxPermissions emits a single Boolean for the one requested permission: true when
        // granted, false when denied.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The loading dialog shown here is hidden by the first location callback
                        // that delivers a non-null location.
                        if (aBoolean) {
                            showDialog(smallDialog);
                            // 初始化地图
                            initMap();
                        } else {
                            // 用户拒绝了定位权限
                            new CommomDialog(mContext, R.style.my_dialog_DimEnabled, "需要获取你的地理位置", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    // On confirm the map is still initialised, then the app's
                                    // details settings page is opened so the user can grant
                                    // location by hand.
                                    if (confirm) {
                                        initMap();
                                        // 跳转到应用详情设置页
                                        Intent intent = new Intent();
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // API level 9 and above use the standard details action
                                        // with a package URI; older levels fall back to the legacy
                                        // settings activity with the package name as an extra.
                                        if (Build.VERSION.SDK_INT >= 9) {
                                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                                        } else if (Build.VERSION.SDK_INT <= 8) {
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                            intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                                        }
                                        startActivity(intent);
                                        // Marks that the user left for settings, so onRestart asks
                                        // for the permission again.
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

    /***************************************************************************
     * 初始化地图开始
     ***************************************************************************/
    private void initMap() {
        // The map object and its listeners are set up only once, while the UI settings and
        // location style below are reapplied on every call, including the second call from the
        // denial dialog.
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();
            setUpMap();
        }
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setScaleControlsEnabled(true);
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);
        // Turning the my-location layer on is what makes the map deliver onMyLocationChange
        // callbacks.
        aMap.setMyLocationEnabled(true);

    }

    /**
     * Registers this activity for location, camera and marker events; called only once, when aMap
     * is first obtained.
     */
    private void setUpMap() {
        aMap.setOnMyLocationChangeListener(this);// 位置变化监听
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);// 标记
    }

    /**
     * 在地图中间添加Marker
     */
    private void addCenteMarker() {
        LatLng latLng = new LatLng(latitude, longitude);
        Projection projection = aMap.getProjection();
        // Converts the stored latitude and longitude into a screen point so the marker can be
        // pinned there.
        Point point = projection.toScreenLocation(latLng);

        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location))
        );

        // Pinning by pixels keeps the marker at that screen spot while the map moves underneath
        // it.
        locationMarker.setPositionByPixels(point.x, point.y);

    }


    /**
     * Moves the centre marker to the given position, skipping the update when it is already there;
     * does nothing until the centre marker exists.
     */
    private void startChangeLocation(LatLng tempLatLng) {

        if (locationMarker != null) {
            LatLng curLatlng = locationMarker.getPosition();
            if (curLatlng == null || !curLatlng.equals(tempLatLng)) {
                locationMarker.setPosition(tempLatLng);
            }
        }

    }

    /**
     * The projection is cached on the first call, while the screen point below is recomputed from
     * the map's current projection each time.
     */
    private void startMoveLocationAndMap(LatLng latLng) {
        if (projection == null) {
            projection = aMap.getProjection();

        }
        if (locationMarker != null && projection != null) {
            LatLng mMoveLatLng = locationMarker.getPosition();
            // Re-pins the centre marker at the screen point of its current geographic position.
            Point mTargetPoint = aMap.getProjection().toScreenLocation(mMoveLatLng);
            locationMarker.setPositionByPixels(mTargetPoint.x, mTargetPoint.y);
        }

    }

    /**
     * Fetches stations within juli kilometres of lon and lat, then updates the status bar, the
     * list, the empty-state view and the map markers from the reply.
     */
    private void getIndexData(String lon, String lat, String juli) {

        showDialog(smallDialog);
        HashMap<String, String> map = new HashMap<>();
        map.put("lon", lon);
        map.put("lat", lat);
        map.put("juli", juli);
        MyOkHttp.get().get(ApiHttpClient.CAR_INDEX, map, new GsonCallback<BaseResp<ModelCarIndex>>() {
            @Override
            public void onFailure(int errorCode) {
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelCarIndex> response) {
                hideDialog(smallDialog);
                if (response.isSuccess()) {
                    modelCarIndex = response.getData();
                    // Status 1 shows the scan icon and a fixed scan-to-charge label; any other
                    // status hides the icon and shows the text from getDl.
                    if (modelCarIndex.getStatus() == 1) {
                        iv_status.setVisibility(View.VISIBLE);
                        tv_status.setText("扫码充电");
                    } else {
                        iv_status.setVisibility(View.GONE);
                        tv_status.setText(modelCarIndex.getDl());
                    }
                    // The list and markers are replaced when the response holds at least one
                    // station. An empty or null list clears them.
                    if (modelCarIndex.getList() != null && modelCarIndex.getList().size() > 0) {
                        mlist.clear();
                        mlist.addAll(modelCarIndex.getList());
                        carMapListAdapter.notifyDataSetChanged();
                        mRelNoData.setVisibility(View.GONE);
                        // The markers are rebuilt from modelCarIndex, which already holds the new
                        // list, keeping marker order the same as mlist.
                        addMarkersToMap();
                    } else {
                        mlist.clear();
                        carMapListAdapter.notifyDataSetChanged();
                        // With no stations, the old markers are removed and dropped too, so a
                        // marker click cannot map to a stale list entry.
                        for (Marker oldMarker : markerlst) {
                            oldMarker.remove();
                        }
                        markerlst.clear();
                        // The empty-state view is only forced visible while the list is showing;
                        // on the map view it waits until the user switches.
                        if (!idSelect) {
                            mRelNoData.setVisibility(View.VISIBLE);
                        }
                    }

                } else {
                    // A reply that is not successful hides the loading dialog and shows the server
                    // message, leaving the list and markers unchanged.
                    hideDialog(smallDialog);
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });

    }

    /**
     * Replaces every station marker with one per entry of the latest response, in response order.
     */
    private void addMarkersToMap() {

        for (Marker oldMarker : markerlst) {
            oldMarker.remove();
        }
        markerOptionlst.clear();
        for (int i = 0; i < modelCarIndex.getList().size(); i++) {
            markerOption = new MarkerOptions();
            // Each marker takes the station's latitude and longitude from the response entry at
            // the same index.
            markerOption.position(new LatLng(modelCarIndex.getList().get(i).getLat(), modelCarIndex.getList().get(i).getLon()));
            markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_fence_item)));
            markerOptionlst.add(markerOption);
        }

        // The false argument adds the markers without moving the camera to fit them, so the view
        // set by the location callback or the radius choice is kept.
        markerlst = aMap.addMarkers(markerOptionlst, false);

    }

    /**
     * Returning true marks the click as handled, so the map's own default marker behaviour does
     * not also run.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (aMap != null) {
            // A click on the centre marker only shows a toast and opens no station dialog.
            if (locationMarker != null && locationMarker.equals(marker)) {
                SmartToast.showInfo("中心点Marker");
            } else {
                ModelCarIndex.ListBean modelnerbyShop = null;

                // The station is found by position: the index of the clicked marker in markerlst
                // picks the same index in mlist. If the marker is not in markerlst, the dialog
                // gets null.
                for (int i = 0; i < markerlst.size(); i++) {
                    if (markerlst.get(i).equals(marker)) {
                        modelnerbyShop = mlist.get(i);
                    }
                }

                new CarMapchargeDialog(mContext, modelnerbyShop, new CarMapchargeDialog.OnCustomDialogListener() {
                    @Override
                    public void back(Dialog closeDialog, String choice, ModelCarIndex.ListBean data) {
                        // Choice "1" opens the station detail screen for the entry passed back by
                        // the dialog; choice "2" does nothing, and the dialog closes in both
                        // cases.
                        if (choice.equals("1")) {
                            Intent intent = new Intent(mContext, CarChargeDianZhanActivity.class);
                            intent.putExtra("model", data);
                            startActivity(intent);

                        }
                        if (choice.equals("2")) {

                        }
                        closeDialog.dismiss();
                    }
                }).show();

            }
        }
        return true;
    }

    /**
     * 去除屏幕上的Marker
     */
    private void removeMarksFromMap() {
        // Removes every marker the map reports as on screen, which includes the centre marker as
        // well as station markers.
        for (Marker mapScreenMarker : aMap.getMapScreenMarkers()) {
            mapScreenMarker.remove();
        }
    }


    /***************************************************************************
     * 获取定位
     ***************************************************************************/
//	获取定位实时监听接口，需要调用setMyLocationEnabled(true)打开定位功能后才能使用
    @Override
    public void onMyLocationChange(Location location) {
        // A null location only shows a failure toast, and the loading dialog stays up until a
        // later callback brings a location.
        if (location != null) {
            // 定位成功回调信息，设置相关消息
            hideDialog(smallDialog);
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            Bundle bundle = location.getExtras();
            // Coordinates are stored and data fetched only when the location carries an extras
            // bundle; without one the callback just logs.
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型，可能为GPS WIFI等
                int locationType = bundle.getInt("locationType");

                // These stored values are what the radius popup later passes to adjustCamera.
                longitude = location.getLongitude();
                latitude = location.getLatitude();

                // Zoom level 13 is applied on every callback with extras, so any zoom the user set
                // is reset each time the location is reported.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 13));
                // Coordinates are sent as decimal strings built by concatenation, together with
                // the current radius in kilometres.
                getIndexData(location.getLongitude() + "", location.getLatitude() + "", isSelectKm);
                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }
        } else {
            SmartToast.showInfo("定位失败");
            Log.e("amap", "定位失败");
        }
    }


    // 根据中心点和半径调整可视范围
    private void adjustCamera(LatLng latLng, int radius) {
        // 半径换算成屏幕像素
        int right = Math.round(radius / aMap.getScalePerPixel());
        // right is the radius in screen pixels. Example: a 5000 m radius at 10 m per pixel gives
        // 500 px, so the bounds run from 500 px left to 500 px right of the centre.
        Projection proj = aMap.getProjection();
        Point centerPoint = proj.toScreenLocation(latLng);
        Point rightPoint = new Point(centerPoint.x + right, centerPoint.y);
        Point leftPoint = new Point(centerPoint.x - right, centerPoint.y);
        LatLng rightLatlng = proj.fromScreenLocation(rightPoint);
        LatLng leftlatlng = proj.fromScreenLocation(leftPoint);
        // Only points on the same horizontal line are included, so the bounds fit the chosen
        // distance across the width of the view.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(rightLatlng)
                .include(leftlatlng)
                .build();
        // The camera fits those bounds with 10 px of padding, so the zoom changes while the centre
        // stays on the given point.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 10));
    }

    /**
     * Required by the camera listener interface; camera moves trigger no action here.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Also empty, so nothing is refetched when the user finishes dragging or zooming the map.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }
}
