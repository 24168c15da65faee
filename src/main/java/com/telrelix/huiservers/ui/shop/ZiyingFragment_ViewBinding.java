/*
 * Binds four views from the fragment's layout into ZiyingFragment fields and sends clicks on both
 * ShadowLayout views to onViewClicked. A missing view, or one of the wrong type, makes binding
 * throw with the field named in the message. unbind nulls the fields and removes the listeners. It
 * works once; a second call throws IllegalStateException.
 */
package com.telrelix.huiservers.ui.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.ShadowLayout;

public class ZiyingFragment_ViewBinding implements Unbinder {
  private ZiyingFragment target;

  private View shadowBacktopView;
  private View shadowShowpagerView;

  @UiThread
  public ZiyingFragment_ViewBinding(final ZiyingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.shadow_backtop, "field 'shadowBacktop' and method 'onViewClicked'");
    target.shadowBacktop = Utils.castView(view, R.id.shadow_backtop, "field 'shadowBacktop'", ShadowLayout.class);
    // The view is kept so that unbind can remove its listener.
    shadowBacktopView = view;
    // The debouncing listener drops a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shadow_showpager, "field 'shadowShowpager' and method 'onViewClicked'");
    target.shadowShowpager = Utils.castView(view, R.id.shadow_showpager, "field 'shadowShowpager'", ShadowLayout.class);
    shadowShowpagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
    target.tvTotalpageNum = Utils.findRequiredViewAsType(source, R.id.tv_totalpage_num, "field 'tvTotalpageNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiyingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a repeated unbind fails the check above.
    this.target = null;

    target.shadowBacktop = null;
    target.shadowShowpager = null;
    target.tvPageNum = null;
    target.tvTotalpageNum = null;

    shadowBacktopView.setOnClickListener(null);
    shadowBacktopView = null;
    shadowShowpagerView.setOnClickListener(null);
    shadowShowpagerView = null;
  }
}
