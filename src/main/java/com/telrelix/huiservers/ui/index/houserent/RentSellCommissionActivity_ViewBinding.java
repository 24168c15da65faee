/*
 * Binds two text views and two frame layouts of the commission activity, each found by id under
 * source. All four forward clicks to the same onViewClicked method. Each view is also kept in a
 * private field so unbind can detach its listener after the activity's fields are nulled. Binding
 * must precede any use of those fields, and unbind may run only once.
 */
package com.telrelix.huiservers.ui.index.houserent;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class RentSellCommissionActivity_ViewBinding implements Unbinder {
  private RentSellCommissionActivity target;

  /**
   * The four fields below exist only so unbind can reach the views after clearing the activity's
   * references.
   */
  private View tvHouseSellView;

  private View tvHouseRentView;

  private View flHouseRentView;

  private View flHouseSellView;

  public RentSellCommissionActivity_ViewBinding(RentSellCommissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RentSellCommissionActivity_ViewBinding(final RentSellCommissionActivity target,
      View source) {
    this.target = target;

    // One local is reused for all four lookups; each block finds the view, casts it into the
    // target field, saves it, then attaches the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_house_sell, "field 'tvHouseSell' and method 'onViewClicked'");
    target.tvHouseSell = Utils.castView(view, R.id.tv_house_sell, "field 'tvHouseSell'", TextView.class);
    tvHouseSellView = view;
    // Debouncing ignores further clicks until the listener re-enables itself on the main thread,
    // so a double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_house_rent, "field 'tvHouseRent' and method 'onViewClicked'");
    target.tvHouseRent = Utils.castView(view, R.id.tv_house_rent, "field 'tvHouseRent'", TextView.class);
    tvHouseRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Fails with an exception naming fl_house_rent if the layout lacks this id or it is not a
    // FrameLayout.
    view = Utils.findRequiredView(source, R.id.fl_house_rent, "field 'fl_house_rent' and method 'onViewClicked'");
    target.fl_house_rent = Utils.castView(view, R.id.fl_house_rent, "field 'fl_house_rent'", FrameLayout.class);
    flHouseRentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_house_sell, "field 'fl_house_sell' and method 'onViewClicked'");
    target.fl_house_sell = Utils.castView(view, R.id.fl_house_sell, "field 'fl_house_sell'", FrameLayout.class);
    flHouseSellView = view;
    // Every listener sends the clicked view, so onViewClicked must distinguish the four by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RentSellCommissionActivity target = this.target;
    // Reading and nulling target before anything else makes a repeated unbind throw rather than
    // touch already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHouseSell = null;
    target.tvHouseRent = null;
    target.fl_house_rent = null;
    target.fl_house_sell = null;

    // Listeners are removed through the saved views because the activity's fields were already set
    // to null above.
    tvHouseSellView.setOnClickListener(null);
    tvHouseSellView = null;
    tvHouseRentView.setOnClickListener(null);
    tvHouseRentView = null;
    flHouseRentView.setOnClickListener(null);
    flHouseRentView = null;
    flHouseSellView.setOnClickListener(null);
    flHouseSellView = null;
  }
}
