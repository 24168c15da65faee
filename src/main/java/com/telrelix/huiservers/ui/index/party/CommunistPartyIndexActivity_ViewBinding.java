/*
 * Connects a CommunistPartyIndexActivity to its tab layout and view pager. The constructor finds
 * each view by id under the given root (or under the activity's window decor view) and stores it
 * in the activity's field. unbind() nulls those fields and drops the activity reference.
 */
package com.telrelix.huiservers.ui.index.party;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.widget.EnhanceTabLayout;

public class CommunistPartyIndexActivity_ViewBinding implements Unbinder {
    private CommunistPartyIndexActivity target;

    public CommunistPartyIndexActivity_ViewBinding(CommunistPartyIndexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommunistPartyIndexActivity_ViewBinding(CommunistPartyIndexActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", EnhanceTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        CommunistPartyIndexActivity target = this.target;
        // Clearing target first makes a second unbind() fail here instead of touching the activity
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
    }
}
