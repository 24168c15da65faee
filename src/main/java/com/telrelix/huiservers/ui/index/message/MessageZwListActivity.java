/*
 * Hosts two tabs of voting messages. Each tab is a MessageZwListcommon whose "type" argument is
 * its tab index, and each receives the house and owner objects taken from the launching Intent.
 * The pager adapter serves the fragments from mFragments. Each page selection calls the fragment's
 * onTabSelectedRefresh, which is how the second tab gets its first load. The activity also listens
 * on the default EventBus for EventBusWorkOrderModel events and moves the pager when one arrives.
 */
package com.telrelix.huiservers.ui.index.message;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.EventBusWorkOrderModel;
import com.telrelix.huiservers.model.HouseBean;
import com.telrelix.huiservers.ui.base.BaseFragment;
import com.telrelix.huiservers.ui.base.CommonActivity;
import com.telrelix.huiservers.ui.index.government.model.ModelAuth;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageZwListActivity extends CommonActivity {


    TabLayout mTabLayout;
    ViewPager mViewPager;

    String[] mTitle = {"投票公告", "投票公示"};
    List<BaseFragment> mFragments = new ArrayList<>();
    MessageZwListcommon currentFragment;
    HouseBean modelhouse;
    ModelAuth owner_info;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration happens before super.onCreate and is balanced by unregister in onDestroy.
        // Without the unregister, the bus would keep a reference to the finished activity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dang_tab_list);

        back();
        title("消息中心");
        modelhouse= (HouseBean) getIntent().getSerializableExtra("modelhouse");
        owner_info= (ModelAuth) getIntent().getSerializableExtra("owner_info");
        // The loop index becomes the fragment type: 0 is the notice tab and 1 is the result tab.
        // The fragment uses the type to pick its endpoint and its detail screen.
        for (int i = 0; i < mTitle.length; i++) {
            MessageZwListcommon fragment = new MessageZwListcommon();

            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putSerializable("modelhouse",modelhouse);
            bundle.putSerializable("owner_info",owner_info);
            fragment.setArguments(bundle);

            mFragments.add(fragment);

        }
        mTabLayout = (TabLayout) findViewById(R.id.tl_tab);
        mViewPager = (ViewPager) findViewById(R.id.vp_pager);

        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                // The modulo keeps the lookup inside the two-entry arrays. getCount returns 2, so
                // the position is already in range.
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
        };
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 1 keeps the neighbouring tab's fragment alive, so with two tabs neither one
        // is torn down while the user switches between them.
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);
        // Set by hand because onPageSelected does not fire for the page that is shown first.
        currentFragment = (MessageZwListcommon) mFragments.get(0);
        mViewPager.setOnPageChangeListener(onPageChangeListener);

    }

    /**
     * Runs on the main thread, which the pager requires. Back types 0, 1 and 2 all request item 3,
     * other types are ignored, and a null event does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshLIst(EventBusWorkOrderModel event) {
        if (event != null) {
            if (event.getEvent_back_type() == 0) {
                mViewPager.setCurrentItem(3);
            } else if (event.getEvent_back_type() == 1 || event.getEvent_back_type() == 2) {
                 mViewPager.setCurrentItem(3);
            }
        }
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            MessageZwListcommon fragment = (MessageZwListcommon) mFragments.get(position);
            currentFragment = fragment;
            currentFragment.onTabSelectedRefresh(null);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
