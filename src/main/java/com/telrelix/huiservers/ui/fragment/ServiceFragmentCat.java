package com.telrelix.huiservers.ui.fragment;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyFragment;

/**
 * Plain navigation target: the service home's content, given "is_platform" ("1" the platform's own
 * services, "2" the services page of the mall).
 */
public class ServiceFragmentCat extends MyFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_cat;
    }
}
