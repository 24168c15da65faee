/*
 * Binds thirteen views of the MyWristbandsActivity layout to that activity's fields by resource
 * id, and clears them again on unbind. A constructor looks up each view under a root view and
 * stores it in the activity. unbind may run once, after binding. It nulls the same fields so the
 * activity stops holding the views.
 */
package com.telrelix.huiservers.ui.index.oldservice;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class MyWristbandsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind call fail.
   */
  private MyWristbandsActivity target;

  public MyWristbandsActivity_ViewBinding(MyWristbandsActivity target) {
    // Searches the whole window through its decor view, so the activity must have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyWristbandsActivity_ViewBinding(MyWristbandsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class.
    // The quoted field name goes into that error, so a layout change breaks here rather than
    // later.
    target.rl_bottom_layout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'rl_bottom_layout'", RelativeLayout.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mWebView'", WebView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvLastTime = Utils.findRequiredViewAsType(source, R.id.tv_last_time, "field 'tvLastTime'", TextView.class);
    // tvBattery is bound as an ImageView, not a TextView.
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", ImageView.class);
    target.tvBatteryPercent = Utils.findRequiredViewAsType(source, R.id.tv_battery_percent, "field 'tvBatteryPercent'", TextView.class);
    target.llRefresh = Utils.findRequiredViewAsType(source, R.id.ll_refresh, "field 'llRefresh'", LinearLayout.class);
    target.llTitleLayout = Utils.findRequiredViewAsType(source, R.id.ll_title_layout, "field 'llTitleLayout'", LinearLayout.class);
    target.flFootprint = Utils.findRequiredViewAsType(source, R.id.fl_footprint, "field 'flFootprint'", FrameLayout.class);
    target.flFootCount = Utils.findRequiredViewAsType(source, R.id.fl_foot_count, "field 'flFootCount'", FrameLayout.class);
    target.flHeartCount = Utils.findRequiredViewAsType(source, R.id.fl_heart_count, "field 'flHeartCount'", FrameLayout.class);
    target.flHeartPresure = Utils.findRequiredViewAsType(source, R.id.fl_heart_presure, "field 'flHeartPresure'", FrameLayout.class);
    target.flMore = Utils.findRequiredViewAsType(source, R.id.fl_more, "field 'flMore'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyWristbandsActivity target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_bottom_layout = null;
    target.mWebView = null;
    target.tvLocation = null;
    target.tvLastTime = null;
    target.tvBattery = null;
    target.tvBatteryPercent = null;
    target.llRefresh = null;
    target.llTitleLayout = null;
    target.flFootprint = null;
    target.flFootCount = null;
    target.flHeartCount = null;
    target.flHeartPresure = null;
    target.flMore = null;
  }
}
