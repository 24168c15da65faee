/*
 * Binds five views of a HousePassActivity by id and routes clicks on the lin_left container and
 * the txt_btn view to the activity's single onViewClicked handler, which receives the clicked
 * view. The constructor keeps the two clickable views in fields so that unbind can detach their
 * listeners. Unbind nulls the activity's fields and can run only once.
 */
package com.telrelix.huiservers.ui.center.house;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class HousePassActivity_ViewBinding implements Unbinder {
  private HousePassActivity target;

  private View linLeftView;
  /**
   * Kept only so the listener can be removed later, since txt_btn has no matching activity field.
   */
  private View txtBtnView;

  public HousePassActivity_ViewBinding(HousePassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HousePassActivity_ViewBinding(final HousePassActivity target, View source) {
    this.target = target;

    target.mTxtTip = Utils.findRequiredViewAsType(source, R.id.txt_tip, "field 'mTxtTip'", TextView.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lin_left, "field 'mLinLeft' and method 'onViewClicked'");
    target.mLinLeft = Utils.castView(view, R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
    linLeftView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so rapid taps don't
    // call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvPass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'mTvPass'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_btn, "method 'onViewClicked'");
    txtBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HousePassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    this.target = null;

    target.mTxtTip = null;
    target.mTitleName = null;
    target.mLinLeft = null;
    target.mTvPass = null;
    target.linear = null;

    // Removing the listeners drops their captured references to the activity.
    linLeftView.setOnClickListener(null);
    linLeftView = null;
    txtBtnView.setOnClickListener(null);
    txtBtnView = null;
  }
}
