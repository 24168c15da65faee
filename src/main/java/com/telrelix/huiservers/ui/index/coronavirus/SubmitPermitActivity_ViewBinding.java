/*
 * Binds the views of a SubmitPermitActivity layout to the activity's fields and later releases
 * them. The constructor looks up each required view by id under a root view and casts it to the
 * field's type, and it wires txt_btn's clicks to target.onViewClicked. unbind clears every field
 * and the click listener, and it may run only once per binding.
 */
package com.telrelix.huiservers.ui.index.coronavirus;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class SubmitPermitActivity_ViewBinding implements Unbinder {
  private SubmitPermitActivity target;

  /**
   * Keeps the txt_btn view so unbind can detach the click listener set on it.
   */
  private View view7f090a39;

  public SubmitPermitActivity_ViewBinding(SubmitPermitActivity target) {
    // The window's decor view is the search root, so the activity's content view must be set
    // before this constructor runs or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SubmitPermitActivity_ViewBinding(final SubmitPermitActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup reports an error if the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mTvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'mTvHouse'", TextView.class);
    target.mLySelectHouse = Utils.findRequiredViewAsType(source, R.id.ly_select_house, "field 'mLySelectHouse'", LinearLayout.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtShenfenNum = Utils.findRequiredViewAsType(source, R.id.et_shenfen_num, "field 'mEtShenfenNum'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'mEtCarNum'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvShenheStatus = Utils.findRequiredViewAsType(source, R.id.tv_shenhe_status, "field 'mTvShenheStatus'", TextView.class);
    // txt_btn is found once and then cast, because the same view serves both as the mTxtBtn field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.txt_btn, "field 'mTxtBtn' and method 'onViewClicked'");
    target.mTxtBtn = Utils.castView(view, R.id.txt_btn, "field 'mTxtBtn'", TextView.class);
    view7f090a39 = view;
    // The debouncing listener suppresses rapid repeated clicks before forwarding one to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLyIdCard = Utils.findRequiredViewAsType(source, R.id.ly_id_card, "field 'mLyIdCard'", LinearLayout.class);
    target.mLyAddress = Utils.findRequiredViewAsType(source, R.id.ly_address, "field 'mLyAddress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SubmitPermitActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHouse = null;
    target.mLySelectHouse = null;
    target.mEtName = null;
    target.mEtShenfenNum = null;
    target.mEtPhone = null;
    target.mEtCarNum = null;
    target.mEtAddress = null;
    target.mEtContent = null;
    target.mTvShenheStatus = null;
    target.mTxtBtn = null;
    target.mLyIdCard = null;
    target.mLyAddress = null;

    // Removing the listener drops the anonymous class's reference to the activity that was
    // captured in the constructor.
    view7f090a39.setOnClickListener(null);
    view7f090a39 = null;
  }
}
