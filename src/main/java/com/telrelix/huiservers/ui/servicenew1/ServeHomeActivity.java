/*
 * Hosts a single category fragment and forwards the launching intent's "is_platform" string to it
 * through the fragment's arguments. The base activity's hooks are overridden only for the layout,
 * the fragment container id and view setup; the rest are left empty.
 */
package com.telrelix.huiservers.ui.servicenew1;

import android.os.Bundle;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.BaseActivity;
import com.telrelix.huiservers.ui.fragment.ServiceFragmentCat;

public class ServeHomeActivity extends BaseActivity {

    ServiceFragmentCat serveFragment;
    private String is_platform = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the flag already holds during the base class's creation.
        isStatusBar = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_service_index;
    }

    @Override
    protected void initIntentData() {

    }

    @Override
    protected void initView() {
        // getStringExtra returns null when the extra is absent, replacing the "" default, and that
        // null is what goes into the bundle.
        is_platform = getIntent().getStringExtra("is_platform");
        serveFragment = new ServiceFragmentCat();
        Bundle bundle = new Bundle();
        bundle.putString("is_platform", is_platform);
        serveFragment.setArguments(bundle);
        switchFragmentNoBack(serveFragment);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initFragment() {

    }

    @Override
    protected int getFragmentCotainerId() {
        return R.id.fl_container;
    }

}
