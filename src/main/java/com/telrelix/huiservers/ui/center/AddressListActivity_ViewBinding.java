/*
 * Binds the address list screen's views to the activity's fields and wires one click handler on
 * the back area. The handler forwards taps to the activity's onViewClicked. The clicked view is
 * kept in a field so that unbind can detach its listener. Unbind then clears every bound field,
 * and it must run only once.
 */
package com.telrelix.huiservers.ui.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * This reference lets unbind remove the click listener, since the view has no field of its own
   * here.
   */
  private View linLeftView;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    target.mLeft = Utils.findRequiredViewAsType(source, R.id.left, "field 'mLeft'", ImageView.class);
    View view;
    // One lookup serves both the field and the listener, so the message names both in case the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.lin_left, "field 'mLinLeft' and method 'onViewClicked'");
    target.mLinLeft = Utils.castView(view, R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
    linLeftView = view;
    // Butter Knife's debouncing listener ignores rapid repeat taps, so onViewClicked does not run
    // twice for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.mListAddress = Utils.findRequiredViewAsType(source, R.id.list_address, "field 'mListAddress'", ListView.class);
    target.mRelNoData = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mRelNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // This guard makes a repeated unbind fail fast instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLeft = null;
    target.mLinLeft = null;
    target.title_name = null;
    target.mListAddress = null;
    target.mRelNoData = null;

    // Detaching the listener matters because the anonymous listener captures the activity, and
    // leaving it on the view would keep the activity reachable.
    linLeftView.setOnClickListener(null);
    linLeftView = null;
  }
}
