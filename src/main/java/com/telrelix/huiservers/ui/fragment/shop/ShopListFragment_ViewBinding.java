/*
 * Binds a ShopListFragment to its layout: the constructor looks up four required views by id,
 * stores them in the fragment's fields, and routes clicks on the two shadow layouts to the
 * fragment's onViewClicked. The clickable views are also kept here so unbind can detach their
 * listeners. Unbind may run only once after construction.
 */
package com.telrelix.huiservers.ui.fragment.shop;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.ShadowLayout;

public class ShopListFragment_ViewBinding implements Unbinder {
  private ShopListFragment target;

  private View shadowBacktopView;
  private View shadowShowpagerView;

  public ShopListFragment_ViewBinding(final ShopListFragment target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.shadow_backtop, "field 'shadowBacktop' and method 'onViewClicked'");
    target.shadowBacktop = Utils.castView(view, R.id.shadow_backtop, "field 'shadowBacktop'", ShadowLayout.class);
    shadowBacktopView = view;
    // Both views share one handler, and onViewClicked gets the clicked view so it can tell them
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.shadow_showpager, "field 'shadowShowpager' and method 'onViewClicked'");
    target.shadowShowpager = Utils.castView(view, R.id.shadow_showpager, "field 'shadowShowpager'", ShadowLayout.class);
    shadowShowpagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tv_page_num, "field 'tvPageNum'", TextView.class);
    target.tvTotalpageNum = Utils.findRequiredViewAsType(source, R.id.tv_totalpage_num, "field 'tvTotalpageNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopListFragment target = this.target;
    // A second unbind throws, because the first one nulls target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shadowBacktop = null;
    target.shadowShowpager = null;
    target.tvPageNum = null;
    target.tvTotalpageNum = null;

    // Removing the listeners drops the anonymous handlers' references to the fragment.
    shadowBacktopView.setOnClickListener(null);
    shadowBacktopView = null;
    shadowShowpagerView.setOnClickListener(null);
    shadowShowpagerView = null;
  }
}
