/*
 * Shows coupon history as two swipeable tabs, "used" and "expired", each backed by a
 * CouponHistoryFragment whose "type" argument is its tab index (0 or 1). initView binds the views
 * and fills the title bar first, then contentInflate builds the tabs, the fragments and a
 * FragmentPagerAdapter over them. Tab taps and page swipes are linked both ways, so the selected
 * tab and the visible page stay in step.
 */
package com.telrelix.huiservers.ui.center.coupon;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.BaseActivity;
import com.telrelix.huiservers.view.widget.EnhanceTabLayout;

import java.util.ArrayList;

/**
 * 优惠券历史记录
 * */
public class CouponHistoryActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    EnhanceTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Index i here matches mTitle[i]; the fragment at index i gets "type" i.
     */
    ArrayList<CouponHistoryFragment> mFragments = new ArrayList<CouponHistoryFragment>();
    String[] mTitle = null;

    CouponHistoryFragment currentFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_permit_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void initView() {
        // Must run before contentInflate, which uses tabLayout and viewpager; both stay null until
        // bound.
        ButterKnife.bind(this);
        findTitleViews();
        titleName.setText("历史记录");

        contentInflate();
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initFragment() {
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    private void contentInflate() {
        // The title count sets both the tab count and the page count; the index becomes the
        // fragment's type, which the fragment sends as request type "1" or "2".
        mTitle = new String[]{"已使用", "已过期"};
        for (int i = 0; i < mTitle.length; i++) {
            tabLayout.addTab(mTitle[i]);
        }
        for (int i = 0; i < mTitle.length; i++) {
            CouponHistoryFragment fragment = new CouponHistoryFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // getCount returns mTitle.length, so position is 0 or 1 and the modulo leaves it
                // unchanged.
                return mTitle[position % mTitle.length];
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position % mTitle.length);
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }
        });
        // A limit of 2 keeps both fragments alive, so swiping back does not destroy a page and
        // refetch its list.
        viewpager.setOffscreenPageLimit(mTitle.length);
        tabLayout.setupWithViewPager(viewpager);
        // Listens on the inner TabLayout returned by getTabLayout, so a swipe also moves the
        // selected tab indicator.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));


        currentFragment = mFragments.get(0);
    }
}
