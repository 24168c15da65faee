/*
 * Binds the coupon list screen's tab layout and view pager to the activity's fields when
 * constructed, searching either a given root view or, by default, the window's decor view, and
 * sets them back to null in unbind.
 */
package com.telrelix.huiservers.ui.vip;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.widget.EnhanceTabLayout;

public class VipCouponListActivity_ViewBinding implements Unbinder {
    private VipCouponListActivity target;

    public VipCouponListActivity_ViewBinding(VipCouponListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VipCouponListActivity_ViewBinding(VipCouponListActivity target, View source) {
        this.target = target;

        // Throws if no view with this id exists or it has the wrong type; the quoted field name
        // appears in that error.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", EnhanceTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        VipCouponListActivity target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
    }
}
