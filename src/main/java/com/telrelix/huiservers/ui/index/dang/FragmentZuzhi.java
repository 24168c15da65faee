/*
 * Shows a party organisation's data in one of two modes, picked by the integer "type" argument
 * that onAttach reads. Type 0 shows a panel of text views filled from a single-record request.
 * Types 1 and 2 show a ListView backed by mDatas, filled from one of two list endpoints. Loads
 * start through SmartRefreshLayout.autoRefresh, whose refresh listener calls requestData. For type
 * 0, initData starts the first load. For list types, onTabSelectedRefresh starts it, and isRefresh
 * may request directly. The isInit flag records that the first load has begun, and the later
 * refresh entry points depend on it.
 */
package com.telrelix.huiservers.ui.index.dang;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.BaseApplication;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.ui.index.dang.adapter.AdapterDangzuzhi;
import com.telrelix.huiservers.ui.index.dang.model.ModelDangBan;
import com.telrelix.huiservers.ui.index.dang.model.ModelJianjie;
import com.telrelix.huiservers.ui.index.oldservice.oldfragment.FragmentOldCommonImp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * mActivity, smallDialog and hideDialog are not declared here, so they come from
 * FragmentOldCommonImp.
 */
public class FragmentZuzhi extends FragmentOldCommonImp {
    private ListView mListView;
    private SmartRefreshLayout refreshLayout;
    RelativeLayout rel_no_data;
    private int page = 1;
    /**
     * Set once the first load has begun: in initData for type 0, in onTabSelectedRefresh for list
     * types. refreshIndeed only acts after that, and isRefresh only requests before it.
     */
    private boolean isInit = false;
    /**
     * Set true just before each requestData call and cleared in both list callbacks; only
     * onTabSelectedRefresh reads it.
     */
    private boolean isRequesting = false;
    /**
     * Backing list for list types. The adapter holds this same instance, so rows change by
     * clearing and refilling it.
     */
    List<ModelDangBan> mDatas = new ArrayList<>();
    private String status = "";
    AdapterDangzuzhi mAdapterDangzuzhi;
    /**
     * 0 selects the detail panel, 1 and 2 the two lists. The Fragment lifecycle runs onAttach
     * before onCreate and view creation, so this is set before any view code branches on it.
     */
    int type;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        // getArguments must be non-null or this throws a NullPointerException; a Bundle without
        // "type" yields 0, the detail panel.
        type = arguments.getInt("type");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initView(View view) {
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // Both gestures are enabled, and both listeners end in requestData.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        mListView = (ListView) view.findViewById(R.id.listview);
        ly_dang_ban = (LinearLayout) view.findViewById(R.id.ly_dang_ban);
        // Type 0 hides the list and binds the eighteen text views that getJianjie writes. They
        // stay null for other types, so only type 0 may reach getJianjie.
        if (type == 0) {
            mListView.setVisibility(View.GONE);
            ly_dang_ban.setVisibility(View.VISIBLE);
            tvDNumber = view.findViewById(R.id.tv_d_number);
            tvDangName = view.findViewById(R.id.tv_dang_name);
            tvJName = view.findViewById(R.id.tv_j_name);
            tvTopNumber = view.findViewById(R.id.tv_top_number);
            tvJdNumber = view.findViewById(R.id.tv_jd_number);
            tvJdName = view.findViewById(R.id.tv_jd_name);
            tvSqNumber = view.findViewById(R.id.tv_sq_number);
            tvSqName = view.findViewById(R.id.tv_sq_name);
            tvCallName = view.findViewById(R.id.tv_call_name);
            tvCallPhone = view.findViewById(R.id.tv_call_phone);
            tvCallAddress = view.findViewById(R.id.tv_call_address);
            tvTime = view.findViewById(R.id.tv_time);
            tvZzType = view.findViewById(R.id.tv_zz_type);
            tvHyType = view.findViewById(R.id.tv_hy_type);
            tvZzJibie = view.findViewById(R.id.tv_zz_jibie);
            tvZzNumber = view.findViewById(R.id.tv_zz_number);
            tvBs = view.findViewById(R.id.tv_bs);
            tvContent = view.findViewById(R.id.tv_content);

        } else {
            mListView.setVisibility(View.VISIBLE);
            ly_dang_ban.setVisibility(View.GONE);
            rel_no_data = (RelativeLayout) view.findViewById(R.id.rel_no_data);
            ImageView img_data = (ImageView) view.findViewById(R.id.img_data);
            img_data.setBackgroundResource(R.mipmap.bg_no_service_order_data);
            TextView tvText = (TextView) view.findViewById(R.id.tv_text);
            tvText.setText("暂无数据");
            // The adapter wraps mDatas directly, so clear/addAll on mDatas plus
            // notifyDataSetChanged is enough to update the rows.
            mAdapterDangzuzhi = new AdapterDangzuzhi(mActivity,R.layout.item_dang_zuzhi,mDatas);
            mListView.setAdapter(mAdapterDangzuzhi);
        }



    }

    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                page = 1;
                isRequesting = true;
                requestData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more runs the same request as refresh; for list types the result replaces
                // mDatas instead of appending to it.
                isRequesting = true;
                requestData();
            }
        });
    }


    @Override
    public void isRefresh(String status) {
        super.isRefresh(status);
        // Until initData or onTabSelectedRefresh has started the first load, a refresh from the
        // base class fetches directly, without the autoRefresh animation. Afterwards only the
        // super call runs.
        if (!isInit) {
            page = 1;
            isRequesting = true;
            requestData();
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        // Only type 0 loads at startup; list types wait for onTabSelectedRefresh. autoRefresh
        // fires the refresh listener, which calls requestData, and the null check covers a call
        // before initView has bound refreshLayout.
        if (type == 0) {
            isInit = true;
            page = 1;
            if (refreshLayout != null)
                refreshLayout.autoRefresh();
        }

    }


    private void requestData() {
        if (type == 0) {
            getJianjie();
        } else {
            smallDialog.show();
            Map map = new HashMap<>();
            // Types 1 and 2 choose the endpoint; any other positive type sends the request with no
            // "url" entry.
            if (type == 1) {
                map.put("url", "Party/OrganizationLeaderGroupList");
            } else if (type == 2) {
                map.put("url", "Party/OrganizationGroupList");
            }
            // The endpoint path travels in the map under "url", alongside the user id, to the
            // ApiHttpClient.IS_ZW base, as getJianjie also does.
            map.put("uid", "" + BaseApplication.getUser_2().getUid());
            MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp<List<ModelDangBan>>>() {
                @Override
                public void onFailure(int errCode) {
                    // Both finish calls run whichever gesture started the request, so no spinner
                    // is left running.
                    isRequesting = false;
                    hideDialog(smallDialog);
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    SmartToast.showInfo("网络异常，请检查网络设置");
                }

                @Override
                public void onSuccess(BaseResp<List<ModelDangBan>> response) {
                    isRequesting = false;
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    hideDialog(smallDialog);
                    if (response.isSuccess()) {
                        // A success with null data keeps the current rows. Otherwise the rows are
                        // replaced wholesale: three shown and two returned leaves two.
                        if (response.getData() != null) {
                            mDatas.clear();
                            mDatas.addAll(response.getData());
                            mAdapterDangzuzhi.notifyDataSetChanged();
                        }
                    } else {
                        SmartToast.showInfo(response.getMsg());
                    }

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onTabSelectedRefresh(String status) {
        // Only list types respond, since type 0 already loads from initData.
        if (type > 0) {
            // isRequesting is set before the request and cleared when it ends, so this guard skips
            // a first load only while a request is in flight, and isInit makes it fire at most
            // once.
            if (!isInit && !isRequesting) {
                isInit = true;
                if (refreshLayout != null)
                    refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Forces a reload only after the first load has begun; before that it does nothing.
     */
    public void refreshIndeed() {
        if (isInit) {
            if (refreshLayout != null)
                refreshLayout.autoRefresh();
        }
    }


    /**
     * Container for the type-0 detail views, visible only when type is 0.
     */
    private LinearLayout ly_dang_ban;


    //党组织编号
    private TextView tvDNumber;
    //党组织名称
    private TextView tvDangName;
    //党委名字
    private TextView tvJName;
    //直属上一级党委编号
    private TextView tvTopNumber;
    //街道编号
    private TextView tvJdNumber;
    //街道名称
    private TextView tvJdName;
    //社区编号
    private TextView tvSqNumber;
    //社区名称
    private TextView tvSqName;
    //联系人
    private TextView tvCallName;
    //联系人电话
    private TextView tvCallPhone;
    //联系人地址
    private TextView tvCallAddress;
    //时间
    private TextView tvTime;
    //组织分类
    private TextView tvZzType;
    //行业分类
    private TextView tvHyType;
    //组织级别
    private TextView tvZzJibie;
    //原始行政代码
    private TextView tvZzNumber;
    //标识
    private TextView tvBs;
    //备注
    private TextView tvContent;

    /**
     * Fetches one organisation record and copies each field into its text view. It is reached only
     * through requestData with type 0, after initView has bound those views.
     */
    private void getJianjie() {
        Map map = new HashMap<>();
        map.put("url", "Party/OrganizationInfo");
        map.put("uid", "" + BaseApplication.getUser_2().getUid());
        MyOkHttp.get().get(ApiHttpClient.IS_ZW, map, new GsonCallback<BaseResp<ModelJianjie>>() {
            @Override
            public void onFailure(int errCode) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                smallDialog.dismiss();
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelJianjie> response) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                smallDialog.dismiss();
                if (response.isSuccess()) {
                    // Null data leaves whatever the views showed before.
                    if (response.getData() != null) {
                        tvDNumber.setText(response.getData().getOrganization_number());
                        tvDangName.setText(response.getData().getOrganization_full_name());
                        tvJName.setText(response.getData().getOrganization_name());

                        tvTopNumber.setText(response.getData().getParent_organization_number());
                        tvJdNumber.setText(response.getData().getOrganization_street_code());
                        tvJdName.setText(response.getData().getOrganization_street_name());
                        tvSqNumber.setText(response.getData().getOrganization_village_code());
                        tvSqName.setText(response.getData().getOrganization_village_name());
                        tvCallName.setText(response.getData().getContact_person());
                        tvCallPhone.setText(response.getData().getContact_person_phone());
                        tvCallAddress.setText(response.getData().getAddress());

                        tvTime.setText(response.getData().getEstablish_at());

                        tvZzType.setText(response.getData().getOrganization_type_cn());
                        tvHyType.setText(response.getData().getOrganization_category_cn());
                        tvZzJibie.setText(response.getData().getOrganization_level_cn());
                        tvZzNumber.setText(response.getData().getOriginal_number());
                        tvBs.setText(response.getData().getIdentify());
                        tvContent.setText(response.getData().getRemarks());
                    }
                } else {
                    SmartToast.showInfo(response.getMsg());
                }

            }
        });
    }
}
