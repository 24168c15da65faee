/*
 * Binds the views of ShopOrderDetailActivityDfk's layout into that activity's fields and later
 * clears them. The constructor looks up each view by resource id under a source view, which
 * defaults to the activity window's decor view, and writes it straight into a target field.
 * unbind() sets the same 37 fields back to null and forgets the target. Build the binding only
 * after the activity's layout is in place, and call unbind() at most once.
 */
package com.telrelix.huiservers.ui.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.MyListView;

/**
 * Holds the activity between construction and unbind(). A null target marks the binding as already
 * released.
 */
public class ShopOrderDetailActivityDfk_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind(). A second unbind() sees null and
   * throws.
   */
  private ShopOrderDetailActivityDfk target;

  /**
   * Activity form: it searches the whole window decor view. This works only after setContentView
   * has run; otherwise the first required lookup fails.
   */
  public ShopOrderDetailActivityDfk_ViewBinding(ShopOrderDetailActivityDfk target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if its id is not found under source, and the quoted
   * "field '...'" text names the field in that message. The AsType variants also fail when the
   * view is not an instance of the given class. Because the fields are assigned directly, they
   * must be visible to this class in the same package.
   */
  public ShopOrderDetailActivityDfk_ViewBinding(ShopOrderDetailActivityDfk target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    // Plain findRequiredView does no class check, so the status bar, title bar, title line and the
    // *V row views are held as generic View objects.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.mLinTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'mLinTitle'", LinearLayout.class);
    target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.left, "field 'mLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'mViewTitleLine'");
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStatusInfo = Utils.findRequiredViewAsType(source, R.id.tv_status_info, "field 'mTvStatusInfo'", TextView.class);
    target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
    target.mTvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'mTvOrderPhone'", TextView.class);
    target.mTvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'mTvOrderAddress'", TextView.class);
    // The list must be inflated as the app's own MyListView. A plain ListView under this id would
    // fail the type check.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", MyListView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvXiadanTime = Utils.findRequiredViewAsType(source, R.id.tv_xiadan_time, "field 'mTvXiadanTime'", TextView.class);
    // Each *V view here is a whole row container kept as a plain View, while liftTime, liftAddress
    // and expressno hold the TextViews inside those rows.
    target.sendTimeV = Utils.findRequiredView(source, R.id.send_timev, "field 'sendTimeV'");
    target.liftTimeV = Utils.findRequiredView(source, R.id.lift_timev, "field 'liftTimeV'");
    target.liftTime = Utils.findRequiredViewAsType(source, R.id.lift_time, "field 'liftTime'", TextView.class);
    target.liftAddressV = Utils.findRequiredView(source, R.id.lift_addressv, "field 'liftAddressV'");
    target.liftAddress = Utils.findRequiredViewAsType(source, R.id.lift_address, "field 'liftAddress'", TextView.class);
    target.expressV = Utils.findRequiredView(source, R.id.express_nov, "field 'expressV'");
    target.expressno = Utils.findRequiredViewAsType(source, R.id.express_no, "field 'expressno'", TextView.class);
    target.mTvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'mTvDeliverTime'", TextView.class);
    target.payTypeView = Utils.findRequiredView(source, R.id.pay_typev, "field 'payTypeView'");
    target.payTimeView = Utils.findRequiredView(source, R.id.pay_timev, "field 'payTimeView'");
    target.mTvPayStyle = Utils.findRequiredViewAsType(source, R.id.tv_pay_style, "field 'mTvPayStyle'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvAllShopPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_shop_price, "field 'mTvAllShopPrice'", TextView.class);
    target.mTvAllYunfei = Utils.findRequiredViewAsType(source, R.id.tv_all_yunfei, "field 'mTvAllYunfei'", TextView.class);
    target.mTvAllCoupon = Utils.findRequiredViewAsType(source, R.id.tv_all_coupon, "field 'mTvAllCoupon'", TextView.class);
    target.mTvAllPoint = Utils.findRequiredViewAsType(source, R.id.tv_all_point, "field 'mTvAllPoint'", TextView.class);
    target.mTvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'mTvPayPrice'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
    // If any earlier id is missing, construction stops with an exception and the fields after it
    // stay unassigned.
    target.ly_point_view = Utils.findRequiredViewAsType(source, R.id.ly_point_view, "field 'ly_point_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared first and the views then
    // released through the local.
    ShopOrderDetailActivityDfk target = this.target;
    // Calling unbind() twice is a usage error, and it is reported here instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views. Any code that
    // touches these fields after unbind() gets a NullPointerException.
    target.mScrollView = null;
    target.mStatusBar = null;
    target.mLinTitle = null;
    target.titleBar = null;
    target.mLeft = null;
    target.mTitleName = null;
    target.mViewTitleLine = null;
    target.mIvStatus = null;
    target.mTvStatus = null;
    target.mTvStatusInfo = null;
    target.mTvOrderName = null;
    target.mTvOrderPhone = null;
    target.mTvOrderAddress = null;
    target.mListview = null;
    target.mTvOrderNum = null;
    target.mTvXiadanTime = null;
    target.sendTimeV = null;
    target.liftTimeV = null;
    target.liftTime = null;
    target.liftAddressV = null;
    target.liftAddress = null;
    target.expressV = null;
    target.expressno = null;
    target.mTvDeliverTime = null;
    target.payTypeView = null;
    target.payTimeView = null;
    target.mTvPayStyle = null;
    target.mTvPayTime = null;
    target.mTvAllShopPrice = null;
    target.mTvAllYunfei = null;
    target.mTvAllCoupon = null;
    target.mTvAllPoint = null;
    target.mTvPayPrice = null;
    target.mTvDelete = null;
    target.btn1 = null;
    target.btn2 = null;
    target.ly_point_view = null;
  }
}
