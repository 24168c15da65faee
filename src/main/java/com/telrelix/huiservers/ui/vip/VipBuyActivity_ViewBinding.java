/*
 * Binds the views of a VIP purchase screen to fields of a VipBuyActivity, and releases them on
 * unbind. The views are a Fresco avatar view, several text views, a MyGridview and a buy text
 * view.
 */
package com.telrelix.huiservers.ui.vip;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.MyGridview;

public class VipBuyActivity_ViewBinding implements Unbinder {
  private VipBuyActivity target;

  public VipBuyActivity_ViewBinding(VipBuyActivity target) {
    // Must run after the activity's content view is set, because lookups start at the window's
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VipBuyActivity_ViewBinding(VipBuyActivity target, View source) {
    this.target = target;

    target.mSdvHead = Utils.findRequiredViewAsType(source, R.id.sdv_head, "field 'mSdvHead'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvOpenNum = Utils.findRequiredViewAsType(source, R.id.tv_open_num, "field 'mTvOpenNum'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The grid is the app's own MyGridview class, and the cast here needs the layout to use
    // exactly that type or a subclass of it.
    target.mGridOpen = Utils.findRequiredViewAsType(source, R.id.grid_open, "field 'mGridOpen'", MyGridview.class);
    target.mTvBtnBuy = Utils.findRequiredViewAsType(source, R.id.tv_btn_buy, "field 'mTvBtnBuy'", TextView.class);
    target.mTvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'mTvXieyi'", TextView.class);
  }

  @Override
  public void unbind() {
    VipBuyActivity target = this.target;
    // Throws on a second call; after the first, target is null and no field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSdvHead = null;
    target.mTvName = null;
    target.mTvOpenNum = null;
    target.mTvTitle = null;
    target.mGridOpen = null;
    target.mTvBtnBuy = null;
    target.mTvXieyi = null;
  }
}
