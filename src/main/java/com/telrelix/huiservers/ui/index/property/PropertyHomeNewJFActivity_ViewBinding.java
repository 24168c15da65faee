/*
 * Binds the views of PropertyHomeNewJFActivity's layout to its fields, wires six clickable
 * containers to its single onViewClicked handler, and undoes all of this on unbind. The
 * constructor looks up each view by id under the given root and casts it where the field has a
 * narrower type. It keeps a private reference to each clicked view so unbind can detach that
 * view's listener later. unbind may be called only once: it clears the target, nulls every field
 * in the activity, then removes the six listeners.
 */
package com.telrelix.huiservers.ui.index.property;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.MyListView;

public class PropertyHomeNewJFActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; once it is null, a second unbind call is detected and rejected.
   */
  private PropertyHomeNewJFActivity target;

  /**
   * Kept so unbind can remove the listener, because the matching activity field has already been
   * nulled by the time listeners are detached.
   */
  private View mLinLeftView;

  private View mLyWuyeView;

  private View mLyShuifeiView;

  private View mLyDianfeiView;

  private View mLyOtherView;

  /**
   * The only clicked view with no matching field in the activity, so this reference is the sole
   * handle unbind has on it.
   */
  private View mLyYbNameView;

  /**
   * Uses the window's decor view as the root, so every id below is searched across the whole
   * window; the layout must already be set when this runs.
   */
  public PropertyHomeNewJFActivity_ViewBinding(PropertyHomeNewJFActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PropertyHomeNewJFActivity_ViewBinding(final PropertyHomeNewJFActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error that quotes this description when the id is absent, so a
    // layout missing any of these ids fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.lin_left, "field 'mLinLeft' and method 'onViewClicked'");
    target.mLinLeft = Utils.castView(view, R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
    mLinLeftView = view;
    // DebouncingOnClickListener drops a click that arrives right after one it has already handled,
    // so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners share this handler; the activity tells them apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mTvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'mTvHouse'", TextView.class);
    target.mRelSelectaddress = Utils.findRequiredViewAsType(source, R.id.rel_selectaddress, "field 'mRelSelectaddress'", RelativeLayout.class);
    target.mTvVerifyID = Utils.findRequiredViewAsType(source, R.id.tv_verifyID, "field 'mTvVerifyID'", TextView.class);
    target.mTvWuye = Utils.findRequiredViewAsType(source, R.id.tv_wuye, "field 'mTvWuye'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_wuye, "field 'mLyWuye' and method 'onViewClicked'");
    target.mLyWuye = Utils.castView(view, R.id.ly_wuye, "field 'mLyWuye'", LinearLayout.class);
    mLyWuyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvShuifei = Utils.findRequiredViewAsType(source, R.id.tv_shuifei, "field 'mTvShuifei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_shuifei, "field 'mLyShuifei' and method 'onViewClicked'");
    target.mLyShuifei = Utils.castView(view, R.id.ly_shuifei, "field 'mLyShuifei'", LinearLayout.class);
    mLyShuifeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvDianfei = Utils.findRequiredViewAsType(source, R.id.tv_dianfei, "field 'mTvDianfei'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_dianfei, "field 'mLyDianfei' and method 'onViewClicked'");
    target.mLyDianfei = Utils.castView(view, R.id.ly_dianfei, "field 'mLyDianfei'", LinearLayout.class);
    mLyDianfeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", MyListView.class);
    target.mTvCzName = Utils.findRequiredViewAsType(source, R.id.tv_cz_name, "field 'mTvCzName'", TextView.class);
    target.mEtPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'mEtPrice'", EditText.class);
    target.mLinListCosts = Utils.findRequiredViewAsType(source, R.id.lin_list_costs, "field 'mLinListCosts'", LinearLayout.class);
    // Bound as a plain View with no cast, since the field needs no narrower type.
    target.mViewDividerLine = Utils.findRequiredView(source, R.id.view_divider_line, "field 'mViewDividerLine'");
    view = Utils.findRequiredView(source, R.id.ly_other, "field 'mLyOther' and method 'onViewClicked'");
    target.mLyOther = Utils.castView(view, R.id.ly_other, "field 'mLyOther'", LinearLayout.class);
    mLyOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvJf = Utils.findRequiredViewAsType(source, R.id.tv_jf, "field 'mTvJf'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mRelNoData = Utils.findRequiredViewAsType(source, R.id.rel_no_data, "field 'mRelNoData'", RelativeLayout.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.ll_payment, "field 'llPayment'", LinearLayout.class);
    target.tv_jiaofei_title = Utils.findRequiredViewAsType(source, R.id.tv_jiaofei_title, "field 'tv_jiaofei_title'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.right, "field 'mRight'", TextView.class);
    target.tv_yb_name = Utils.findRequiredViewAsType(source, R.id.tv_yb_name, "field 'tv_yb_name'", TextView.class);
    target.ly_price = Utils.findRequiredViewAsType(source, R.id.ly_price, "field 'ly_price'", LinearLayout.class);
    // The description names only the method because no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ly_yb_name, "method 'onViewClicked'");
    mLyYbNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PropertyHomeNewJFActivity target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinLeft = null;
    target.mTitleName = null;
    target.mTvHouse = null;
    target.mRelSelectaddress = null;
    target.mTvVerifyID = null;
    target.mTvWuye = null;
    target.mLyWuye = null;
    target.mTvShuifei = null;
    target.mLyShuifei = null;
    target.mTvDianfei = null;
    target.mLyDianfei = null;
    target.mList = null;
    target.mTvCzName = null;
    target.mEtPrice = null;
    target.mLinListCosts = null;
    target.mViewDividerLine = null;
    target.mLyOther = null;
    target.mTvJf = null;
    target.mTvPrice = null;
    target.mRelNoData = null;
    target.llPayment = null;
    target.tv_jiaofei_title = null;
    target.mRight = null;
    target.tv_yb_name = null;
    target.ly_price = null;

    // Listeners are removed through the stored references because the activity fields were nulled
    // above; this also releases the anonymous listeners, which capture target.
    mLinLeftView.setOnClickListener(null);
    mLinLeftView = null;
    mLyWuyeView.setOnClickListener(null);
    mLyWuyeView = null;
    mLyShuifeiView.setOnClickListener(null);
    mLyShuifeiView = null;
    mLyDianfeiView.setOnClickListener(null);
    mLyDianfeiView = null;
    mLyOtherView.setOnClickListener(null);
    mLyOtherView = null;
    mLyYbNameView.setOnClickListener(null);
    mLyYbNameView = null;
  }
}
