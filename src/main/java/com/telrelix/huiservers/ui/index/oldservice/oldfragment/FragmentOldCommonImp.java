package com.telrelix.huiservers.ui.index.oldservice.oldfragment;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.BaseFragment;

/**
 * Base of the tab fragments that load lazily: one layout with a detail form (ly_dang_ban) and a refreshable
 * list; isRefresh(status) is the hook a host calls to load a tab.
 */
public abstract class FragmentOldCommonImp extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_old_common;
    }

    public void isRefresh(String status) {
    }
}
