/*
 * Hosts the real-time alarm view and the statistics view as two child fragments switched by a pair
 * of tab labels. A header lets the user choose a user, go back or bind a device. initData creates
 * both children and simulates a tap on the real-time tab, which styles the tabs and adds that
 * child to the data container; the statistics child is added on its first selection. refreshData,
 * called by MonitorMainActivity, chooses between the empty view and the content based on the
 * host's device list. A confirmed user pick stores the user, which getUser exposes, and asks both
 * children to reload.
 */
package com.telrelix.huiservers.monitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.monitor.bean.User;
import com.telrelix.huiservers.ui.base.MyFragment;

//监控信息
public class MonitorHomeFrag extends MyFragment implements View.OnClickListener {

    View emptyV;
    View contentV;

    TextView realTimeTx;
    TextView countTx;

    /**
     * Created once in initData and kept, so switching tabs reuses the same instances.
     */
    RealTimeAlarmFrag realTimeFrag;
    CountEventFrag countFrag;

    User user;
    TextView userTx;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        emptyV = view.findViewById(R.id.empty_v);
        contentV = view.findViewById(R.id.content);

        realTimeTx = view.findViewById(R.id.realtime);
        countTx = view.findViewById(R.id.count);
        realTimeTx.setOnClickListener(this);
        countTx.setOnClickListener(this);

        userTx = view.findViewById(R.id.user);
        userTx.setOnClickListener(this);
        view.findViewById(R.id.back).setOnClickListener(this);
        view.findViewById(R.id.bind).setOnClickListener(this);
    }

    //获取设备
    public void refreshData() {
        // Skipped until the fragment is attached, since the host's request may finish before this
        // fragment is added.
        if (!isAdded()) return;
        MonitorMainActivity mainActivity = (MonitorMainActivity) getActivity();
        // Null means no device list has been loaded yet, so the views stay as the layout set them.
        if (mainActivity.getDeviceDataList() == null) {
            return;
        }

        if (mainActivity.getDeviceDataList().isEmpty()) {
            emptyV.setVisibility(View.VISIBLE);
            contentV.setVisibility(View.GONE);
        } else {
            emptyV.setVisibility(View.GONE);
            contentV.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        realTimeFrag = new RealTimeAlarmFrag();
        countFrag = new CountEventFrag();
        // performClick runs onClick for the real-time tab, so the first child is shown through the
        // same path as a user tap.
        realTimeTx.performClick();
    }

    /**
     * Hides every other child, adds the chosen one to the data container on first use, and shows
     * it if hidden, all in one transaction. Children are hidden rather than removed, so each one
     * keeps its views between switches.
     */
    public void showFrag(Fragment showF) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment f : fm.getFragments()) {
            if (f != showF) {
                ft.hide(f);
            }
        }
        if (!showF.isAdded()) {
            ft.add(R.id.data_v, showF);
        }
        if (showF.isHidden()) {
            ft.show(showF);
        }
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        if (isFast()) return;
        if (v.getId() == R.id.back) {
            getActivity().finish();
        }
        if (v.getId() == R.id.user) {
            Intent intent = new Intent();
            intent.setClass(mContext, UserListActivity.class);
            startActivityForResult(intent, 100);
        }
        if (v.getId() == R.id.bind) {
            Intent intent = new Intent();
            intent.setClass(mContext, SelDeviceModelActivity.class);
            startActivity(intent);
        }
        if (v.getId() == R.id.realtime) {
            // The selected tab gets the orange shape with white text and the other turns
            // transparent with orange text; the count branch mirrors this.
            realTimeTx.setBackground(ContextCompat.getDrawable(mContext, R.drawable.allshape_orange));
            countTx.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            realTimeTx.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            countTx.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            showFrag(realTimeFrag);
        }
        if (v.getId() == R.id.count) {
            countTx.setBackground(ContextCompat.getDrawable(mContext, R.drawable.allshape_orange));
            realTimeTx.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
            countTx.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            realTimeTx.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            showFrag(countFrag);
        }

    }

    /**
     * Returns the user picked in the user list, or null before any pick.
     */
    public User getUser() {
        return user;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the user list launched from onClick; other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            user = (User) data.getSerializableExtra("user");
            userTx.setText(user.getName());
            //实时报警刷新数据
            realTimeFrag.getData(1);
            //统计信息刷新数据
            countFrag.getData();

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_monitor_home;
    }
}
