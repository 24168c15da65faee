/*
 * Looks up the views of a MyCenterFrament layout, stores them into the fragment's fields, and
 * routes clicks from ten of them to the fragment's single onViewClicked(View) handler. The
 * constructor does all lookups and listener wiring in one pass, and each clickable view is also
 * kept in a private field here. unbind() later clears the fragment's 22 view fields and detaches
 * those ten listeners. The binding object and the fragment share state only through those fields.
 * A binding is usable once: construct it, then call unbind at most one time.
 */
package com.telrelix.huiservers.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.MyGridview;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment being bound plus one reference per clickable view, so unbind can reach those
 * views after the fragment's own fields are cleared.
 */
public class MyCenterFrament_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind uses a null value here to detect a second
   * call.
   */
  private MyCenterFrament target;

  /**
   * Each of these ten fields mirrors a view that got a click listener, and is kept only so unbind
   * can remove that listener.
   */
  private View ivSetView;
  private View ivMessageView;
  private View ivHeadView;
  private View lyHouseView;
  private View lyWorkorderDaifuwuView;
  private View lyWorkorderFuwuzhongView;
  private View lyWorkorderDaizhifuView;
  private View lyWorkorderYiwanchengView;
  private View ryHelpView;
  private View ryAboutView;

  /**
   * The layout must already be inflated under source, because every lookup is required. A missing
   * id makes the ButterKnife helper throw, and the quoted description string ends up in that error
   * message.
   */
  public MyCenterFrament_ViewBinding(final MyCenterFrament target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View with no cast, so any view type under this id is accepted.
    target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
    // findRequiredView and castView are split for clickable views so the same uncast View can be
    // stored for listener removal while the fragment field gets the typed reference. castView
    // throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'mIvSet' and method 'onViewClicked'");
    target.mIvSet = Utils.castView(view, R.id.iv_set, "field 'mIvSet'", ImageView.class);
    ivSetView = view;
    // The debouncing listener suppresses a repeat click that arrives before the earlier one has
    // been handled, so rapid taps do not open a screen twice. The anonymous class captures target,
    // which is why the parameter is final.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same handler with the clicked view, so the fragment must tell
        // the sources apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'mIvMessage' and method 'onViewClicked'");
    target.mIvMessage = Utils.castView(view, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    // Typed as the Fresco drawee view rather than a plain ImageView, so the fragment can load the
    // head image through that library.
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", SimpleDraweeView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that need no click handling are looked up and cast in one call, and no extra reference
    // is kept for them.
    target.mTvLoginStatus = Utils.findRequiredViewAsType(source, R.id.tv_login_status, "field 'mTvLoginStatus'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mTvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'mTvHouse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_house, "field 'mLyHouse' and method 'onViewClicked'");
    target.mLyHouse = Utils.castView(view, R.id.ly_house, "field 'mLyHouse'", LinearLayout.class);
    lyHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_workorder_daifuwu, "field 'mLyWorkorderDaifuwu' and method 'onViewClicked'");
    target.mLyWorkorderDaifuwu = Utils.castView(view, R.id.ly_workorder_daifuwu, "field 'mLyWorkorderDaifuwu'", LinearLayout.class);
    lyWorkorderDaifuwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_workorder_fuwuzhong, "field 'mLyWorkorderFuwuzhong' and method 'onViewClicked'");
    target.mLyWorkorderFuwuzhong = Utils.castView(view, R.id.ly_workorder_fuwuzhong, "field 'mLyWorkorderFuwuzhong'", LinearLayout.class);
    lyWorkorderFuwuzhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_workorder_daizhifu, "field 'mLyWorkorderDaizhifu' and method 'onViewClicked'");
    target.mLyWorkorderDaizhifu = Utils.castView(view, R.id.ly_workorder_daizhifu, "field 'mLyWorkorderDaizhifu'", LinearLayout.class);
    lyWorkorderDaizhifuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_workorder_yiwancheng, "field 'mLyWorkorderYiwancheng' and method 'onViewClicked'");
    target.mLyWorkorderYiwancheng = Utils.castView(view, R.id.ly_workorder_yiwancheng, "field 'mLyWorkorderYiwancheng'", LinearLayout.class);
    lyWorkorderYiwanchengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as the project's MyGridview type, so the layout element under grid_cat must be that
    // class or a subclass.
    target.mGridCat = Utils.findRequiredViewAsType(source, R.id.grid_cat, "field 'mGridCat'", MyGridview.class);
    view = Utils.findRequiredView(source, R.id.ry_help, "field 'mRyHelp' and method 'onViewClicked'");
    target.mRyHelp = Utils.castView(view, R.id.ry_help, "field 'mRyHelp'", RelativeLayout.class);
    ryHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ry_about, "field 'mRyAbout' and method 'onViewClicked'");
    target.mRyAbout = Utils.castView(view, R.id.ry_about, "field 'mRyAbout'", RelativeLayout.class);
    ryAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only the fragment keeps this reference; the binding attaches nothing to it, so any refresh
    // callbacks are the fragment's own business.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLyScroll = Utils.findRequiredViewAsType(source, R.id.ly_scroll, "field 'mLyScroll'", LinearLayout.class);
    target.mRyBg = Utils.findRequiredViewAsType(source, R.id.ry_bg, "field 'mRyBg'", LinearLayout.class);
    target.mScroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'mScroll'", ScrollView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvHouse = Utils.findRequiredViewAsType(source, R.id.iv_house, "field 'mIvHouse'", ImageView.class);
    // Like the status bar, this is stored untyped, so its layout element may be any View.
    target.mIvTitleLine = Utils.findRequiredView(source, R.id.iv_title_line, "field 'mIvTitleLine'");
  }

  /**
   * Releases the views so the fragment does not keep a destroyed view hierarchy alive, and so the
   * views stop holding the fragment through their listeners.
   */
  @Override
  public void unbind() {
    MyCenterFrament target = this.target;
    // A second call finds target already null and fails fast instead of touching views that were
    // released earlier.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so even if a later step throws, the binding is already marked
    // as used.
    this.target = null;

    // Covers every field the constructor assigned on the fragment; a field bound in the
    // constructor but not nulled here would keep its view reachable.
    target.mStatusBar = null;
    target.mIvSet = null;
    target.mIvMessage = null;
    target.mIvHead = null;
    target.mTvLoginStatus = null;
    target.mTvUserPhone = null;
    target.mTvHouse = null;
    target.mLyHouse = null;
    target.mLyWorkorderDaifuwu = null;
    target.mLyWorkorderFuwuzhong = null;
    target.mLyWorkorderDaizhifu = null;
    target.mLyWorkorderYiwancheng = null;
    target.mGridCat = null;
    target.mRyHelp = null;
    target.mRyAbout = null;
    target.mRefreshLayout = null;
    target.mLyScroll = null;
    target.mRyBg = null;
    target.mScroll = null;
    target.mTvTitle = null;
    target.mIvHouse = null;
    target.mIvTitleLine = null;

    // The anonymous listeners reference target, so each one is detached from its view before the
    // local reference is dropped.
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    lyHouseView.setOnClickListener(null);
    lyHouseView = null;
    lyWorkorderDaifuwuView.setOnClickListener(null);
    lyWorkorderDaifuwuView = null;
    lyWorkorderFuwuzhongView.setOnClickListener(null);
    lyWorkorderFuwuzhongView = null;
    lyWorkorderDaizhifuView.setOnClickListener(null);
    lyWorkorderDaizhifuView = null;
    lyWorkorderYiwanchengView.setOnClickListener(null);
    lyWorkorderYiwanchengView = null;
    ryHelpView.setOnClickListener(null);
    ryHelpView = null;
    ryAboutView.setOnClickListener(null);
    ryAboutView = null;
  }
}
