/*
 * Wires views from a refund-application screen layout into the activity's view fields, and later
 * clears them. Construction looks up every required view once, by resource id, under a root view
 * and stores each into the matching field on the activity. A later call to unbind drops the stored
 * activity and nulls those same fields, and can only be done once.
 */
package com.telrelix.huiservers.ui.servicenew1;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ServiceRefundApplyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private ServiceRefundApplyActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public ServiceRefundApplyActivity_ViewBinding(ServiceRefundApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the id under source and casts it to the given class; the quoted string names
   * the field in the exception thrown when the view is absent or of the wrong type.
   */
  public ServiceRefundApplyActivity_ViewBinding(ServiceRefundApplyActivity target, View source) {
    this.target = target;

    target.tvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'tvServiceName'", TextView.class);
    target.lyServiceName = Utils.findRequiredViewAsType(source, R.id.ly_service_name, "field 'lyServiceName'", LinearLayout.class);
    target.tvServiceMerchant = Utils.findRequiredViewAsType(source, R.id.tv_service_merchant, "field 'tvServiceMerchant'", TextView.class);
    target.lyServiceMerchant = Utils.findRequiredViewAsType(source, R.id.ly_service_merchant, "field 'lyServiceMerchant'", LinearLayout.class);
    target.tvServiceNum = Utils.findRequiredViewAsType(source, R.id.tv_service_num, "field 'tvServiceNum'", TextView.class);
    target.lyRefundNum = Utils.findRequiredViewAsType(source, R.id.ly_refund_num, "field 'lyRefundNum'", LinearLayout.class);
    target.tvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'tvRefundPrice'", TextView.class);
    target.lyRefundPrice = Utils.findRequiredViewAsType(source, R.id.ly_refund_price, "field 'lyRefundPrice'", LinearLayout.class);
    target.tvServiceAccount = Utils.findRequiredViewAsType(source, R.id.tv_service_account, "field 'tvServiceAccount'", TextView.class);
    target.lyRefundAccount = Utils.findRequiredViewAsType(source, R.id.ly_refund_account, "field 'lyRefundAccount'", LinearLayout.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
    target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ServiceRefundApplyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    target.tvServiceName = null;
    target.lyServiceName = null;
    target.tvServiceMerchant = null;
    target.lyServiceMerchant = null;
    target.tvServiceNum = null;
    target.lyRefundNum = null;
    target.tvRefundPrice = null;
    target.lyRefundPrice = null;
    target.tvServiceAccount = null;
    target.lyRefundAccount = null;
    target.idFlowlayout = null;
    target.tvBtn = null;
    target.flBottom = null;
  }
}
