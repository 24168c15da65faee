/*
 * Connects eleven views from an OldHandWristBindActivity layout to that activity's fields by
 * resource ID, and clears those fields again on unbind. The two-argument constructor looks up each
 * view under the given root and casts it to the field's type. unbind then nulls every field and
 * forgets the target, so it can run only once per binding.
 */
package com.telrelix.huiservers.ui.index.oldservice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class OldHandWristBindActivity_ViewBinding implements Unbinder {
  private OldHandWristBindActivity target;

  /**
   * Binds against the activity's window decor view, so the activity's content view must already be
   * set before this runs, or the required lookups below fail.
   */
  public OldHandWristBindActivity_ViewBinding(OldHandWristBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OldHandWristBindActivity_ViewBinding(OldHandWristBindActivity target, View source) {
    this.target = target;

    // Each lookup is required: it throws if the ID is missing from source or the view is not of
    // the given class, and the quoted field name goes into that error message.
    target.ivSelectedWrist = Utils.findRequiredViewAsType(source, R.id.iv_selected_wrist, "field 'ivSelectedWrist'", ImageView.class);
    target.rlWrist = Utils.findRequiredViewAsType(source, R.id.rl_wrist, "field 'rlWrist'", RelativeLayout.class);
    target.ivSelectedWatch = Utils.findRequiredViewAsType(source, R.id.iv_selected_watch, "field 'ivSelectedWatch'", ImageView.class);
    target.rlWatch = Utils.findRequiredViewAsType(source, R.id.rl_watch, "field 'rlWatch'", RelativeLayout.class);
    target.llHardwareContainer = Utils.findRequiredViewAsType(source, R.id.ll_hardware_container, "field 'llHardwareContainer'", LinearLayout.class);
    target.etID = Utils.findRequiredViewAsType(source, R.id.et_ID, "field 'etID'", EditText.class);
    target.lyOldID = Utils.findRequiredViewAsType(source, R.id.ly_old_ID, "field 'lyOldID'", LinearLayout.class);
    target.etSim = Utils.findRequiredViewAsType(source, R.id.et_sim, "field 'etSim'", EditText.class);
    target.lyOldSIM = Utils.findRequiredViewAsType(source, R.id.ly_old_SIM, "field 'lyOldSIM'", LinearLayout.class);
    target.tvComfirm = Utils.findRequiredViewAsType(source, R.id.tv_comfirm, "field 'tvComfirm'", TextView.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing the stored target before nulling the fields means a second unbind finds null and
    // throws.
    OldHandWristBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views.
    target.ivSelectedWrist = null;
    target.rlWrist = null;
    target.ivSelectedWatch = null;
    target.rlWatch = null;
    target.llHardwareContainer = null;
    target.etID = null;
    target.lyOldID = null;
    target.etSim = null;
    target.lyOldSIM = null;
    target.tvComfirm = null;
    target.tvScan = null;
  }
}
