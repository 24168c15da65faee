/*
 * Wires views from a HouseCodeActivity's layout into its fields and sends taps on lin_left and
 * txt_btn to the activity's one onViewClicked, following Butter Knife's Unbinder contract. The
 * one-argument constructor searches the whole window. The two-argument one looks up each view,
 * casts it and attaches listeners in turn. unbind undoes this exactly once: it clears the
 * activity's fields and detaches both listeners.
 */
package com.telrelix.huiservers.ui.center.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class HouseCodeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value marks bindings as already cleared.
   */
  private HouseCodeActivity target;

  /**
   * Kept so unbind can detach the listener without looking the view up again.
   */
  private View linLeftView;
  private View txtBtnView;

  public HouseCodeActivity_ViewBinding(HouseCodeActivity target) {
    // Searching from the decor view needs the content view already set, or a required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  public HouseCodeActivity_ViewBinding(final HouseCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'mTxtTip'", TextView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    // Looked up untyped first because the view backs both a field and a click handler; castView
    // then checks it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lin_left, "field 'mLinLeft' and method 'onViewClicked'");
    target.mLinLeft = Utils.castView(view, R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
    linLeftView = view;
    // The debouncing listener collapses rapid repeated taps into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_btn, "field 'mTxtBtn' and method 'onViewClicked'");
    target.mTxtBtn = Utils.castView(view, R.id.txt_btn, "field 'mTxtBtn'", TextView.class);
    txtBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    HouseCodeActivity target = this.target;
    // A second unbind call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTip = null;
    target.mTitleName = null;
    target.mLinLeft = null;
    target.linear = null;
    target.mTxtBtn = null;
    target.imageView = null;

    // Detaching the listeners drops their captured reference to the activity.
    linLeftView.setOnClickListener(null);
    linLeftView = null;
    txtBtnView.setOnClickListener(null);
    txtBtnView = null;
  }
}
