/*
 * Links the activity's tabLayout and viewpager fields to the views with ids tablayout and
 * viewpager, failing if either view is missing or has the wrong type. unbind nulls both fields and
 * drops the activity reference.
 */
package com.telrelix.huiservers.ui.center.coupon;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.widget.EnhanceTabLayout;

public class CouponHistoryActivity_ViewBinding implements Unbinder {
  private CouponHistoryActivity target;

  public CouponHistoryActivity_ViewBinding(CouponHistoryActivity target) {
    // Uses the window's decor view as the root to search for the two views.
    this(target, target.getWindow().getDecorView());
  }

  public CouponHistoryActivity_ViewBinding(CouponHistoryActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", EnhanceTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CouponHistoryActivity target = this.target;
    // A second unbind call throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
