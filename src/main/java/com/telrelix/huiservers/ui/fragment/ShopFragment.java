/*
 * Builds the shop home screen from one shop-index request: a category grid, an ad banner, a row of
 * discounted goods, and one tab per hot category. Each tab owns a FragmentShopCommon that is added
 * to goods_frag the first time its tab is picked and is hidden or shown after that. Whichever
 * child is visible is handed to the HeaderViewPager as its scrollable container, so scrolling
 * passes from the header into the goods list. The cart badge is fetched again whenever a
 * ModelEventShopCart event arrives through EventBus, and on first load if the user is logged in.
 * initListener uses views found in initView, so initView must run first.
 */
package com.telrelix.huiservers.ui.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiservers.Jump;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.Url_info;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.model.ModelAds;
import com.telrelix.huiservers.model.ModelEventShopCart;
import com.telrelix.huiservers.model.ModelShopIndex;
import com.telrelix.huiservers.model.ModelShopNew;
import com.telrelix.huiservers.ui.base.BaseFragment;
import com.telrelix.huiservers.ui.fragment.adapter.AdapterShopIndexGridCate;
import com.telrelix.huiservers.ui.fragment.shop.FragmentShopCommon;
import com.telrelix.huiservers.ui.login.LoginVerifyCodeActivity;
import com.telrelix.huiservers.ui.servicenew1.ServeHomeActivity;
import com.telrelix.huiservers.ui.shop.SearchShopActivity;
import com.telrelix.huiservers.ui.shop.ShopCartActivityNew;
import com.telrelix.huiservers.ui.shop.ShopDetailActivityNew;
import com.telrelix.huiservers.ui.shop.ZiYingListActivity;
import com.telrelix.huiservers.utils.MyCornerImageLoader;
import com.telrelix.huiservers.utils.NoDoubleClickListener;
import com.telrelix.huiservers.utils.SharePrefrenceUtil;
import com.telrelix.huiservers.view.MyGridview;
import com.telrelix.libraryservice.utils.DeviceUtils;
import com.telrelix.libraryservice.utils.NullUtil;
import com.telrelix.libraryservice.utils.TDevice;
import com.telrelix.libraryservice.utils.fresco.FrescoUtils;
import com.telrelix.libraryservice.widget.GridViewNoScroll;
import com.lzy.widget.HeaderViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopFragment extends BaseFragment {
    private TextView txt_shop_num;
    private MyGridview grid_center_ad;
    private TabLayout mTabLayout;
    private Banner banner;
    private MyCornerImageLoader myImageLoader;
    /**
     * Ads from the last successful response. A banner click reads this list by position, so it
     * must stay in the same order as the image URLs given to banner.update.
     */
    private List<ModelAds> adHead;//banner
    private GridViewNoScroll gridview_shop;
    private View ll_youxuan_layout, ll_biguang_layout;
    private LinearLayout ll_youxuan_img_root;
    /**
     * The adapter is recreated each time, but it is always built on this one list, which is
     * cleared and refilled.
     */
    private List<ModelShopIndex> mDatasCate = new ArrayList<>();
    private AdapterShopIndexGridCate adapterShopIndexGridCate;
    public SmartRefreshLayout refreshLayout;
    private ImageView iv_shop_search;
    /**
     * How far the header has scrolled, as currentY / maxY, so it is 0 at the top and 1 when the
     * header has fully collapsed.
     */
    private float alpha;
    private HeaderViewPager scrollableLayout;
    private SharePrefrenceUtil prefrenceUtil;
    private View ry_gouwu;
    /**
     * Index i matches tab i and mTitle[i]. The list is rebuilt from scratch on every successful
     * shop-index response.
     */
    private List<FragmentShopCommon> mFragmentList = new ArrayList<>();
    /**
     * Starts empty, so there are no tabs until the first response fills it.
     */
    String[] mTitle = new String[0];
    /**
     * Index of the tab picked last. initTabLayout selects the tab at this index when it rebuilds
     * the tabs.
     */
    int currentPage = 0;
    /**
     * The child that showFrag must hide before it shows another. It is set to null after a refresh
     * removes the old children.
     */
    Fragment currentFrag;
    RelativeLayout ry_zy_shop, ry_zy_service;
    private View view_tab_line;
    private View view_title_line;

    View mStatusBar;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // This register call is paired with unregister in onDestroy, so cart events reach the
        // fragment for its whole created lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopCartChange(ModelEventShopCart event) {
        if (event != null) {
            getCartNum();
        }
    }

    View gotoServeV;

    @Override
    public void initView(View v) {
        mStatusBar = v.findViewById(R.id.status_bar);
        // Sizes the placeholder to the device status-bar height, so the content below it starts
        // under the status bar.
        mStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, TDevice.getStatuBarHeight(mActivity)));
        iv_shop_search = v.findViewById(R.id.iv_shop_search);
        ry_gouwu = v.findViewById(R.id.ry_gouwu);
        txt_shop_num = v.findViewById(R.id.txt_shop_num);
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        // Only pull-to-refresh is used. The scroll listener turns refresh off again whenever the
        // header is scrolled away from the top.
        refreshLayout.setEnableLoadMore(false);
        scrollableLayout = v.findViewById(R.id.scrollableLayout);
        scrollableLayout.setTopOffset(DeviceUtils.dip2px(mContext, 0));
        prefrenceUtil = new SharePrefrenceUtil(mActivity);
        gotoServeV = v.findViewById(R.id.goto_serve);
        gridview_shop = v.findViewById(R.id.gridview_shop);
        banner = v.findViewById(R.id.banner);
        setBanner();
        ll_youxuan_layout = v.findViewById(R.id.ll_youxuan_layout);
        ll_youxuan_img_root = v.findViewById(R.id.ll_youxuan_img_root);
        ll_biguang_layout = v.findViewById(R.id.ll_biguang_layout);
        grid_center_ad = v.findViewById(R.id.grid_ad);
        mTabLayout = v.findViewById(R.id.tl_tab);
        ry_zy_shop = (RelativeLayout) v.findViewById(R.id.ry_zy_shop);
        ry_zy_service = (RelativeLayout) v.findViewById(R.id.ry_zy_service);
        view_tab_line = v.findViewById(R.id.view_tab_line);
        view_title_line = v.findViewById(R.id.view_title_line);
        // Only selection does anything. initTabLayout adds the tab at currentPage as selected,
        // which fires this listener, so the matching child fragment is shown without any extra
        // call.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.d("cyd", tab.getPosition() + "");
                showFrag(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * position must be a valid index into mFragmentList. The previous child is hidden rather than
     * removed, so each category keeps its loaded list and scroll position while the user switches
     * tabs.
     */
    private synchronized void showFrag(int position) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (currentFrag != null && currentFrag.isAdded()) {
            transaction.hide(currentFrag);
        }
        FragmentShopCommon current = mFragmentList.get(position);
        if (current.isAdded()) {
            transaction.show(current);
        } else {
            transaction.add(R.id.goods_frag, current);
        }
        transaction.commitAllowingStateLoss();
        currentPage = position;
        // Points the header at the newly visible child, so a fling in the header carries on into
        // this tab's list and not a hidden one.
        scrollableLayout.setCurrentScrollableContainer(current);
        currentFrag = current;
    }

    @Override
    public void initListener() {
        // This button and ry_zy_service open the same activity. They differ only in the
        // is_platform extra, "2" here and "1" there.
        gotoServeV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ServeHomeActivity.class);
                intent.putExtra("is_platform", "2");
                startActivity(intent);

            }
        });
        scrollableLayout.setOnScrollListener(new HeaderViewPager.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // For example, with maxY 400 and currentY 100, alpha is 0.25: refresh is off and
                // the tab bar stays transparent. At currentY 400, alpha reaches 1, so the tab bar
                // turns white and its divider appears. Refresh is only possible at currentY 0.
                alpha = currentY * 1.0f / maxY;
                refreshLayout.setEnableRefresh(!(alpha > 0));
                if (alpha >= 1) {
                    mTabLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    view_tab_line.setVisibility(View.VISIBLE);
                    view_title_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));

                } else {
                    mTabLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                    view_tab_line.setVisibility(View.INVISIBLE);
                    view_title_line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.windowbackground));
                }

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData();
            }
        });

        iv_shop_search.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mActivity, SearchShopActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);

            }
        });
        ry_gouwu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The cart needs a login, so a logged-out user is sent to the login screen
                // instead.
                if (!isLogin()) {
                    Intent intent = new Intent();
                    intent.setClass(mActivity, LoginVerifyCodeActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(mActivity, ShopCartActivityNew.class);
                startActivity(intent);
            }
        });
        ry_zy_shop.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mActivity, ZiYingListActivity.class);
                startActivity(intent);
            }
        });
        ry_zy_service.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, ServeHomeActivity.class);
                intent.putExtra("is_platform", "1");
                startActivity(intent);

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The guard skips loading while the fragment is not attached. currentPage is reset so that
        // the first tab is selected once the tabs are built.
        if (isAdded()) {
            currentPage = 0;
            requestData();
            if (isLogin())
                getCartNum();
        }
    }

    private void requestData() {
        // The dialog cannot be dismissed by the user. Both the failure and the success callback
        // hide it, and both end the pull-to-refresh animation.
        smallDialog.setCancelable(false);
        showDialog(smallDialog);
        HashMap<String, String> p = new HashMap<>();
        // c_id is sent only when a stored id is not empty. Otherwise the request has no
        // parameters.
        if (!NullUtil.isStringEmpty(prefrenceUtil.getXiaoQuId())) {
            p.put("c_id", prefrenceUtil.getXiaoQuId());
        }

        MyOkHttp.get().get(ApiHttpClient.SHOP_INDEX, p, new GsonCallback<BaseResp<ModelShopNew>>() {
            @Override
            public void onFailure(int failureTimes) {
                refreshLayout.finishRefresh();
                hideDialog(smallDialog);
                SmartToast.showInfo("网络异常，请检查网络设置");
            }

            @Override
            public void onSuccess(BaseResp<ModelShopNew> response) {
                hideDialog(smallDialog);
                refreshLayout.finishRefresh();
                if (response.isSuccess()) {
                    ModelShopNew modelShopNew = response.getData();
                    inflateContent(modelShopNew);
                    List<ModelShopIndex> cateList = modelShopNew.getHot_cate_list();
                    // Titles are copied in the order of cateList, so index i stays the same across
                    // the title, the tab, the fragment and its cat_id.
                    mTitle = new String[cateList.size()];
                    for (int i = 0; i < cateList.size(); i++) {
                        mTitle[i] = cateList.get(i).getCate_name();
                    }
                    // All old children are removed in one transaction before new ones are made.
                    // currentFrag is removed on its own when it is not in the list, which is the
                    // single fallback child from the no-category branch.
                    FragmentTransaction removeTransaction = getChildFragmentManager().beginTransaction();
                    for (FragmentShopCommon old : mFragmentList) {
                        if (old.isAdded()) {
                            removeTransaction.remove(old);
                        }
                    }
                    if (currentFrag != null && currentFrag.isAdded() && !mFragmentList.contains(currentFrag)) {
                        removeTransaction.remove(currentFrag);
                    }
                    removeTransaction.commitAllowingStateLoss();
                    // Cleared so that the next showFrag does not try to hide a fragment that is
                    // being removed.
                    currentFrag = null;
                    mFragmentList.clear();
                    if (mTitle.length > 0) {
                        // Each child gets the community id and its category id as arguments. None
                        // of them is added to the container here; showFrag adds each one on first
                        // selection.
                        for (int i = 0; i < mTitle.length; i++) {
                            FragmentShopCommon current = new FragmentShopCommon();
                            Bundle data = new Bundle();
                            data.putString("c_id", prefrenceUtil.getXiaoQuId());
                            data.putString("cat_id", cateList.get(i).getId() + "");
                            current.setArguments(data);
                            mFragmentList.add(current);
                        }
                        // Rebuilding the tabs selects one of them, which then shows the matching
                        // fragment through the tab listener.
                        initTabLayout();
                    } else {
                        // With no hot categories, the tab bar is hidden and one child with an
                        // empty cat_id is added directly, so the goods area still has content and
                        // a scrollable container.
                        mTabLayout.setVisibility(View.GONE);
                        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                        if (currentFrag != null && currentFrag.isAdded()) {
                            transaction.hide(currentFrag);
                        }
                        FragmentShopCommon current = new FragmentShopCommon();
                        Bundle data = new Bundle();
                        data.putString("c_id", prefrenceUtil.getXiaoQuId());
                        data.putString("cat_id", "");
                        current.setArguments(data);
                        // State loss is allowed because the response can arrive after the state
                        // was saved; a plain commit would throw then.
                        transaction.add(R.id.goods_frag, current).commitAllowingStateLoss();
                        scrollableLayout.setCurrentScrollableContainer(current);
                        currentFrag = current;
                    }

                } else {
                    // On a failed response only the server message is shown, and the content from
                    // the previous load stays on screen.
                    SmartToast.showInfo(response.getMsg());
                }
            }
        });
    }

    /**
     * Removing all tabs first keeps repeated refreshes from adding the same titles again.
     */
    private void initTabLayout() {
        mTabLayout.setVisibility(View.VISIBLE);
        mTabLayout.removeAllTabs();
        for (int i = 0; i < mTitle.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(mTitle[i]), i == currentPage);
        }
    }

    /**
     * The user counts as logged in when both token fields are non-null. An empty string still
     * counts as present.
     */
    private boolean isLogin() {
        if (ApiHttpClient.TOKEN == null || ApiHttpClient.TOKEN_SECRET == null) {
            return false;
        }
        return true;
    }

    /**
     * The data shape the cart-count response is parsed into. The count is read as a string.
     */
    class CartNum {
        private String cart_num;

        public String getCart_num() {
            return cart_num;
        }

        public void setCart_num(String cart_num) {
            this.cart_num = cart_num;
        }
    }

    /**
     * Only the badge's visibility changes; its text is never set here. A failed request is ignored
     * and leaves the badge as it was.
     */
    private void getCartNum() {
        new Url_info(getActivity());
        HashMap<String, String> p = new HashMap<>();

        MyOkHttp.get().get(Url_info.cart_num, p, new GsonCallback<BaseResp<CartNum>>() {
            @Override
            public void onFailure(int failureTimes) {
            }

            @Override
            public void onSuccess(BaseResp<CartNum> response) {

                if (response.isSuccess()) {
                    CartNum model = response.getData();
                    // The badge is hidden only for exactly "0". Any other value, including null,
                    // shows it.
                    if ("0".equals(model.getCart_num())) {
                        txt_shop_num.setVisibility(View.GONE);
                    } else {
                        txt_shop_num.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Each of the three sections is hidden when its list is empty and rebuilt from the new data
     * when it is not.
     */
    private void inflateContent(ModelShopNew msn) {
        if (!msn.getCate_list().isEmpty()) {
            gridview_shop.setVisibility(View.VISIBLE);
            mDatasCate.clear();
            mDatasCate.addAll(msn.getCate_list());
            adapterShopIndexGridCate = new AdapterShopIndexGridCate(mContext, R.layout.item_shop_cate_new, mDatasCate);
            gridview_shop.setAdapter(adapterShopIndexGridCate);
        } else {
            gridview_shop.setVisibility(View.GONE);
        }

        adHead = msn.getAd_hc_shopindex();
        // Image URLs are built as IMG_URL plus each ad's image path, in list order, so banner
        // position n matches adHead entry n.
        if (adHead != null && adHead.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            List<String> imgList = new ArrayList();
            for (ModelAds model : msn.getAd_hc_shopindex()) {
                imgList.add(ApiHttpClient.IMG_URL + model.getImg());
            }
            banner.update(imgList);
        } else {
            banner.setVisibility(View.GONE);
        }

        final ModelShopIndex proDiscount = msn.getPro_discount_list();

        if (!proDiscount.getList().isEmpty()) {
            List<ModelShopIndex> youxuanList = proDiscount.getList();
            ll_youxuan_layout.setVisibility(View.VISIBLE);
            // The discount row is cleared before inflating, so a refresh replaces the cards
            // instead of adding to them.
            ll_youxuan_img_root.removeAllViews();
            for (int i = 0; i < youxuanList.size(); i++) {
                View childView = LayoutInflater.from(mContext).inflate(R.layout.item_item_shop_goods, null);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Gives each card a 10dp right margin, which spaces the cards apart in the
                // horizontal row.
                params.setMargins(0, 0, DeviceUtils.dip2px(mContext, 10), 0);
                childView.setLayoutParams(params);
                SimpleDraweeView imgV = childView.findViewById(R.id.sdv_nearby_food);
                TextView tv_nearby_food_name = childView.findViewById(R.id.tv_nearby_food_name);
                TextView tv_nearby_food_price = childView.findViewById(R.id.tv_nearby_food_price);
                TextView tv_origin_price = childView.findViewById(R.id.tv_origin_price);

                // A final copy for each card, so each click listener opens the detail page for its
                // own item's id.
                final ModelShopIndex model = youxuanList.get(i);
                FrescoUtils.getInstance().setImageUri(imgV, ApiHttpClient.IMG_URL + model.getTitle_img());
                tv_nearby_food_name.setText(model.getTitle() + "");
                tv_nearby_food_price.setText("¥ " + model.getPrice());
                // The strike-through flag is ORed in, so any other paint flags already on the text
                // are kept.
                tv_origin_price.setPaintFlags(tv_origin_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tv_origin_price.setText("¥ " + model.getOriginal());
                tv_origin_price.setVisibility(View.VISIBLE);
                ll_youxuan_img_root.addView(childView);
                childView.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        Intent intent = new Intent(mContext, ShopDetailActivityNew.class);
                        Bundle b = new Bundle();
                        b.putString("shop_id", model.getId());
                        intent.putExtras(b);
                        mContext.startActivity(intent);
                    }
                });
            }
        } else {
            ll_youxuan_layout.setVisibility(View.GONE);
        }
    }


    /**
     * Called from initView, before any ads have loaded. The click handler checks adHead, so a
     * click before the first response does nothing. Pages change every 4500 ms, and the listener
     * is set before start().
     */
    private void setBanner() {
        myImageLoader = new MyCornerImageLoader();
        banner.setBannerStyle(1);
        banner.setImageLoader(myImageLoader);
        banner.isAutoPlay(true);
        banner.setIndicatorGravity(6);
        banner.setDelayTime(4500);
        banner.setImageLoader(myImageLoader).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (adHead != null && adHead.size() > 0) {
                    ModelAds model = adHead.get(position);
                    // A non-empty url wins and is opened directly. Otherwise, an empty url_type or
                    // "0" opens the in-app target from adv_inside_url, and any other url_type is
                    // passed on with its type names.
                    if (TextUtils.isEmpty(model.getUrl())) {
                        // The empty check runs before equals, so a null url type takes the in-app
                        // page path.
                        if (TextUtils.isEmpty(model.getUrl_type()) || model.getUrl_type().equals("0")) {
                            new Jump(mActivity, model.getType_name(), model.getAdv_inside_url());
                        } else {
                            new Jump(mActivity, model.getUrl_type(), model.getType_name(), "", model.getUrl_type_cn());
                        }

                    } else {
                        new Jump(mActivity, model.getUrl());
                    }
                }
            }
        }).start();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play follows onStart and onStop, so the banner only turns pages while the fragment
        // is started.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

}
