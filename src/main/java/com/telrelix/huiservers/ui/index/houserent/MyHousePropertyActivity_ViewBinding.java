/*
 * Finds the tab layout and view pager in the property activity's view hierarchy and assigns them
 * to its fields; unbind clears both and may run only once.
 */
package com.telrelix.huiservers.ui.index.houserent;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.widget.EnhanceTabLayout;

public class MyHousePropertyActivity_ViewBinding implements Unbinder {
  private MyHousePropertyActivity target;

  public MyHousePropertyActivity_ViewBinding(MyHousePropertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyHousePropertyActivity_ViewBinding(MyHousePropertyActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an EnhanceTabLayout, so a layout mismatch
    // fails at bind time rather than as a later null.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", EnhanceTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyHousePropertyActivity target = this.target;
    // A second unbind throws, since target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewpager = null;
  }
}
