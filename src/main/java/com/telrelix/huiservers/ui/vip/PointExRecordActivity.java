/*
 * Shows the points-mall exchange history as two swipeable tabs, one for items waiting to be picked
 * up and one for items already exchanged. onCreate sets the layout and wires Back and the title.
 * initTab then adds a tab for each title and attaches a pager whose pages are
 * PointExRecordFragment instances created by position.
 */
package com.telrelix.huiservers.ui.vip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.base.MyFragment;
import com.telrelix.huiservers.view.widget.EnhanceTabLayout;

/**
 * 积分超市 兑换记录
 */
public class PointExRecordActivity extends CommonActivity {

    EnhanceTabLayout tabLayout;
    ViewPager viewpager;
    /**
     * The titles fix both the tab count and each page index handed to the fragment: 0 for waiting
     * pickup, 1 for exchanged.
     */
    String[] mTitle = {"待取货", "已兑换"};
    /**
     * Sized in initTab to mTitle.length and filled lazily, one fragment per position.
     */
    MyFragment[] mFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        back();
        title("兑换记录");
        tabLayout = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        initTab();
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
    public void title(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    private void initTab() {
        for (int i = 0; i < mTitle.length; i++) {
            tabLayout.addTab(mTitle[i]);
        }

        mFragments = new MyFragment[mTitle.length];
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen reach the resumed
        // state.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle[position];
            }

            @Override
            public Fragment getItem(int position) {
                // When the adapter asks for a position again, the cached fragment for that
                // position is returned instead of a new one.
                if (mFragments[position] == null) {
                    mFragments[position] = PointExRecordFragment.newInstance(position);
                }
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }
        });
        //viewpager关联TabLayout
        tabLayout.setupWithViewPager(viewpager);
        // 滑动翻页时同步选项卡
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
    }
}
