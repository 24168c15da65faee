/*
 * Binds five views of a HouseInviteActivity's layout to its fields. Taps on four of them
 * (lin_code, lin_password, lin_left, txt_mianmi) go to one shared onViewClicked, which must tell
 * them apart by the clicked view. Each clickable view is looked up, cast to the field's type,
 * remembered privately and given a debouncing listener. unbind reverses this once: it nulls the
 * activity's fields and strips the four listeners.
 */
package com.telrelix.huiservers.ui.center.house;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class HouseInviteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind checks it to refuse a second call.
   */
  private HouseInviteActivity target;

  /**
   * These four saved views match the four listeners set in the constructor, so unbind can reach
   * each one without a new lookup.
   */
  private View linCodeView;
  private View linPasswordView;
  private View linLeftView;
  private View mianmiView;

  public HouseInviteActivity_ViewBinding(HouseInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseInviteActivity_ViewBinding(final HouseInviteActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an exception naming the field and method, so a layout mismatch
    // shows up at binding time.
    view = Utils.findRequiredView(source, R.id.lin_code, "field 'mLinCode' and method 'onViewClicked'");
    target.mLinCode = Utils.castView(view, R.id.lin_code, "field 'mLinCode'", LinearLayout.class);
    linCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view calls the same handler, so onViewClicked must branch on the view it
        // receives.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_password, "field 'mLinPassword' and method 'onViewClicked'");
    target.mLinPassword = Utils.castView(view, R.id.lin_password, "field 'mLinPassword'", LinearLayout.class);
    linPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_left, "field 'mLinLeft' and method 'onViewClicked'");
    target.mLinLeft = Utils.castView(view, R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
    linLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title is bound as a field only, with no click handler.
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_mianmi, "field 'mTxtMianmi' and method 'onViewClicked'");
    target.mTxtMianmi = Utils.castView(view, R.id.txt_mianmi, "field 'mTxtMianmi'", TextView.class);
    mianmiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HouseInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeat call fails at the check above.
    this.target = null;

    target.mLinCode = null;
    target.mLinPassword = null;
    target.mLinLeft = null;
    target.mTitleName = null;
    target.mTxtMianmi = null;

    // Removing each listener releases the anonymous listener's hold on the activity.
    linCodeView.setOnClickListener(null);
    linCodeView = null;
    linPasswordView.setOnClickListener(null);
    linPasswordView = null;
    linLeftView.setOnClickListener(null);
    linLeftView = null;
    mianmiView.setOnClickListener(null);
    mianmiView = null;
  }
}
