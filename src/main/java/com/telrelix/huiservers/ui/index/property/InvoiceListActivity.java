/*
 * Hosts a two-tab invoice center. A ViewPager holds one FragmentInvoice per title, and each
 * fragment gets an int "type" argument equal to its tab index (0 for the records tab, 1 for the
 * header tab). The TabLayout takes its titles from the adapter. When a page is selected, the
 * fragment for that page is stored as current and asked to refresh through
 * onTabSelectedRefresh(null).
 */
package com.telrelix.huiservers.ui.index.property;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.BaseFragment;
import com.telrelix.huiservers.ui.base.CommonActivity;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListActivity extends CommonActivity {
    TabLayout mTabLayout;
    ViewPager mViewPager;
    /**
     * The length of this array sets the page count, the number of fragments created and the range
     * of "type" values they receive.
     */
    String[] mTitle = {"开票记录","抬头管理"};
    private List<BaseFragment> mFragments;
    private FragmentInvoice currentFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_tab_list);
        back();
        title("发票中心");
        mFragments = new ArrayList<>();
        mTabLayout = (TabLayout)findViewById(R.id.tl_tab);
        mViewPager = (ViewPager)findViewById(R.id.vp_pager);
        // Fragments are created once, and the adapter returns these instances instead of building
        // new ones; instances restored by the fragment manager replace them in the list.
        for (int i = 0;i<mTitle.length;i++){
            FragmentInvoice fragmentInvoice = new FragmentInvoice();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragmentInvoice.setArguments(bundle);
            mFragments.add(fragmentInvoice);
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // getCount returns mTitle.length, so positions stay below it and the modulo leaves
                // them unchanged.
                return mTitle[position%mTitle.length];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object fragment = super.instantiateItem(container, position);
                // The fragment the manager returns, possibly one restored from saved state,
                // replaces the list entry. This keeps the list pointing at the fragments actually
                // on screen; the cast requires every page to be a BaseFragment.
                mFragments.set(position, (BaseFragment) fragment);
                return fragment;
            }

            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position%mTitle.length);
            }

            @Override
            public int getCount() {
                return mTitle.length;
            }
        });
        // With two tabs, a limit of 1 keeps both fragments attached while either page is showing.
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);
        currentFragment = (FragmentInvoice) mFragments.get(0);
        mViewPager.setOnPageChangeListener(onPageChangeListener);
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The cast holds because each list slot starts as a FragmentInvoice and is only
            // replaced by the fragment the adapter created for that position.
            FragmentInvoice fragment = (FragmentInvoice) mFragments.get(position);
            currentFragment = fragment;
            currentFragment.onTabSelectedRefresh(null);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
