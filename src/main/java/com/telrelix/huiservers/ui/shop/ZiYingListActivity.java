/*
 * Shows the platform's own product categories as swipeable tabs, with one list fragment per
 * category. initView must run before initData, because getProductCate reads the preferences helper
 * that initView creates. getProductCate asks the server for categories using the stored location
 * and community id. On success it builds titles and fragments in matching index order, and
 * setTabLayout links them to the tab bar and the pager. With no categories the tab bar is hidden
 * and a single uncategorised fragment fills the pager; both pager adapters read mFragmentList on
 * every call.
 */
package com.telrelix.huiservers.ui.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.coder.zzq.smartshow.toast.SmartToast;
import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;
import com.telrelix.huiservers.http.okhttp.BaseResp;
import com.telrelix.huiservers.http.okhttp.GsonCallback;
import com.telrelix.huiservers.http.okhttp.MyOkHttp;
import com.telrelix.huiservers.http.okhttp.RequestParams;
import com.telrelix.huiservers.ui.base.MyActivity;
import com.telrelix.huiservers.ui.shop.bean.CateBean;
import com.telrelix.huiservers.utils.SharePrefrenceUtil;
import com.telrelix.huiservers.view.SquareImageView;
import com.telrelix.libraryservice.utils.NullUtil;

import java.util.ArrayList;
import java.util.List;

public class ZiYingListActivity extends MyActivity {
    private TextView title, tvRight;
    private SquareImageView back;

    private TabLayout tablayout;
    private ViewPager viewpager;
    /**
     * Backs every pager adapter below: position i holds the fragment for index i of cates, so the
     * list must be filled before an adapter is set.
     */
    private List<FragmentZYShopCommon> mFragmentList = new ArrayList<>();

    /**
     * Starts empty and is replaced by one title per category once the categories load.
     */
    String[] mTitle = {};

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_ziying_list;
    }

    @Override
    protected void initFragment() {

    }

    SharePrefrenceUtil sharedPreferenceUtil;

    List<CateBean> cates;

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initView() {
        back();
        title("平台自营");
        tvRight = findViewById(R.id.tv_right);
        tvRight.setBackgroundResource(R.drawable.ic_shop524);
        tvRight.setVisibility(View.GONE);
        tablayout = (TabLayout) findViewById(R.id.tablayout);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        sharedPreferenceUtil = new SharePrefrenceUtil(this);
    }

    @Override
    protected void initData() {
        getProductCate();
    }

    @Override
    protected void initListener() {

    }

    private void getProductCate() {
        showDialog(smallDialog);
        RequestParams params = new RequestParams();
        // Location fields are sent only when a province is stored; otherwise the request carries
        // no location.
        if (!NullUtil.isStringEmpty(sharedPreferenceUtil.getProvince_cn())) {
            params.addBodyParameter("province_cn", sharedPreferenceUtil.getProvince_cn());
            params.addBodyParameter("city_cn", sharedPreferenceUtil.getCity_cn());
            params.addBodyParameter("region_cn", sharedPreferenceUtil.getRegion_cn());
        }
        // The community id c_id is sent under the same stored-province condition, so with no
        // province it is left out as well.
        if (!NullUtil.isStringEmpty(sharedPreferenceUtil.getProvince_cn())) {
            params.addBodyParameter("c_id", sharedPreferenceUtil.getXiaoQuId());
        }
        MyOkHttp.get().get(ApiHttpClient.pro_zy_list_cate, params.getParams(),
                new GsonCallback<BaseResp<List<CateBean>>>() {

                    @Override
                    public void onFailure(int code) {
                        // The loading dialog is hidden on both outcomes, so it does not stay open
                        // after the request ends.
                        hideDialog(smallDialog);
                        SmartToast.showInfo("网络异常，请检查网络设置");
                    }

                    @Override
                    public void onSuccess(BaseResp<List<CateBean>> response) {
                        hideDialog(smallDialog);
                        // A non-success response keeps the current tabs and pages and only shows
                        // the server message.
                        if (response.isSuccess()) {
                            cates = response.getData();
                            // Null or empty data takes the else branch below, which shows one page
                            // without a category filter.
                            if (cates != null && cates.size() > 0) {
                                // Example: three categories give an mTitle of length 3 and three
                                // fragments, whose cat_id values are the three category ids in the
                                // same order.
                                mTitle = new String[cates.size()];
                                for (int i = 0; i < cates.size(); i++) {
                                    mTitle[i] = cates.get(i).getCate_name();
                                }
                                // Cleared so that a repeated load does not leave fragments from an
                                // earlier category list.
                                mFragmentList.clear();
                                for (int i = 0; i < mTitle.length; i++) {
                                    FragmentZYShopCommon fragment = new FragmentZYShopCommon();
                                    Bundle args = new Bundle();
                                    args.putString("c_id", sharedPreferenceUtil.getXiaoQuId());
                                    // Concatenating with an empty string turns the id into text,
                                    // because the fragment's arguments here are all strings.
                                    args.putString("cat_id", cates.get(i).getId() + "");
                                    args.putString("is_platform", "1");
                                    fragment.setArguments(args);
                                    mFragmentList.add(fragment);
                                }
                                tablayout.setVisibility(View.VISIBLE);
                                // Old tabs are removed before setTabLayout adds one tab per
                                // category.
                                tablayout.removeAllTabs();
                                setTabLayout(cates);
                            } else {
                                // An empty cat_id together with is_platform "1" asks the single
                                // fragment for the platform list without a category.
                                findViewById(R.id.tablayout).setVisibility(View.GONE);
                                FragmentZYShopCommon fragment = new FragmentZYShopCommon();
                                Bundle args = new Bundle();
                                args.putString("c_id", sharedPreferenceUtil.getXiaoQuId());
                                args.putString("cat_id", "");
                                args.putString("is_platform", "1");
                                fragment.setArguments(args);
                                mFragmentList.add(fragment);
                                // Behavior flag 1 resumes only the fragment of the visible page;
                                // the other pages' fragments stay started but not resumed.
                                viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), 1) {
                                    @Override
                                    public Fragment getItem(int position) {
                                        return mFragmentList.get(position);
                                    }

                                    @Override
                                    public int getCount() {
                                        return mFragmentList.size();
                                    }
                                });
                            }
                        } else {
                            SmartToast.showInfo(response.getMsg());
                        }
                    }
                });
    }

    FragmentZYShopCommon currentFragment;

    /**
     * Expects mFragmentList to hold one fragment per entry of cates, in the same order, because
     * the adapter indexes both lists by the same position.
     */
    public void setTabLayout(List<CateBean> cates) {
        for (int i = 0; i < cates.size(); i++) {
            tablayout.addTab(tablayout.newTab().setText(cates.get(i).getCate_name()));
        }
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), 1) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return cates.get(position).getCate_name();
            }
        });
        // Keeps the selected tab in step with swipes. setupWithViewPager then links the tab bar to
        // the pager and fills it from getPageTitle, so the tab labels come from cates.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
        tablayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
        // Records the fragment of the first page, which is the page the pager starts on.
        currentFragment = mFragmentList.get(0);
    }
}
