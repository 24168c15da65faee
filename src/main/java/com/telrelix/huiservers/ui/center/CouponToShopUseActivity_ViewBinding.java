/*
 * Binds the views of a CouponToShopUseActivity layout to the activity's fields, sends clicks on
 * two of them to its onViewClicked method, and undoes all of this in unbind. The constructor finds
 * each required view by id under a source view and casts it to the field's type. If a view is
 * missing or has the wrong type, Utils throws an error naming the quoted field. The two clickable
 * views are also kept in this class's own fields so unbind can later remove their listeners.
 * unbind works once; a second call throws.
 */
package com.telrelix.huiservers.ui.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.MyListView;

public class CouponToShopUseActivity_ViewBinding implements Unbinder {
  private CouponToShopUseActivity target;

  private View linLeftView;
  private View tvCouponToshopUseStatusView;

  public CouponToShopUseActivity_ViewBinding(CouponToShopUseActivity target) {
    // Searches from the activity's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public CouponToShopUseActivity_ViewBinding(final CouponToShopUseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lin_left, "field 'linLeft' and method 'onViewClicked'");
    target.linLeft = Utils.castView(view, R.id.lin_left, "field 'linLeft'", LinearLayout.class);
    // Kept apart from target.linLeft so unbind can still reach the view after that field is
    // nulled.
    linLeftView = view;
    // A debouncing listener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvToshopuseTitle = Utils.findRequiredViewAsType(source, R.id.tv_toshopuse_title, "field 'tvToshopuseTitle'", TextView.class);
    target.tvHowManywhatCoupon = Utils.findRequiredViewAsType(source, R.id.tv_howManywhatCoupon, "field 'tvHowManywhatCoupon'", TextView.class);
    target.tvDiedDate = Utils.findRequiredViewAsType(source, R.id.tv_died_date, "field 'tvDiedDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_coupon_toshopUse_status, "field 'tvCouponToshopUseStatus' and method 'onViewClicked'");
    target.tvCouponToshopUseStatus = Utils.castView(view, R.id.tv_coupon_toshopUse_status, "field 'tvCouponToshopUseStatus'", TextView.class);
    tvCouponToshopUseStatusView = view;
    // Shares the same handler; onViewClicked receives the clicked view to tell the two sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listviewUse = Utils.findRequiredViewAsType(source, R.id.listview_use, "field 'listviewUse'", MyListView.class);
    target.ivToshopuseBg = Utils.findRequiredViewAsType(source, R.id.iv_toshopuse_bg, "field 'ivToshopuseBg'", ImageView.class);
    target.scrollViewDialog = Utils.findRequiredViewAsType(source, R.id.scrollViewDialog, "field 'scrollViewDialog'", ScrollView.class);
  }

  @Override
  public void unbind() {
    CouponToShopUseActivity target = this.target;
    // A null target marks an already-unbound instance.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linLeft = null;
    target.tvToshopuseTitle = null;
    target.tvHowManywhatCoupon = null;
    target.tvDiedDate = null;
    target.tvCouponToshopUseStatus = null;
    target.listviewUse = null;
    target.ivToshopuseBg = null;
    target.scrollViewDialog = null;

    // Removing listeners drops the anonymous handlers, which hold a reference to the activity.
    linLeftView.setOnClickListener(null);
    linLeftView = null;
    tvCouponToshopUseStatusView.setOnClickListener(null);
    tvCouponToshopUseStatusView = null;
  }
}
