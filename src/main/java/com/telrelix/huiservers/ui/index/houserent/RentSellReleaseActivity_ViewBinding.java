/*
 * Binds the views of a RentSellReleaseActivity to its fields and sends clicks on three of them to
 * the activity's onViewClicked, then undoes that binding in unbind. The constructor looks up each
 * view by id under a root view. A missing view, or one of the wrong type, makes the lookup throw.
 * The three clickable views are also kept in this object so that unbind can detach their
 * listeners. unbind may run only once: it clears target first, and a second call finds it null and
 * throws. After unbind, all of the activity's bound fields are null.
 */
package com.telrelix.huiservers.ui.index.houserent;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class RentSellReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value here marks the binding as already
   * released.
   */
  private RentSellReleaseActivity target;

  /**
   * This and the next two fields exist only so unbind can remove click listeners. The activity
   * keeps its own typed reference to each of these views.
   */
  private View selectCommunityNameView;

  private View confirmReleaseView;

  private View linLeftView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window. The
   * activity's content view must already be set, or the required lookups throw.
   */
  public RentSellReleaseActivity_ViewBinding(RentSellReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RentSellReleaseActivity_ViewBinding(final RentSellReleaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted text only names the field in that error message.
    target.etReleContant = Utils.findRequiredViewAsType(source, R.id.et_rele_contant, "field 'etReleContant'", EditText.class);
    target.etRelePhoneNum = Utils.findRequiredViewAsType(source, R.id.et_rele_phone_num, "field 'etRelePhoneNum'", EditText.class);
    // Fetched as a plain View first because it both fills a field and gets a listener. The
    // description names both uses so an error message covers either.
    view = Utils.findRequiredView(source, R.id.tv_select_community_name, "field 'mTvSelectCommunityName' and method 'onViewClicked'");
    target.mTvSelectCommunityName = Utils.castView(view, R.id.tv_select_community_name, "field 'mTvSelectCommunityName'", TextView.class);
    selectCommunityNameView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a burst of taps reaches
    // onViewClicked once rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners forward to the same onViewClicked. The activity has to tell them
        // apart by the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.etReleFloor = Utils.findRequiredViewAsType(source, R.id.et_rele_floor, "field 'etReleFloor'", EditText.class);
    target.etReleArea = Utils.findRequiredViewAsType(source, R.id.et_rele_area, "field 'etReleArea'", EditText.class);
    target.etReleSellUnitPrice = Utils.findRequiredViewAsType(source, R.id.et_rele_sell_unit_price, "field 'etReleSellUnitPrice'", EditText.class);
    // Bound as TextView, unlike the EditText inputs around it. The activity field must therefore
    // accept a TextView.
    target.etReleSellPrice = Utils.findRequiredViewAsType(source, R.id.et_rele_sell_price, "field 'etReleSellPrice'", TextView.class);
    target.etReleSentPrice = Utils.findRequiredViewAsType(source, R.id.et_rele_sent_price, "field 'etReleSentPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_rele_confirm_release, "field 'tvReleConfirmRelease' and method 'onViewClicked'");
    target.tvReleConfirmRelease = Utils.castView(view, R.id.tv_rele_confirm_release, "field 'tvReleConfirmRelease'", TextView.class);
    confirmReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlReleChooseHouseType = Utils.findRequiredViewAsType(source, R.id.rl_rele_choose_house_type, "field 'rlReleChooseHouseType'", RelativeLayout.class);
    target.llContainerSell = Utils.findRequiredViewAsType(source, R.id.ll_container_sell, "field 'llContainerSell'", LinearLayout.class);
    target.rlContainerSentPrice = Utils.findRequiredViewAsType(source, R.id.rl_container_sent_price, "field 'rlContainerSentPrice'", RelativeLayout.class);
    target.etReleRoom = Utils.findRequiredViewAsType(source, R.id.et_rele_room, "field 'etReleRoom'", EditText.class);
    target.etReleHall = Utils.findRequiredViewAsType(source, R.id.et_rele_hall, "field 'etReleHall'", EditText.class);
    target.etReleKitchen = Utils.findRequiredViewAsType(source, R.id.et_rele_kitchen, "field 'etReleKitchen'", EditText.class);
    target.etReleGuard = Utils.findRequiredViewAsType(source, R.id.et_rele_guard, "field 'etReleGuard'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_left, "field 'linLeft' and method 'onViewClicked'");
    target.linLeft = Utils.castView(view, R.id.lin_left, "field 'linLeft'", LinearLayout.class);
    linLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.etReleFloorTotal = Utils.findRequiredViewAsType(source, R.id.et_rele_floor_total, "field 'etReleFloorTotal'", EditText.class);
    target.et_building = Utils.findRequiredViewAsType(source, R.id.et_building, "field 'et_building'", EditText.class);
    target.et_unit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'et_unit'", EditText.class);
    target.et_room = Utils.findRequiredViewAsType(source, R.id.et_room, "field 'et_room'", EditText.class);
    target.relPaymentType = Utils.findRequiredViewAsType(source, R.id.rel_payment_type, "field 'relPaymentType'", RelativeLayout.class);
    target.ll_payment_container_rent = Utils.findRequiredViewAsType(source, R.id.ll_payment_container_rent, "field 'll_payment_container_rent'", LinearLayout.class);
    target.ll_yuefu = Utils.findRequiredViewAsType(source, R.id.ll_yuefu, "field 'll_yuefu'", LinearLayout.class);
    target.iv_select_yue = Utils.findRequiredViewAsType(source, R.id.iv_select_yue, "field 'iv_select_yue'", ImageView.class);
    target.ll_jifu = Utils.findRequiredViewAsType(source, R.id.ll_jifu, "field 'll_jifu'", LinearLayout.class);
    target.iv_select_ji = Utils.findRequiredViewAsType(source, R.id.iv_select_ji, "field 'iv_select_ji'", ImageView.class);
    target.ll_nianfu = Utils.findRequiredViewAsType(source, R.id.ll_nianfu, "field 'll_nianfu'", LinearLayout.class);
    target.iv_select_nian = Utils.findRequiredViewAsType(source, R.id.iv_select_nian, "field 'iv_select_nian'", ImageView.class);
  }

  @Override
  public void unbind() {
    RentSellReleaseActivity target = this.target;
    // Reading target into a local and checking it first turns a repeated unbind into a clear error
    // rather than a null dereference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etReleContant = null;
    target.etRelePhoneNum = null;
    target.mTvSelectCommunityName = null;
    target.etReleFloor = null;
    target.etReleArea = null;
    target.etReleSellUnitPrice = null;
    target.etReleSellPrice = null;
    target.etReleSentPrice = null;
    target.tvReleConfirmRelease = null;
    target.rlReleChooseHouseType = null;
    target.llContainerSell = null;
    target.rlContainerSentPrice = null;
    target.etReleRoom = null;
    target.etReleHall = null;
    target.etReleKitchen = null;
    target.etReleGuard = null;
    target.linLeft = null;
    target.titleName = null;
    target.etReleFloorTotal = null;
    target.et_building = null;
    target.et_unit = null;
    target.et_room = null;
    target.relPaymentType = null;
    target.ll_payment_container_rent = null;
    target.ll_yuefu = null;
    target.iv_select_yue = null;
    target.ll_jifu = null;
    target.iv_select_ji = null;
    target.ll_nianfu = null;
    target.iv_select_nian = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity. Each view
    // field is nulled only after its listener has been cleared, because the clearing call needs
    // the reference.
    selectCommunityNameView.setOnClickListener(null);
    selectCommunityNameView = null;
    confirmReleaseView.setOnClickListener(null);
    confirmReleaseView = null;
    linLeftView.setOnClickListener(null);
    linLeftView = null;
  }
}
