/*
 * Connects a refund-result screen's activity to its layout by looking up eighteen views by
 * resource ID and storing each in a field of the activity, then later clearing those fields. The
 * constructor fills every field at once, so the layout must already be in place when it runs.
 * Unbind then nulls the same fields. It can run only once, because the cleared target marks the
 * binding as spent.
 */
package com.telrelix.huiservers.ui.servicenew1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class ServiceRefundApplyResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. It is non-null from construction until unbind, and
   * null afterwards.
   */
  private ServiceRefundApplyResultActivity target;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public ServiceRefundApplyResultActivity_ViewBinding(ServiceRefundApplyResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any given root view. This lets the caller limit the search to one subtree
   * instead of the whole window.
   */
  public ServiceRefundApplyResultActivity_ViewBinding(ServiceRefundApplyResultActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing view or one of the wrong class throws, and the quoted
    // field name goes into that error message.
    target.ivStatusImg = Utils.findRequiredViewAsType(source, R.id.iv_status_img, "field 'ivStatusImg'", ImageView.class);
    target.tvStatusTxt = Utils.findRequiredViewAsType(source, R.id.tv_status_txt, "field 'tvStatusTxt'", TextView.class);
    target.tvStatusSubTxt = Utils.findRequiredViewAsType(source, R.id.tv_status_sub_txt, "field 'tvStatusSubTxt'", TextView.class);
    target.tvServiceContent = Utils.findRequiredViewAsType(source, R.id.tv_service_content, "field 'tvServiceContent'", TextView.class);
    target.lyServiceContent = Utils.findRequiredViewAsType(source, R.id.ly_service_content, "field 'lyServiceContent'", LinearLayout.class);
    target.tvServiceMerchant = Utils.findRequiredViewAsType(source, R.id.tv_service_merchant, "field 'tvServiceMerchant'", TextView.class);
    target.lyServiceMerchant = Utils.findRequiredViewAsType(source, R.id.ly_service_merchant, "field 'lyServiceMerchant'", LinearLayout.class);
    target.tvServiceRefundNumber = Utils.findRequiredViewAsType(source, R.id.tv_service_refund_number, "field 'tvServiceRefundNumber'", TextView.class);
    target.lyServiceRefundNumber = Utils.findRequiredViewAsType(source, R.id.ly_service_refund_number, "field 'lyServiceRefundNumber'", LinearLayout.class);
    target.llServiceContentContainer = Utils.findRequiredViewAsType(source, R.id.ll_service_content_container, "field 'llServiceContentContainer'", LinearLayout.class);
    target.tvPriceTag = Utils.findRequiredViewAsType(source, R.id.tv_price_tag, "field 'tvPriceTag'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.lyPrice = Utils.findRequiredViewAsType(source, R.id.ly_price, "field 'lyPrice'", LinearLayout.class);
    target.tvRefundAccountType = Utils.findRequiredViewAsType(source, R.id.tv_refund_account_type, "field 'tvRefundAccountType'", TextView.class);
    target.lyRefundAccount = Utils.findRequiredViewAsType(source, R.id.ly_refund_account, "field 'lyRefundAccount'", LinearLayout.class);
    target.tvRefundReasonContent = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason_content, "field 'tvRefundReasonContent'", TextView.class);
    target.lyRefundReason = Utils.findRequiredViewAsType(source, R.id.ly_refund_reason, "field 'lyRefundReason'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so the field can be cleared first while the views are still
    // reachable here.
    ServiceRefundApplyResultActivity target = this.target;
    // A second unbind call finds the target already null and fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to the views, in the same set and
    // order they were bound.
    target.ivStatusImg = null;
    target.tvStatusTxt = null;
    target.tvStatusSubTxt = null;
    target.tvServiceContent = null;
    target.lyServiceContent = null;
    target.tvServiceMerchant = null;
    target.lyServiceMerchant = null;
    target.tvServiceRefundNumber = null;
    target.lyServiceRefundNumber = null;
    target.llServiceContentContainer = null;
    target.tvPriceTag = null;
    target.tvPrice = null;
    target.lyPrice = null;
    target.tvRefundAccountType = null;
    target.lyRefundAccount = null;
    target.tvRefundReasonContent = null;
    target.lyRefundReason = null;
    target.llRoot = null;
  }
}
