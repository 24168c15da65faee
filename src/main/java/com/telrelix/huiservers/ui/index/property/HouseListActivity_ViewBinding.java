/*
 * Binds HouseListActivity's view fields to views found by id and clears them again on unbind. The
 * one-argument constructor uses the window's decor view as the search root. Each lookup is
 * required and fails with the quoted field name if the id is missing or the view has the wrong
 * type. unbind nulls every field and may run only once.
 */
package com.telrelix.huiservers.ui.index.property;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.MyListView;

/** ButterKnife generated view binding for HouseListActivity. */
public class HouseListActivity_ViewBinding implements Unbinder {
  private HouseListActivity target;

  public HouseListActivity_ViewBinding(HouseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseListActivity_ViewBinding(HouseListActivity target, View source) {
    this.target = target;

    target.mLinLeft = Utils.findRequiredViewAsType(source, R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.right, "field 'mRight'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", MyListView.class);
    target.mLyAdd = Utils.findRequiredViewAsType(source, R.id.ly_add, "field 'mLyAdd'", LinearLayout.class);
    // mRelNoData is bound as a plain View with no type cast.
    target.mRelNoData = Utils.findRequiredView(source, R.id.rel_no_data, "field 'mRelNoData'");
  }

  @Override
  public void unbind() {
    HouseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a second unbind throw IllegalStateException
    // instead of running again.
    this.target = null;

    target.mLinLeft = null;
    target.mTitleName = null;
    target.mRight = null;
    target.mListview = null;
    target.mLyAdd = null;
    target.mRelNoData = null;
  }
}
