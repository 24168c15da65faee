/*
 * Shows three FragmentZuzhi pages in a ViewPager with tabs. Each page gets a "type" argument equal
 * to its index in mTitle: 0, 1 or 2. The fragments are made once in onCreate and kept in
 * mFragments, and the pager adapter hands them out by position. Selecting a page calls
 * onTabSelectedRefresh on that page's fragment.
 */
package com.telrelix.huiservers.ui.index.dang;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.view.widget.EnhanceTabLayout;

import java.util.ArrayList;
import java.util.List;

/** 党组织简介: three FragmentZuzhi tabs (type 0 organisation, 1 leadership group, 2 party groups). */
public class DangZzListActivity extends CommonActivity {

    /**
     * The order of the titles sets both the tab labels and the type numbers given to the
     * fragments.
     */
    String[] mTitle = {"组织简介", "领导班子", "党小组"};
    private List<FragmentZuzhi> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_pager);
        back();
        title("党组织简介");
        // The loop runs over mTitle.length, so mFragments has one fragment per title, and index i
        // matches title i.
        for (int i = 0; i < mTitle.length; i++) {
            FragmentZuzhi fragment = new FragmentZuzhi();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragment.setArguments(bundle);
            mFragments.add(fragment);
        }
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle[position];
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from mTitle, which has the same length as mFragments, so getItem
                // never goes past the list.
                return mTitle.length;
            }
        });
        // With three pages, a limit of 2 keeps every page alive, so switching tabs does not
        // recreate a fragment.
        viewPager.setOffscreenPageLimit(2);
        ((EnhanceTabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // It uses the kept fragment instance, the same one getItem returned.
                mFragments.get(position).onTabSelectedRefresh(null);
            }
        });
    }
}
