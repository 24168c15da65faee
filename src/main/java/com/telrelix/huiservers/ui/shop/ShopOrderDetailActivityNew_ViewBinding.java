/*
 * Binds the views of ShopOrderDetailActivityNew's layout into that activity's fields and clears
 * them again on unbind(). It follows the same find-then-null pattern as the Dfk binding, over 50
 * fields. These include the extra rows for tracking info, merchant name, delivery type, location,
 * copy, remarks, a third button and several bottom layouts. Construction must happen after the
 * layout has been set. Any id that is missing, or any view of the wrong class, aborts binding with
 * an exception.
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
 * Keeps the target between the constructor and unbind(). The null check on the target field is
 * what stops a double unbind.
 */
public class ShopOrderDetailActivityNew_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind() resets it to null.
   */
  private ShopOrderDetailActivityNew target;

  /**
   * Uses the activity's decor view as the search root, so every id listed below must exist
   * somewhere in the window's current view tree.
   */
  public ShopOrderDetailActivityNew_ViewBinding(ShopOrderDetailActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Example: if R.id.copy is absent from the inflated layout, findRequiredView throws
   * IllegalStateException with a message that mentions field 'copyV'. The fields bound before it
   * keep their values, and the fields after it stay unset.
   */
  public ShopOrderDetailActivityNew_ViewBinding(ShopOrderDetailActivityNew target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // Here mLinTitle is fetched without a class argument. No cast check happens, and the field
    // must be declared to accept a plain View.
    target.mLinTitle = Utils.findRequiredView(source, R.id.lin_title, "field 'mLinTitle'");
    target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.left, "field 'mLeft'", ImageView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mViewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'mViewTitleLine'");
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStatusInfo = Utils.findRequiredViewAsType(source, R.id.tv_status_info, "field 'mTvStatusInfo'", TextView.class);
    // The tracking text and the merchant name (below) are typed lookups, so both ids must resolve
    // to TextView instances.
    target.trackInfoTx = Utils.findRequiredViewAsType(source, R.id.track_info, "field 'trackInfoTx'", TextView.class);
    target.mTvOrderName = Utils.findRequiredViewAsType(source, R.id.tv_order_name, "field 'mTvOrderName'", TextView.class);
    target.mTvOrderPhone = Utils.findRequiredViewAsType(source, R.id.tv_order_phone, "field 'mTvOrderPhone'", TextView.class);
    target.mTvOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_address, "field 'mTvOrderAddress'", TextView.class);
    target.merNameTx = Utils.findRequiredViewAsType(source, R.id.txt_mer_name, "field 'merNameTx'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", MyListView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvXiadanTime = Utils.findRequiredViewAsType(source, R.id.tv_xiadan_time, "field 'mTvXiadanTime'", TextView.class);
    // mTvDeliverType is the text view, while sendTypeV is its enclosing row kept as a plain View.
    target.mTvDeliverType = Utils.findRequiredViewAsType(source, R.id.tv_deliver_type, "field 'mTvDeliverType'", TextView.class);
    target.sendTypeV = Utils.findRequiredView(source, R.id.send_typev, "field 'sendTypeV'");
    target.sendTimeV = Utils.findRequiredView(source, R.id.send_timev, "field 'sendTimeV'");
    target.liftTimeV = Utils.findRequiredView(source, R.id.lift_timev, "field 'liftTimeV'");
    target.liftTime = Utils.findRequiredViewAsType(source, R.id.lift_time, "field 'liftTime'", TextView.class);
    target.liftAddressV = Utils.findRequiredView(source, R.id.lift_addressv, "field 'liftAddressV'");
    target.liftAddress = Utils.findRequiredViewAsType(source, R.id.lift_address, "field 'liftAddress'", TextView.class);
    // locationV and copyV are bound only as View, so any widget class may sit under R.id.location
    // and R.id.copy.
    target.locationV = Utils.findRequiredView(source, R.id.location, "field 'locationV'");
    target.expressV = Utils.findRequiredView(source, R.id.express_nov, "field 'expressV'");
    target.expressno = Utils.findRequiredViewAsType(source, R.id.express_no, "field 'expressno'", TextView.class);
    target.copyV = Utils.findRequiredView(source, R.id.copy, "field 'copyV'");
    target.mTvDeliverTime = Utils.findRequiredViewAsType(source, R.id.tv_deliver_time, "field 'mTvDeliverTime'", TextView.class);
    target.mTvLiuyan = Utils.findRequiredViewAsType(source, R.id.tv_liuyan, "field 'mTvLiuyan'", TextView.class);
    // The remarks block must be a LinearLayout. A different container class under R.id.remarks
    // fails the type check.
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'mRemarks'", LinearLayout.class);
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
    // There are three action buttons, all bound as TextView.
    target.btn1 = Utils.findRequiredViewAsType(source, R.id.btn1, "field 'btn1'", TextView.class);
    target.btn2 = Utils.findRequiredViewAsType(source, R.id.btn2, "field 'btn2'", TextView.class);
    target.btn3 = Utils.findRequiredViewAsType(source, R.id.btn3, "field 'btn3'", TextView.class);
    // These four containers must each be LinearLayout instances.
    target.mLyUserAddress = Utils.findRequiredViewAsType(source, R.id.ly_user_address, "field 'mLyUserAddress'", LinearLayout.class);
    target.mLyBottomPrice = Utils.findRequiredViewAsType(source, R.id.ly_bottom_price, "field 'mLyBottomPrice'", LinearLayout.class);
    target.mLyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'mLyBottom'", LinearLayout.class);
    target.mLyYizhifuPrice = Utils.findRequiredViewAsType(source, R.id.ly_yizhifu_price, "field 'mLyYizhifuPrice'", LinearLayout.class);
    // This is the last lookup. A successful constructor means all 50 fields hold views.
    target.ly_point_view = Utils.findRequiredViewAsType(source, R.id.ly_point_view, "field 'ly_point_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before the field is cleared, so the views can still be
    // released afterwards.
    ShopOrderDetailActivityNew target = this.target;
    // A second call finds a null target and throws instead of silently returning.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so the binding no longer refers to the activity whatever happens
    // next.
    this.target = null;

    // Every field set in the constructor is nulled here, releasing the views. The activity must
    // not read these fields after unbind().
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
    target.trackInfoTx = null;
    target.mTvOrderName = null;
    target.mTvOrderPhone = null;
    target.mTvOrderAddress = null;
    target.merNameTx = null;
    target.mListview = null;
    target.mTvOrderNum = null;
    target.mTvXiadanTime = null;
    target.mTvDeliverType = null;
    target.sendTypeV = null;
    target.sendTimeV = null;
    target.liftTimeV = null;
    target.liftTime = null;
    target.liftAddressV = null;
    target.liftAddress = null;
    target.locationV = null;
    target.expressV = null;
    target.expressno = null;
    target.copyV = null;
    target.mTvDeliverTime = null;
    target.mTvLiuyan = null;
    target.mRemarks = null;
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
    target.btn3 = null;
    target.mLyUserAddress = null;
    target.mLyBottomPrice = null;
    target.mLyBottom = null;
    target.mLyYizhifuPrice = null;
    // Matches the final binding in the constructor. Any field added to the constructor needs a
    // matching line in this block.
    target.ly_point_view = null;
  }
}
