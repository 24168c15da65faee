/*
 * Lists the products for one parent id one page at a time, with pull-to-refresh and load-more when
 * the list is scrolled to the bottom. The first onResume fetches page 1. Later pages come from the
 * scroll listener through loadMore, and a refresh restarts at page 1. Each response is appended to
 * proListAll, the list handed to the adapter, which is only cleared or appended to. page holds the
 * next page to fetch. requestSeq lets only the newest request's callback change state, and
 * is_Requesting blocks a second load-more until the pending request finishes.
 */
package com.telrelix.huiservers.ui.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.Url_info;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelShopIndex;
import com.telrelix.huiservers.ui.base.BaseFragment;
import com.telrelix.huiservers.ui.fragment.shop.adapter.ShopListFragmentAdapter;
import com.telrelix.huiservers.utils.SharePrefrenceUtil;
import com.telrelix.huiservers.view.RecyclerViewLayoutManager;
import com.telrelix.huiservers.view.ShadowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZiyingFragment extends BaseFragment {
    /**
     * Parent id placed in the request path; it is read from the "id" argument.
     */
    private String mPid;
    private RecyclerView mRecyclerView;//内容列表
    private SwipeRefreshLayout swipeRefreshLayout;//加载
    /**
     * Page count reported by the server. It stays 0 until the first non-empty response, which
     * keeps loadMore from firing before then.
     */
    private int totalPage = 0;
    private ShopListFragmentAdapter fragmentShopListAdapter;//内容列表适配器

    private List<ModelShopIndex> beans;
    private List<String> dataSource;

    /**
     * Next page to request; it grows only after a non-empty response.
     */
    private int page = 1;//当前
    /**
     * 加载无数据
     */
    private RelativeLayout rel_no_data;//加载不到数据时background
    private ModelShopIndex detail;
    /**
     * Items of the latest page only, replaced by each response.
     */
    List<ModelShopIndex> proLists = new ArrayList<>();
    /**
     * Every loaded item in page order; this is the list the adapter shows.
     */
    List<ModelShopIndex> proListAll = new ArrayList<>();
    private String type = "0";

    /**
     * Reads the arguments here so that mPid and type are set before the first load; a missing key
     * leaves the field null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        mPid = bundle.getString("id");
        type = bundle.getString("type");
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_list_fragment;
    }

    RecyclerViewLayoutManager recyclerLayoutManager;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    SharePrefrenceUtil sharePrefrenceUtil;

    /**
     * Marks a request as in flight and tags it with a new sequence number, so a newer request
     * makes this one's callbacks return early. Example: a refresh (seq 4) started while a
     * load-more (seq 3) is pending causes the seq 3 response to be ignored, so its items never
     * join the list.
     */
    private void getData(String pid, int pageNum) {
        is_Requesting = true;
        final int seq = ++requestSeq;
        new Url_info(getActivity());
        // Every parameter travels in the path, so the query map below stays empty. Example: pid 12
        // and page 2 give pro_list + "/id/12/p/2/province_cn/..." followed by the stored city and
        // region.
        String url = Url_info.pro_list + "/id/" + pid + "/p/" + pageNum + "/province_cn/" + sharePrefrenceUtil.getProvince_cn() + "/city_cn/" + sharePrefrenceUtil.getCity_cn() + "/region_cn/" + sharePrefrenceUtil.getRegion_cn();
        Map<String, String> map = new HashMap<>();
        MyOkHttp.get().get(url, map,
                new GsonCallback<BaseResp<List<ModelShopIndex>>>() {
                    @Override
                    public void onSuccess(BaseResp<List<ModelShopIndex>> response) {
                        if (seq != requestSeq) {
                            return;
                        }
                        is_Requesting = false;
                        hideDialog(smallDialog);
                        if (swipeRefreshLayout != null) {
                            if (swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        proLists = response.getData();
                        if (null != proLists && proLists.size() > 0) {
                            rel_no_data.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                            /*首次加载*/
                            if (page == 1) {
                                // Page 1 means a first load or a refresh, so earlier items are
                                // dropped before the new ones are added.
                                proListAll.clear();
                            }
                            proListAll.addAll(proLists);
                            // The total comes from the first item's field and is parsed with
                            // Integer.valueOf, so a non-numeric value throws
                            // NumberFormatException.
                            totalPage = Integer.valueOf(proListAll.get(0).getTotal_Pages());
                            page++;
                            // Example: with totalPage 3, finishing page 3 moves page to 4, which
                            // exceeds 3 and marks the list as fully loaded.
                            if (page > totalPage) {
                                fragmentShopListAdapter.setLoadState(3);//没有更多
                            } else {
                                fragmentShopListAdapter.setLoadState(2);//加载完成
                            }
                            fragmentShopListAdapter.notifyDataSetChanged();
                        } else {
                            // An empty first page shows the no-data view; an empty later page only
                            // marks the end of the list.
                            if (page == 1) {
                                mRecyclerView.setVisibility(View.GONE);
                                rel_no_data.setVisibility(View.VISIBLE);
                            } else {
                                fragmentShopListAdapter.setLoadState(3);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code) {
                        if (seq != requestSeq) {
                            return;
                        }
                        // page is left unchanged, so the next load-more asks for the same page
                        // again. If the first load failed, totalPage is still 0, and only a
                        // pull-to-refresh can retry.
                        is_Requesting = false;
                        swipeRefreshLayout.setRefreshing(false);
                        if (null != fragmentShopListAdapter) {
                            fragmentShopListAdapter.setLoadState(2);
                        }
                        hideDialog(smallDialog);
                        SmartToast.showInfo("网络异常，请检查网络设置");
                    }
                });


    }

    public boolean isInit = false;

    @Override
    public void onResume() {
        super.onResume();
        // Loads only on the first resume; later resumes keep the list that is already shown.
        if (!isInit) {
            isInit = true;
            getData(mPid, page);
        }
    }

    /**
     * 滑到底部时加载更多，并控制返回顶部按钮的显示
     */
    public RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Updated on every scroll, so the idle-state check below knows the last item on screen.
        private int lastVisibleItem;


        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            int firstVisibleItem = recyclerLayoutManager.findFirstVisibleItemPosition();
            // Loads more only when scrolling has stopped with the final adapter item visible, the
            // footer is showing, and no refresh is running.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem + 1 == fragmentShopListAdapter.getItemCount()
                    && fragmentShopListAdapter.isShowFooter() && !swipeRefreshLayout.isRefreshing()) {
                loadMore();
            }
            // shadowBacktop is null before binding and after unbind, so it is checked first. The
            // back-to-top button is hidden while the first item is visible and shown otherwise.
            if (null != shadowBacktop) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstVisibleItem == 0) {
                        shadowBacktop.setVisibility(View.GONE);
                    } else {
                        shadowBacktop.setVisibility(View.VISIBLE);
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (firstVisibleItem == 0) {
                        shadowBacktop.setVisibility(View.GONE);
                    } else {
                        shadowBacktop.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = recyclerLayoutManager.findLastVisibleItemPosition();
        }
    };

    private boolean is_Requesting = false;
    private int requestSeq = 0;

    private void loadMore() {
        // Skips when all pages are loaded or a request is pending. Otherwise the footer switches
        // to its loading state before the request starts.
        if (page <= totalPage && !is_Requesting) {
            fragmentShopListAdapter.setLoadState(1);//加载中
            getData(mPid, page);
        }
    }

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views and the click handler to this fragment; the returned Unbinder
        // is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so the fragment holds no views after its view is destroyed.
        unbinder.unbind();
    }

    @Override
    public void initView(View view) {
        sharePrefrenceUtil = new SharePrefrenceUtil(getActivity());
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        rel_no_data = view.findViewById(R.id.rel_no_data);

        //加载进度的颜色
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.colorPrimary));

        //选择LayoutManager
        recyclerLayoutManager = new RecyclerViewLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(recyclerLayoutManager);
        /*首页加载列表 初始页码 page=1*/
        page = 1;
        // The adapter is given proListAll, which getData fills in place, starting from page 1.
        fragmentShopListAdapter = new ShopListFragmentAdapter(proListAll, page, getActivity());
        mRecyclerView.setAdapter(fragmentShopListAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so its response replaces the list instead of
                // extending it.
                page = 1;
                getData(mPid, page);
            }
        });

        mRecyclerView.setOnScrollListener(mOnScrollListener);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initIntentData() {

    }

    @BindView(R.id.shadow_backtop)
    ShadowLayout shadowBacktop;
    @BindView(R.id.shadow_showpager)
    ShadowLayout shadowShowpager;

    @OnClick({R.id.shadow_backtop, R.id.shadow_showpager})
    public void onViewClicked(View view) {
        // Clicks on shadow_showpager also arrive here but match no branch.
        if (view.getId() == R.id.shadow_backtop) {
            mRecyclerView.smoothScrollToPosition(0);
            shadowBacktop.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.tv_page_num)
    TextView tvPageNum;
    @BindView(R.id.tv_totalpage_num)
    TextView tvTotalpageNum;
}
