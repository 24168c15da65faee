/*
 * Binds MyStoreFollowListActivity's left image, its LinearLayout container, an EnhanceTabLayout
 * and a ViewPager to views found in the layout by id, and clears them again in unbind. No click
 * listeners are attached, so unbinding only nulls fields.
 */
package com.telrelix.huiservers.ui.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.widget.EnhanceTabLayout;

public class MyStoreFollowListActivity_ViewBinding implements Unbinder {
    private MyStoreFollowListActivity target;

    /**
     * Searches from the window's decor view, so the layout must already be set before this runs.
     */
    public MyStoreFollowListActivity_ViewBinding(MyStoreFollowListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyStoreFollowListActivity_ViewBinding(MyStoreFollowListActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view's type differs.
        target.left = Utils.findRequiredViewAsType(
            source, R.id.left, "field 'left'", ImageView.class);
        target.linLeft = Utils.findRequiredViewAsType(
            source, R.id.lin_left, "field 'linLeft'", LinearLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(
            source, R.id.tl_tab, "field 'mTabLayout'", EnhanceTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(
            source, R.id.vp_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Clears target before nulling the fields, so a second unbind call throws instead of
        // running again.
        MyStoreFollowListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.left = null;
        target.linLeft = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
