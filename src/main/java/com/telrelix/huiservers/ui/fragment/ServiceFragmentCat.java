package com.telrelix.huiservers.ui.fragment;

import android.os.Bundle;
import android.view.View;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.BaseFragment;

/**
 * Plain page of the service home: the categories of services (own platform when the argument
 * "is_platform" is "1").
 */
public class ServiceFragmentCat extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_cat;
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
