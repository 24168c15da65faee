/*
 * Looks up six required views in the detail activity's layout and stores them in its fields.
 * Clicks on the call button and the left bar are routed to the activity's single onViewClicked
 * handler. The one-argument constructor binds against the window's decor view. unbind is meant to
 * run once afterwards, clearing the fields and detaching both listeners.
 */
package com.telrelix.huiservers.ui.index.houserent;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiservers.R;

public class HouserentDetailActivity_ViewBinding implements Unbinder {
  private HouserentDetailActivity target;

  /**
   * Held here so unbind can detach the listener independently of the activity's mTvBtnCall field.
   */
  private View tvBtnCallView;

  private View linLeftView;

  public HouserentDetailActivity_ViewBinding(HouserentDetailActivity target) {
    // Searching the decor view means the activity's content view must already be set, or every
    // required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public HouserentDetailActivity_ViewBinding(final HouserentDetailActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mSdvHead = Utils.findRequiredViewAsType(source, R.id.sdv_head, "field 'mSdvHead'", SimpleDraweeView.class);
    target.mTvBraokerName = Utils.findRequiredViewAsType(source, R.id.tv_braoker_name, "field 'mTvBraokerName'", TextView.class);
    View view;
    // The description text goes into the exception Utils throws if tv_btn_call is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.tv_btn_call, "field 'mTvBtnCall' and method 'onViewClicked'");
    target.mTvBtnCall = Utils.castView(view, R.id.tv_btn_call, "field 'mTvBtnCall'", TextView.class);
    tvBtnCallView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so the shared handler can tell the call button from
        // the left bar.
        target.onViewClicked(clicked);
      }
    });
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    view = Utils.findRequiredView(source, R.id.lin_left, "field 'mLinLeft' and method 'onViewClicked'");
    target.mLinLeft = Utils.castView(view, R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
    linLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HouserentDetailActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mSdvHead = null;
    target.mTvBraokerName = null;
    target.mTvBtnCall = null;
    target.mStatusBar = null;
    target.mLinLeft = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps it reachable.
    tvBtnCallView.setOnClickListener(null);
    tvBtnCallView = null;
    linLeftView.setOnClickListener(null);
    linLeftView = null;
  }
}
