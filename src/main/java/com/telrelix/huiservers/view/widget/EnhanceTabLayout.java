/*
 * Holds a Material TabLayout: tabs added by title, and the tabs follow a ViewPager.
 */
package com.telrelix.huiservers.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public class EnhanceTabLayout extends FrameLayout {

    /**
     * The only child, filling this frame. Callers reach it through getTabLayout for anything not
     * wrapped here.
     */
    private final TabLayout mTabLayout;

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTabLayout = new TabLayout(context);
        addView(mTabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addTab(String title) {
        mTabLayout.addTab(mTabLayout.newTab().setText(title));
    }

    /**
     * 关联 ViewPager：选项卡取 ViewPager 的页标题，选中项随翻页同步
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // TabLayout clears the tabs added with addTab and builds one tab per pager page, titled
        // from the adapter's getPageTitle.
        mTabLayout.setupWithViewPager(viewPager);
    }

    public TabLayout getTabLayout() {
        return mTabLayout;
    }
}
