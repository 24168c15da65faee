/*
 * Looks up three views by id under a root view and stores them in fields of a
 * HouseOpenKeepActivity, then nulls those fields on unbind. Construction must come before unbind,
 * and unbind works only once.
 */
package com.telrelix.huiservers.ui.center.house;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class HouseOpenKeepActivity_ViewBinding implements Unbinder {
  private HouseOpenKeepActivity target;

  public HouseOpenKeepActivity_ViewBinding(HouseOpenKeepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseOpenKeepActivity_ViewBinding(HouseOpenKeepActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout change makes binding fail here rather than later.
    target.mLinLeft = Utils.findRequiredViewAsType(source, R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
  }

  @Override
  public void unbind() {
    HouseOpenKeepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinLeft = null;
    target.mTitleName = null;
    target.mList = null;
  }
}
