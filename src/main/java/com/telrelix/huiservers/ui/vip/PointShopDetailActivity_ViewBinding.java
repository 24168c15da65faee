/*
 * Connects PointShopDetailActivity's seven annotated view fields to views in its layout and clears
 * them again. Every lookup fails with the field's name in the message when the view is missing.
 * The one-argument constructor searches the activity's decor view.
 */
package com.telrelix.huiservers.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class PointShopDetailActivity_ViewBinding implements Unbinder {
  private PointShopDetailActivity target;

  @UiThread
  public PointShopDetailActivity_ViewBinding(PointShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointShopDetailActivity_ViewBinding(PointShopDetailActivity target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mLinTitle = Utils.findRequiredView(source, R.id.lin_title, "field 'mLinTitle'");
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'mViewTitleLine'");
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.left, "field 'mLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointShopDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.mStatusBar = null;
    target.mLinTitle = null;
    target.mViewTitleLine = null;
    target.mTitleName = null;
    target.titleBar = null;
    target.mLeft = null;
  }
}
