/*
 * Binds the views of a list screen to fields of a SaveMoneyListActivity, and clears them again on
 * unbind. The views are a title bar, a score text, a refreshable list and an empty-data panel.
 */
package com.telrelix.huiservers.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SaveMoneyListActivity_ViewBinding implements Unbinder {
  private SaveMoneyListActivity target;

  /**
   * The lookup root is the window's decor view, so the activity's content view has to be set
   * first.
   */
  public SaveMoneyListActivity_ViewBinding(SaveMoneyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveMoneyListActivity_ViewBinding(SaveMoneyListActivity target, View source) {
    this.target = target;

    target.linLeft = Utils.findRequiredViewAsType(source, R.id.lin_left, "field 'linLeft'", LinearLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    // The refresh layout comes from the SmartRefreshLayout library; the lookup still fails if the
    // view under this id is not that class.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.imgData = Utils.findRequiredViewAsType(source, R.id.img_data, "field 'imgData'", ImageView.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.relNoData = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'relNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SaveMoneyListActivity target = this.target;
    // Guards against a second unbind; target doubles as the already-cleared flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The same eight fields as the constructor, in the same order, set back to null.
    target.linLeft = null;
    target.titleName = null;
    target.tvScore = null;
    target.mListview = null;
    target.mRefreshLayout = null;
    target.imgData = null;
    target.tvText = null;
    target.relNoData = null;
  }
}
