/*
 * Attaches the views of the registration screen layout to fields of a RegisterActivity, and later
 * detaches them. The constructor looks each view up by resource id under a root view and writes it
 * straight into the activity's fields. unbind nulls that same set of fields. One instance serves
 * one bind and at most one successful unbind.
 */
package com.telrelix.huiservers.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; null here is what marks the bindings as
   * already cleared.
   */
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set, otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the named class. ButterKnife throws
    // IllegalStateException if the id is missing or the view has another type, and the quoted
    // description names the field in that message.
    target.ivBottomImage = Utils.findRequiredViewAsType(source, R.id.iv_bottom_image, "field 'ivBottomImage'", ImageView.class);
    // The status bar is bound as a plain View, so only its presence is checked, not its type.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", ImageView.class);
    target.linLeft = Utils.findRequiredViewAsType(source, R.id.lin_left, "field 'linLeft'", LinearLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.linRight = Utils.findRequiredViewAsType(source, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    target.titleRel = Utils.findRequiredViewAsType(source, R.id.title_rel, "field 'titleRel'", RelativeLayout.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.ivRegisterTips = Utils.findRequiredViewAsType(source, R.id.iv_register_tips, "field 'ivRegisterTips'", ImageView.class);
    target.tvRegisterTips = Utils.findRequiredViewAsType(source, R.id.tv_register_tips, "field 'tvRegisterTips'", TextView.class);
    target.ivTick0 = Utils.findRequiredViewAsType(source, R.id.iv_tick0, "field 'ivTick0'", ImageView.class);
    target.ivTick1 = Utils.findRequiredViewAsType(source, R.id.iv_tick1, "field 'ivTick1'", ImageView.class);
    target.ivTick2 = Utils.findRequiredViewAsType(source, R.id.iv_tick2, "field 'ivTick2'", ImageView.class);
    target.ivTick3 = Utils.findRequiredViewAsType(source, R.id.iv_tick3, "field 'ivTick3'", ImageView.class);
    target.ivTick4 = Utils.findRequiredViewAsType(source, R.id.iv_tick4, "field 'ivTick4'", ImageView.class);
    target.ivTick5 = Utils.findRequiredViewAsType(source, R.id.iv_tick5, "field 'ivTick5'", ImageView.class);
    target.llDays1_6 = Utils.findRequiredViewAsType(source, R.id.ll_days1_6, "field 'llDays1_6'", LinearLayout.class);
    target.ivImg6 = Utils.findRequiredViewAsType(source, R.id.iv_img6, "field 'ivImg6'", ImageView.class);
    target.rlDays7 = Utils.findRequiredViewAsType(source, R.id.rl_days7, "field 'rlDays7'", RelativeLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    // Last lookup; a failure at any earlier step leaves the fields before it already assigned.
    target.tv_register_points = Utils.findRequiredViewAsType(source, R.id.tv_register_points, "field 'tv_register_points'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind on the same instance fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind call hits the guard above.
    this.target = null;

    // Nulls exactly the fields the constructor set, so the activity no longer holds any of these
    // views after unbinding.
    target.ivBottomImage = null;
    target.mStatusBar = null;
    target.left = null;
    target.linLeft = null;
    target.titleName = null;
    target.ivRight = null;
    target.linRight = null;
    target.titleRel = null;
    target.tvDays = null;
    target.ivRegisterTips = null;
    target.tvRegisterTips = null;
    target.ivTick0 = null;
    target.ivTick1 = null;
    target.ivTick2 = null;
    target.ivTick3 = null;
    target.ivTick4 = null;
    target.ivTick5 = null;
    target.llDays1_6 = null;
    target.ivImg6 = null;
    target.rlDays7 = null;
    target.tvSign = null;
    target.tv_register_points = null;
  }
}
