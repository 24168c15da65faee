/*
 * Binds the detail screen's views to the activity's fields and attaches click listeners to eight
 * layouts and a button, all of which forward to the activity's single onViewClicked method. Views
 * that only display content are looked up as typed views in one step. Clickable views are looked
 * up untyped, cast into the activity's field, and also kept in a private field here. unbind then
 * nulls the activity's fields and uses the private copies to detach the listeners. Construct once
 * after the content view is set, and unbind at most once.
 */
package com.telrelix.huiservers.ui.servicenew.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.ScrollChangedScrollView;
import com.telrelix.libraryservice.widget.ScrollviewListView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
    private ServiceDetailActivity target;

    /**
     * Private copies of the eight clickable views. unbind nulls the activity's own references
     * first, and it needs these copies afterwards to remove the listeners. They are non-null after
     * construction because the constructor assigns every one.
     */
    private View viewLyShare;
    private View viewLyStore;
    private View viewLinLeft;
    private View viewTvBtn;
    private View viewLySelectCat;
    private View viewLyCall;
    private View viewLyOnclckPingjia;
    private View viewLyGuanzhu;

    public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
        // Uses the whole window's decor view as the search root. Any required id that is absent,
        // or a view of the wrong class, throws here.
        this(target, target.getWindow().getDecorView());
    }

    public ServiceDetailActivity_ViewBinding(final ServiceDetailActivity target, View source) {
        this.target = target;

        // Reused scratch variable. It holds each clickable view between the untyped lookup, the
        // cast into the activity field and the copy into the private field.
        View view;
        target.mIcBanner = Utils.findRequiredViewAsType(source, R.id.ic_banner, "field 'mIcBanner'", SimpleDraweeView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", ScrollviewListView.class);
        target.mSinpleIcon = Utils.findRequiredViewAsType(source, R.id.sinple_icon, "field 'mSinpleIcon'", SimpleDraweeView.class);
        target.mFlowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'mFlowlayout'", TagFlowLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollChangedScrollView.class);
        // The description names both the field and the method, so a failed lookup reports which
        // binding needed this view. castView then checks that the view really is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.lin_left, "field 'mLinLeft' and method 'onViewClicked'");
        target.mLinLeft = Utils.castView(view, R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
        viewLinLeft = view;
        // ButterKnife's debouncing listener drops further clicks that arrive before the current
        // one has been posted through. Rapid double taps on any bound view therefore reach the
        // activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view routes to this same handler with itself as the argument.
                // onViewClicked must branch on the view's id to tell share, call, store, button,
                // review, category and follow clicks apart.
                target.onViewClicked(p0);
            }
        });
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
        target.mTvTagKangyang = Utils.findRequiredViewAsType(source, R.id.tv_tag_kangyang, "field 'mTvTagKangyang'", TextView.class);
        target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ly_share, "field 'mLyShare' and method 'onViewClicked'");
        target.mLyShare = Utils.castView(view, R.id.ly_share, "field 'mLyShare'", LinearLayout.class);
        viewLyShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitleRel = Utils.findRequiredViewAsType(source, R.id.title_rel, "field 'mTitleRel'", RelativeLayout.class);
        // mLyCall is bound before mLyStore here, but unbind releases them in a different order.
        // Each view's binding is independent, so the order within either method has no effect.
        view = Utils.findRequiredView(source, R.id.ly_call, "field 'mLyCall' and method 'onViewClicked'");
        target.mLyCall = Utils.castView(view, R.id.ly_call, "field 'mLyCall'", LinearLayout.class);
        viewLyCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ly_store, "field 'mLyStore' and method 'onViewClicked'");
        target.mLyStore = Utils.castView(view, R.id.ly_store, "field 'mLyStore'", LinearLayout.class);
        viewLyStore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the only clickable binding cast to TextView rather than LinearLayout. A layout
        // change to this id must keep a TextView or subclass, or the cast throws.
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'mTvBtn' and method 'onViewClicked'");
        target.mTvBtn = Utils.castView(view, R.id.tv_btn, "field 'mTvBtn'", TextView.class);
        viewTvBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain display views such as this one get no listener and no private copy. unbind only
        // needs to null the activity field for them.
        target.mTvPingjiaNum = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_num, "field 'mTvPingjiaNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_onclck_pingjia, "field 'mLyOnclckPingjia' and method 'onViewClicked'");
        target.mLyOnclckPingjia = Utils.castView(view, R.id.ly_onclck_pingjia, "field 'mLyOnclckPingjia'", LinearLayout.class);
        viewLyOnclckPingjia = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSdvHead = Utils.findRequiredViewAsType(source, R.id.sdv_head, "field 'mSdvHead'", SimpleDraweeView.class);
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", XLHRatingBar.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mTvReply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mTvReply'", TextView.class);
        target.mLyStoreAddview = Utils.findRequiredViewAsType(source, R.id.ly_store_addview, "field 'mLyStoreAddview'", LinearLayout.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mLyPingjia = Utils.findRequiredViewAsType(source, R.id.ly_pingjia, "field 'mLyPingjia'", LinearLayout.class);
        target.mLyImg = Utils.findRequiredViewAsType(source, R.id.ly_img, "field 'mLyImg'", LinearLayout.class);
        target.mTvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mTvStoreName'", TextView.class);
        target.mTvStoreCoupon = Utils.findRequiredViewAsType(source, R.id.tv_store_coupon, "field 'mTvStoreCoupon'", TextView.class);
        target.mTvStoreNum = Utils.findRequiredViewAsType(source, R.id.tv_store_num, "field 'mTvStoreNum'", TextView.class);
        target.mTvSelectCat = Utils.findRequiredViewAsType(source, R.id.tv_select_cat, "field 'mTvSelectCat'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_select_cat, "field 'mLySelectCat' and method 'onViewClicked'");
        target.mLySelectCat = Utils.castView(view, R.id.ly_select_cat, "field 'mLySelectCat'", LinearLayout.class);
        viewLySelectCat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLyBottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'mLyBottom'", LinearLayout.class);
        target.mIvGuanzhu = Utils.findRequiredViewAsType(source, R.id.iv_guanzhu, "field 'mIvGuanzhu'", ImageView.class);
        target.mTvGuanzhu = Utils.findRequiredViewAsType(source, R.id.tv_guanzhu, "field 'mTvGuanzhu'", TextView.class);
        // Last clickable binding. Adding another one means adding a private field for it, a
        // listener here, and a matching detach-and-null pair in unbind.
        view = Utils.findRequiredView(source, R.id.ly_guanzhu, "field 'mLyGuanzhu' and method 'onViewClicked'");
        target.mLyGuanzhu = Utils.castView(view, R.id.ly_guanzhu, "field 'mLyGuanzhu'", LinearLayout.class);
        viewLyGuanzhu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local and the field is cleared before any work. A second unbind
        // call then fails the null check instead of touching views that were already released.
        ServiceDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's references so it stops holding views after unbinding. Any code that
        // reads these fields later sees null.
        target.mIcBanner = null;
        target.mList = null;
        target.mSinpleIcon = null;
        target.mFlowlayout = null;
        target.mScrollView = null;
        target.mLinLeft = null;
        target.mTitleName = null;
        target.mTvTagKangyang = null;
        target.mIvShare = null;
        target.mLyShare = null;
        target.mTitleRel = null;
        target.mLyCall = null;
        target.mLyStore = null;
        target.mTvBtn = null;
        target.mTvPingjiaNum = null;
        target.mLyOnclckPingjia = null;
        target.mSdvHead = null;
        target.mTvUserName = null;
        target.mRatingBar = null;
        target.mTvTime = null;
        target.mTvContent = null;
        target.mTvReply = null;
        target.mLyStoreAddview = null;
        target.mTvPrice = null;
        target.mLyPingjia = null;
        target.mLyImg = null;
        target.mTvStoreName = null;
        target.mTvStoreCoupon = null;
        target.mTvStoreNum = null;
        target.mTvSelectCat = null;
        target.mLySelectCat = null;
        target.mLyBottom = null;
        target.mIvGuanzhu = null;
        target.mTvGuanzhu = null;
        target.mLyGuanzhu = null;

        // Setting each listener to null drops the anonymous listener, which captures the activity
        // as target. Nulling the private copy afterwards releases the view itself.
        viewLinLeft.setOnClickListener(null);
        viewLinLeft = null;
        viewLyShare.setOnClickListener(null);
        viewLyShare = null;
        viewLyStore.setOnClickListener(null);
        viewLyStore = null;
        viewTvBtn.setOnClickListener(null);
        viewTvBtn = null;
        viewLyOnclckPingjia.setOnClickListener(null);
        viewLyOnclckPingjia = null;
        viewLyCall.setOnClickListener(null);
        viewLyCall = null;
        viewLySelectCat.setOnClickListener(null);
        viewLySelectCat = null;
        viewLyGuanzhu.setOnClickListener(null);
        viewLyGuanzhu = null;
    }
}
