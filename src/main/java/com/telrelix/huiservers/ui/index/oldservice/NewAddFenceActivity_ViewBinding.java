/*
 * Binds the map WebView, name field, location and radius labels, circle layout and button of
 * NewAddFenceActivity by resource id. Unbinding nulls the same fields and may happen only once.
 */
package com.telrelix.huiservers.ui.index.oldservice;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class NewAddFenceActivity_ViewBinding implements Unbinder {
  private NewAddFenceActivity target;

  public NewAddFenceActivity_ViewBinding(NewAddFenceActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewAddFenceActivity_ViewBinding(NewAddFenceActivity target, View source) {
    this.target = target;

    // Uses the same map_view id as the wristband screen's WebView. Each lookup throws, naming the
    // field, if the view is missing or of the wrong type.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mWebView'", WebView.class);
    target.etFenceName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etFenceName'", EditText.class);
    target.tvLocationName = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tvLocationName'", TextView.class);
    target.tvCircleMetre = Utils.findRequiredViewAsType(source, R.id.tv_circle_metre, "field 'tvCircleMetre'", TextView.class);
    target.llCircle = Utils.findRequiredViewAsType(source, R.id.ll_circle, "field 'llCircle'", LinearLayout.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tvBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    NewAddFenceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call throws.
    this.target = null;

    target.mWebView = null;
    target.etFenceName = null;
    target.tvLocationName = null;
    target.tvCircleMetre = null;
    target.llCircle = null;
    target.tvBtn = null;
  }
}
