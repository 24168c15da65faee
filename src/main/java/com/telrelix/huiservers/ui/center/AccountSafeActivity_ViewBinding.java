/*
 * Binds the activity's view fields to views found by id under a root view, and clears them again
 * on unbind. The constructor does every lookup at once, so the layout must already be inflated
 * under that root. Each lookup is required: a missing id or a view of the wrong class throws an
 * exception naming the field. The target reference is the only shared state, and unbind may run
 * only once.
 */
package com.telrelix.huiservers.ui.center;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  /**
   * The decor view serves as the search root, so this works only after the activity's content view
   * is set.
   */
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
    this.target = target;

    // The description string appears in the exception message when the id is absent or the view is
    // not a LinearLayout.
    target.linLeft = Utils.findRequiredViewAsType(source, R.id.lin_left, "field 'linLeft'", LinearLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tv_wechat_name = Utils.findRequiredViewAsType(source, R.id.tv_wechat_name, "field 'tv_wechat_name'", TextView.class);
    target.llPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ll_phone_number, "field 'llPhoneNumber'", LinearLayout.class);
    target.llPhoneWechat = Utils.findRequiredViewAsType(source, R.id.ll_phone_wechat, "field 'llPhoneWechat'", LinearLayout.class);
    target.llSecret = Utils.findRequiredViewAsType(source, R.id.ll_secret, "field 'llSecret'", LinearLayout.class);
    target.llCancelAccount = Utils.findRequiredViewAsType(source, R.id.ll_cancel_account, "field 'llCancelAccount'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccountSafeActivity target = this.target;
    // Unbind clears target on its first call, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's hold on its views, letting them be collected after
    // teardown.
    target.linLeft = null;
    target.titleName = null;
    target.tvPhoneNumber = null;
    target.tv_wechat_name = null;
    target.llPhoneNumber = null;
    target.llPhoneWechat = null;
    target.llSecret = null;
    target.llCancelAccount = null;
  }
}
