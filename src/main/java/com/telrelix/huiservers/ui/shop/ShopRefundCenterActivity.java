/*
 * Shows the refund and after-sales center as one tab strip over a pager, with one list page per
 * entry in mTitle. Each page is a ShopRefundListFragment that is created the first time its
 * position is asked for and then reused. The activity listens on the default EventBus from
 * onCreate until onDestroy. Any RefundOrder event posted in that window switches the pager to the
 * second page.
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
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.shop.bean.RefundOrder;
import com.telrelix.huiservers.view.widget.EnhanceTabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShopRefundCenterActivity extends CommonActivity {

    EnhanceTabLayout tabLayout;
    ViewPager viewpager;

    /**
     * The length of this array sets the number of tabs, the size of the fragment cache and the
     * adapter's page count, so adding a title adds a page.
     */
    String[] mTitle = new String[]{
            "售后申请", "处理中", "已完成"
    };

    /**
     * Fragment cache indexed by pager position; it is allocated in initTab and filled lazily by
     * the adapter's getItem.
     */
    ShopRefundListFragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so events reach onEvent only
        // while the activity exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_tab_pager);
        initStatubar();
        back();
        title("退款/售后中心");
        tabLayout = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        initTab();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(RefundOrder order) {
        // The event's content is ignored; any RefundOrder selects index 1, the second tab.
        viewpager.setCurrentItem(1);
    }

    public void initStatubar() {
        // 处理沉浸式状态栏，白底黑字
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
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
    public void title(String titleStr) {
        TextView title = findViewById(R.id.title);
        title.setText(titleStr);
    }

    /***
     * 初始化tab，viewpager
     */
    private void initTab() {
        for (int i = 0; i < mTitle.length; i++) {
            tabLayout.addTab(mTitle[i]);
        }
        // The cache must exist before setAdapter, because the pager can call getItem while the
        // adapter is being attached.
        mFragments = new ShopRefundListFragment[mTitle.length];
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                if (mFragments[position] == null) {
                    // The fragment receives its position as a string, so the first tab gets "0"
                    // and the last gets "2".
                    mFragments[position] = ShopRefundListFragment.newInstance(String.valueOf(position));
                }
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle[position];
            }

        });

        tabLayout.setupWithViewPager(viewpager);
        // This listener updates the TabLayout returned by getTabLayout as pages change, in
        // addition to the link made just above.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
    }

}
