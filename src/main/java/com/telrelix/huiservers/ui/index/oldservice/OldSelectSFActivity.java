/*
 * Shows a screen offering two identity choices, each of which opens AddOldRZUserActivity with a
 * different "old_type" extra. The activity registers itself on the default EventBus while it
 * exists. Any ModelEventOld posted during that time closes it. This lets a later screen in the
 * flow dismiss the chooser as well.
 */
package com.telrelix.huiservers.ui.index.oldservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelEventOld;
import com.telrelix.huiservers.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 老人中心选择身份页面
 */

public class OldSelectSFActivity extends BaseActivity {

    private LinearLayout ly_pt_old, ly_lgj_old;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_select_old_sf;
    }

    @Override
    protected void initView() {
        findTitleViews();
        titleName.setText("选择身份");
        ly_pt_old = findViewById(R.id.ly_pt_old);
        ly_lgj_old = findViewById(R.id.ly_lgj_old);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initListener() {
        ly_pt_old.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OldSelectSFActivity.this, AddOldRZUserActivity.class);
                // The only difference between the two click handlers is this value: "2" here and
                // "1" in the handler below.
                intent.putExtra("old_type", "2");
                startActivity(intent);
            }
        });
        ly_lgj_old.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OldSelectSFActivity.this, AddOldRZUserActivity.class);
                intent.putExtra("old_type", "1");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected int getFragmentCotainerId() {
        // Returns 0 because initFragment adds no fragments, so no fragment container is used.
        return 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy, so the bus does not keep calling or holding a
        // destroyed activity.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The event's content is ignored, and receiving it always finishes this screen. MAIN delivery
     * runs finish() on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(ModelEventOld eventOld) {
        finish();
    }
}
