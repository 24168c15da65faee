/*
 * Shows shop orders as five tabs over a ViewPager, with one list fragment per tab; the fragment is
 * told its tab index. onCreate registers with EventBus and sets the layout. It then reads the
 * starting tab from the "tab" intent extra, which defaults to 0, and builds the tabs and pager.
 * onDestroy unregisters from EventBus, so registration lasts for the activity's lifetime.
 */
package com.telrelix.huiservers.ui.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.pay.PayEvent;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.shop.event.OrderEvent;
import com.telrelix.huiservers.view.widget.EnhanceTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopOrderListActivityNew extends CommonActivity {

    EnhanceTabLayout tabLayout;


    ViewPager viewpager;
    /**
     * The five tab titles, in order: all, awaiting payment, awaiting receipt, completed,
     * cancelled. Their count also fixes the page count and the size of the fragment cache.
     */
    String[] mTitle = new String[]{"全部", "待付款", "待收货", "已完成", "已取消"};
    /**
     * Per-position cache filled lazily by getItem, so each tab index reuses one fragment instance.
     */
    ShopOrderListFragmentNew[] mFragments;
    int tabPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_my_shop_order_list);
        // ViewPager clamps this into the range 0..4, so an out-of-range extra lands on the nearest
        // tab.
        tabPosition = getIntent().getIntExtra("tab", 0);
       // Must follow setContentView, because initView looks views up by id.
       initView();
    }

    protected void initView() {
        initStatubar();
        back();
        title("商城订单");
        tabLayout = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        initTab();
    }

    /**
     * Setting only the light-status-bar flag asks for dark status-bar icons and replaces any other
     * system UI visibility flags.
     */
    public void initStatubar() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void back() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void title(String s) {
        ((TextView) findViewById(R.id.title)).setText(s);
    }

    private void initTab() {
        for (int i = 0; i < mTitle.length; i++) {
            tabLayout.addTab(mTitle[i]);
        }
        mFragments = new ShopOrderListFragmentNew[mTitle.length];

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is resumed;
        // the others stay at most started.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Creates the fragment for a position on first request and returns the cached one
                // after that. Example: position 2 yields newInstance(2) once.
                mFragments[position] = mFragments[position] == null ? ShopOrderListFragmentNew.newInstance(position) : mFragments[position];
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }


        });
        // The adapter has to be set first so the tab layout can link to pages that exist.
        tabLayout.setupWithViewPager(viewpager);
        // Keeps the selected tab of the inner TabLayout in step when the user swipes pages.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
        // Without an adapter this would do nothing, which is why it comes last.
        viewpager.setCurrentItem(tabPosition);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(final PayEvent payEvent) {
    }

    @Subscribe
    public void onEvent(OrderEvent orderEvent) {
    }

}
