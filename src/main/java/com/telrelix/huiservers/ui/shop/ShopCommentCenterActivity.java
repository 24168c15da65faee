/*
 * Shows a two-tab review centre, pending reviews and written reviews, on a ViewPager. initTab adds
 * the tabs, builds a FragmentStatePagerAdapter that creates each tab's fragment on first request
 * and keeps it in mFragments, and links the tab layout and pager in both directions. back() and
 * title() need views with the ids back and title in the layout.
 */
package com.telrelix.huiservers.ui.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyFragment;
import com.telrelix.huiservers.view.widget.EnhanceTabLayout;

public class ShopCommentCenterActivity extends AppCompatActivity {

    EnhanceTabLayout tabLayout;
    ViewPager viewpager;
    MyFragment[] mFragments;
    /**
     * The tab count and order come from this array: position 0 is the pending-review list and
     * position 1 is the written-review list.
     */
    String[] mTitle = {"待评价", "已评价"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        back();
        title("评价中心");
        tabLayout = findViewById(R.id.tablayout);
        viewpager = findViewById(R.id.viewpager);
        initTab();
    }

    public void back() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void title(String str) {
        TextView title = findViewById(R.id.title);
        title.setText(str);
    }
    private void initTab() {
        for (int i = 0; i < mTitle.length; i++) {
            tabLayout.addTab(mTitle[i]);
        }
        mFragments = new MyFragment[mTitle.length];
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page's fragment is resumed.
        viewpager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle[position];
            }

            @Override
            public Fragment getItem(int position) {
                // A fragment is made only the first time its position is requested and is then
                // returned from the array; a position other than 0 or 1 would return null.
                if (mFragments[position] == null) {
                    if(position==0) {
                        mFragments[position] =  ShopCommentOrderListFragment.newInstance();
                    }
                    if(position==1) {
                        mFragments[position] =  ShopCommentListFragment.newInstance();
                    }
                }
                return mFragments[position];
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }
        });
        // setupWithViewPager moves the pager when a tab is tapped, and the page-change listener
        // moves the tab when the pager is swiped.
        tabLayout.setupWithViewPager(viewpager);
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout.getTabLayout()));
    }
}
