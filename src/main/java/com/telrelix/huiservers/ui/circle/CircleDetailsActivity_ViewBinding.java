/*
 * Binds the views of a CircleDetailsActivity to its fields and sends clicks from five of them to
 * one onViewClicked handler, then undoes this on unbind. The constructor looks up each view by id
 * under a root view and casts it to the field's type. For each clickable view it also keeps the
 * raw View in a private field so its listener can be removed later. unbind clears the activity's
 * fields and those listeners and may run only once. Until it runs, the binding holds the activity
 * both through target and through the listeners.
 */
package com.telrelix.huiservers.ui.circle;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.MyListView;

public class CircleDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private CircleDetailsActivity target;

  /**
   * The raw view is stored here, apart from the target's field, so unbind can still detach its
   * listener after the target's fields are nulled.
   */
  private View mRightShareView;

  private View mLinLeftView;

  private View mEtInputView;

  private View mTvSendView;

  private View mTvCollectView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set,
   * or the required lookups below fail.
   */
  public CircleDetailsActivity_ViewBinding(CircleDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is absent under source or the view has the wrong type.
   * The quoted string only names the field in that error message.
   */
  public CircleDetailsActivity_ViewBinding(final CircleDetailsActivity target, View source) {
    this.target = target;

    target.mLinPinglun = Utils.findRequiredViewAsType(source, R.id.lin_pinglun, "field 'mLinPinglun'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.mLinTopAll = Utils.findRequiredViewAsType(source, R.id.lin_top_all, "field 'mLinTopAll'", LinearLayout.class);
    target.linComment = Utils.findRequiredViewAsType(source, R.id.lin_comment, "field 'linComment'", LinearLayout.class);
    // One local variable is reused for every clickable view: it is found, cast into the target's
    // field, stored for unbind and then given a listener.
    View view = Utils.findRequiredView(source, R.id.right_share, "field 'mRightShare' and method 'onViewClicked'");
    target.mRightShare = Utils.castView(view, R.id.right_share, "field 'mRightShare'", ImageView.class);
    mRightShareView = view;
    // ButterKnife's debouncing listener uses one flag shared by all such listeners, so a second
    // tap arriving right after the first on any bound view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call the same handler and pass the clicked view, so the handler
        // must tell them apart by id.
        target.onViewClicked(v);
      }
    });
    target.mTvPinglunNum = Utils.findRequiredViewAsType(source, R.id.tv_pinglun_num, "field 'mTvPinglunNum'", TextView.class);
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebview'", WebView.class);
    target.mLinNodata = Utils.findRequiredViewAsType(source, R.id.lin_nodata, "field 'mLinNodata'", LinearLayout.class);
    target.mLinYescontent = Utils.findRequiredViewAsType(source, R.id.lin_yescontent, "field 'mLinYescontent'", LinearLayout.class);
    target.mLeft = Utils.findRequiredViewAsType(source, R.id.left, "field 'mLeft'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_left, "field 'mLinLeft' and method 'onViewClicked'");
    target.mLinLeft = Utils.castView(view, R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
    mLinLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mIvPhoto'", SimpleDraweeView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLinGuan = Utils.findRequiredViewAsType(source, R.id.lin_guan, "field 'mLinGuan'", LinearLayout.class);
    target.mTvUserContent = Utils.findRequiredViewAsType(source, R.id.tv_user_content, "field 'mTvUserContent'", TextView.class);
    target.mLinUser = Utils.findRequiredViewAsType(source, R.id.lin_user, "field 'mLinUser'", LinearLayout.class);
    target.mListReply = Utils.findRequiredViewAsType(source, R.id.list_reply, "field 'mListReply'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.et_input, "field 'mEtInput' and method 'onViewClicked'");
    // The input view is cast only to TextView, so the field's type is TextView, and taps on it
    // reach the same handler as the buttons.
    target.mEtInput = Utils.castView(view, R.id.et_input, "field 'mEtInput'", TextView.class);
    mEtInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'mTvSend' and method 'onViewClicked'");
    target.mTvSend = Utils.castView(view, R.id.tv_send, "field 'mTvSend'", TextView.class);
    mTvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
    target.mLinImg = Utils.findRequiredViewAsType(source, R.id.lin_img, "field 'mLinImg'", LinearLayout.class);
    target.ll_title1 = Utils.findRequiredViewAsType(source, R.id.ll_title1, "field 'll_title1'", LinearLayout.class);
    target.ll_title2 = Utils.findRequiredViewAsType(source, R.id.ll_title2, "field 'll_title2'", LinearLayout.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.tv_sub_title1 = Utils.findRequiredViewAsType(source, R.id.tv_sub_title1, "field 'tv_sub_title1'", TextView.class);
    // The collect view is the last clickable binding; unbind detaches it last as well.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tv_collect' and method 'onViewClicked'");
    target.tv_collect = Utils.castView(view, R.id.tv_collect, "field 'tv_collect'", TextView.class);
    mTvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CircleDetailsActivity target = this.target;
    // A second unbind, or one after the bindings were cleared, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind call hits the check above.
    this.target = null;

    target.mLinPinglun = null;
    target.mScrollView = null;
    target.mLinTopAll = null;
    target.linComment = null;
    target.mRightShare = null;
    target.mTvPinglunNum = null;
    target.mWebview = null;
    target.mLinNodata = null;
    target.mLinYescontent = null;
    target.mLeft = null;
    target.mLinLeft = null;
    target.mTitleName = null;
    target.mIvPhoto = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mLinGuan = null;
    target.mTvUserContent = null;
    target.mLinUser = null;
    target.mListReply = null;
    target.mEtInput = null;
    target.mTvSend = null;
    target.mIvTop = null;
    target.mLinImg = null;
    target.ll_title1 = null;
    target.ll_title2 = null;
    target.tv_title1 = null;
    target.tv_sub_title1 = null;
    target.tv_collect = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the activity reachable.
    mRightShareView.setOnClickListener(null);
    mRightShareView = null;
    mLinLeftView.setOnClickListener(null);
    mLinLeftView = null;
    mEtInputView.setOnClickListener(null);
    mEtInputView = null;
    mTvSendView.setOnClickListener(null);
    mTvSendView = null;
    mTvCollectView.setOnClickListener(null);
    mTvCollectView = null;
  }
}
