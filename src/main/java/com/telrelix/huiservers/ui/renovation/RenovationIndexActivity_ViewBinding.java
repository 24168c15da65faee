/*
 * Binds a RenovationIndexActivity's views into its fields and sends clicks from six row layouts
 * and one banner image to the activity's single onClick. The constructor looks up each id under
 * the source view and casts it. For each clickable view it also keeps a private reference, so
 * unbind can detach the listener after the activity's fields are nulled. unbind may run once per
 * binding, and a second call throws. The one-argument constructor searches the window's decor
 * view, so the activity's content view must already be set when it runs.
 */
package com.telrelix.huiservers.ui.renovation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiservers.R;

public class RenovationIndexActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so a null here marks the binding as
   * already released.
   */
  private RenovationIndexActivity target;

  /**
   * Each viewLy* field and viewIvBanner holds the same View object stored in the matching target
   * field, kept here because unbind nulls the target fields before it removes the listeners.
   */
  private View viewLyXuzhi;

  private View viewLyShenqing;

  private View viewLyFeiyong;

  private View viewLyKaigong;

  private View viewLyJiegou;

  private View viewLyJungong;

  private View viewIvBanner;

  public RenovationIndexActivity_ViewBinding(RenovationIndexActivity target) {
    // Delegates with the decor view as the search root, so every required id must exist in the
    // inflated content by this point or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public RenovationIndexActivity_ViewBinding(final RenovationIndexActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is missing or
    // the view has the wrong type, and the quoted field name goes into that message.
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImg1'", SimpleDraweeView.class);
    target.mTvXuzhiStatus = Utils.findRequiredViewAsType(source, R.id.tv_xuzhi_status, "field 'mTvXuzhiStatus'", TextView.class);
    // The view is looked up once and then used for both the field cast and the click listener, so
    // the field and the listener always refer to the same object.
    view = Utils.findRequiredView(source, R.id.ly_xuzhi, "field 'mLyXuzhi' and method 'onClick'");
    target.mLyXuzhi = Utils.castView(view, R.id.ly_xuzhi, "field 'mLyXuzhi'", LinearLayout.class);
    viewLyXuzhi = view;
    // ButterKnife's DebouncingOnClickListener drops a rapid repeat click before calling doClick,
    // and every row forwards the same View to target.onClick, which must tell rows apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'mImg2'", SimpleDraweeView.class);
    target.mTvShenqingStatus = Utils.findRequiredViewAsType(source, R.id.tv_shenqing_status, "field 'mTvShenqingStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_shenqing, "field 'mLyShenqing' and method 'onClick'");
    target.mLyShenqing = Utils.castView(view, R.id.ly_shenqing, "field 'mLyShenqing'", LinearLayout.class);
    viewLyShenqing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'mImg3'", SimpleDraweeView.class);
    target.mTvFeiyongStatus = Utils.findRequiredViewAsType(source, R.id.tv_feiyong_status, "field 'mTvFeiyongStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_feiyong, "field 'mLyFeiyong' and method 'onClick'");
    target.mLyFeiyong = Utils.castView(view, R.id.ly_feiyong, "field 'mLyFeiyong'", LinearLayout.class);
    viewLyFeiyong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImg4 = Utils.findRequiredViewAsType(source, R.id.img4, "field 'mImg4'", SimpleDraweeView.class);
    target.mTvKaigongStatus = Utils.findRequiredViewAsType(source, R.id.tv_kaigong_status, "field 'mTvKaigongStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_kaigong, "field 'mLyKaigong' and method 'onClick'");
    target.mLyKaigong = Utils.castView(view, R.id.ly_kaigong, "field 'mLyKaigong'", LinearLayout.class);
    viewLyKaigong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImg5 = Utils.findRequiredViewAsType(source, R.id.img5, "field 'mImg5'", SimpleDraweeView.class);
    target.mTvJiegouStatus = Utils.findRequiredViewAsType(source, R.id.tv_jiegou_status, "field 'mTvJiegouStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_jiegou, "field 'mLyJiegou' and method 'onClick'");
    target.mLyJiegou = Utils.castView(view, R.id.ly_jiegou, "field 'mLyJiegou'", LinearLayout.class);
    viewLyJiegou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImg6 = Utils.findRequiredViewAsType(source, R.id.img6, "field 'mImg6'", SimpleDraweeView.class);
    target.mTvJungongStatus = Utils.findRequiredViewAsType(source, R.id.tv_jungong_status, "field 'mTvJungongStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_jungong, "field 'mLyJungong' and method 'onClick'");
    target.mLyJungong = Utils.castView(view, R.id.ly_jungong, "field 'mLyJungong'", LinearLayout.class);
    viewLyJungong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The banner gets only a field and a click handler and has no status text, unlike the six rows
    // above it.
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'mIv_banner' and method 'onClick'");
    target.mIv_banner = Utils.castView(view, R.id.iv_banner, "field 'mIv_banner'", ImageView.class);
    viewIvBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RenovationIndexActivity target = this.target;
    // Guards against a double unbind, because target is nulled just below and a second call would
    // otherwise reach null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg1 = null;
    target.mTvXuzhiStatus = null;
    target.mLyXuzhi = null;
    target.mImg2 = null;
    target.mTvShenqingStatus = null;
    target.mLyShenqing = null;
    target.mImg3 = null;
    target.mTvFeiyongStatus = null;
    target.mLyFeiyong = null;
    target.mImg4 = null;
    target.mTvKaigongStatus = null;
    target.mLyKaigong = null;
    target.mImg5 = null;
    target.mTvJiegouStatus = null;
    target.mLyJiegou = null;
    target.mImg6 = null;
    target.mTvJungongStatus = null;
    target.mLyJungong = null;
    target.mIv_banner = null;

    // Removing the listeners matters because each anonymous listener captures target, so a
    // listener left on a view would still point to the activity after unbind.
    viewLyXuzhi.setOnClickListener(null);
    viewLyXuzhi = null;
    viewLyShenqing.setOnClickListener(null);
    viewLyShenqing = null;
    viewLyFeiyong.setOnClickListener(null);
    viewLyFeiyong = null;
    viewLyKaigong.setOnClickListener(null);
    viewLyKaigong = null;
    viewLyJiegou.setOnClickListener(null);
    viewLyJiegou = null;
    viewLyJungong.setOnClickListener(null);
    viewLyJungong = null;
    viewIvBanner.setOnClickListener(null);
    viewIvBanner = null;
  }
}
