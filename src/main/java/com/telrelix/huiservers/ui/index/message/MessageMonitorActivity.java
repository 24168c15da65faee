/*
 * Shows two swipeable pages of monitor message lists, with two text views above them acting as tab
 * buttons. initView builds one list fragment per mTitle entry, passing its index as the "type"
 * argument, and gives them to a ViewPager. Swiping restyles the buttons through changeState, and
 * tapping a button moves the pager, which fires the same restyling.
 */
package com.telrelix.huiservers.ui.index.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.BaseFragment;
import com.telrelix.huiservers.ui.base.MyActivity;

import java.util.ArrayList;
import java.util.List;

public class MessageMonitorActivity extends MyActivity {

    List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Only the length of this array is used here: it fixes the page count at two, and each page
     * index, 0 or 1, is also that fragment's "type" argument.
     */
    String[] mTitle = {"未处理", "已处理"};
    TextView unDealTx;
    TextView dealTx;
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        back();
        title("安全监护警报");
        // Page-change callbacks do not cover the first page shown, so the first tab is highlighted
        // here; this dereferences the text views, so initView must already have assigned them.
        changeState(0);
    }

    @Override
    protected void initView() {
        super.initView();
        unDealTx = findViewById(R.id.un_deal);
        dealTx = findViewById(R.id.done);
        unDealTx.setOnClickListener(this);
        dealTx.setOnClickListener(this);
        mViewPager = findViewById(R.id.vp_pager);
        for (int i = 0; i < mTitle.length; i++) {
            MonitorMsgListFrament monitorMsgListFrament = new MonitorMsgListFrament();
            Bundle arg = new Bundle();
            arg.putInt("type", i);
            monitorMsgListFrament.setArguments(arg);
            mFragments.add(monitorMsgListFrament);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                changeState(position);
            }
        });
        // With this behavior only the page on screen is resumed; the neighbouring fragment is kept
        // no further than started.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances, so position 0 is the type 0 list and position 1
                // the type 1 list.
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_message_hardware;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.un_deal) {
            mViewPager.setCurrentItem(0);
        }
        if (view.getId() == R.id.done) {
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Position 0 gives the first tab the orange shape and white text and the second a transparent
     * background with orange text; position 1 swaps them; any other position leaves both
     * unchanged.
     */
    private void changeState(int position) {
        if (position == 0) {
            unDealTx.setBackground(ContextCompat.getDrawable(mContext, R.drawable.allshape_orange));
            dealTx.setBackgroundColor(getColor(R.color.transparent));
            unDealTx.setTextColor(getColor(R.color.white));
            dealTx.setTextColor(getColor(R.color.orange));
        } else if (position == 1) {
            dealTx.setBackground(ContextCompat.getDrawable(mContext, R.drawable.allshape_orange));
            unDealTx.setBackgroundColor(getColor(R.color.transparent));
            unDealTx.setTextColor(getColor(R.color.orange));
            dealTx.setTextColor(getColor(R.color.white));
        }
    }
}
