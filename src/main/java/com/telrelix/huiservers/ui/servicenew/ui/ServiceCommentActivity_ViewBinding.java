/*
 * Looks up five required views by resource id and stores them in the activity's fields, and clears
 * those fields again in unbind. A missing id or a view of the wrong type makes the lookup throw
 * rather than leave a field null.
 */
package com.telrelix.huiservers.ui.servicenew.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ServiceCommentActivity_ViewBinding implements Unbinder {
  private ServiceCommentActivity target;

  public ServiceCommentActivity_ViewBinding(ServiceCommentActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceCommentActivity_ViewBinding(ServiceCommentActivity target, View source) {
    this.target = target;

    target.mLinLeft = Utils.findRequiredViewAsType(source, R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRelNoData = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mRelNoData'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ServiceCommentActivity target = this.target;
    // unbind works only once: target is cleared before the fields are nulled, so a second call
    // hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinLeft = null;
    target.mTitleName = null;
    target.mList = null;
    target.mRefreshLayout = null;
    target.mRelNoData = null;
  }
}
