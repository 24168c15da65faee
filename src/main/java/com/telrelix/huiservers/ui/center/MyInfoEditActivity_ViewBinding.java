/*
 * Connects MyInfoEditActivity's view fields to views looked up by id in the layout, and sends
 * clicks from eight RelativeLayout rows and the SimpleDraweeView sdv_head to one handler,
 * target.onViewClicked. The constructor finds each view, stores a typed reference in the activity,
 * and keeps its own copy of every clickable view. unbind uses those copies to detach the
 * listeners. The activity's fields are usable only after construction and until unbind. unbind may
 * run once, and afterwards no clicks reach the activity.
 */
package com.telrelix.huiservers.ui.center;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiservers.R;

/**
 * Implements ButterKnife's Unbinder, so the activity can hold this object and release every
 * binding with a single unbind() call.
 */
public class MyInfoEditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private MyInfoEditActivity target;

    /**
     * These copies exist because unbind nulls the activity's fields before it removes listeners,
     * so the listeners must be reachable through references this class owns.
     */
    private View mRlHeadView;
    private View mRlNameView;
    private View mRlNicknameView;
    private View mRlQianmingView;
    private View mRlSexView;
    private View mRlBirthdayView;
    private View mRlCityView;
    private View mRlJuzhuView;
    private View mSdvHeadView;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set, or the required-view lookups fail and throw.
     */
    public MyInfoEditActivity_ViewBinding(MyInfoEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous click listener below captures it.
     */
    public MyInfoEditActivity_ViewBinding(final MyInfoEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted string names the field in that error message.
        target.mTitleName = Utils.findRequiredViewAsType(
            source, R.id.title_name, "field 'mTitleName'", TextView.class);
        // The lookup and the cast are separate steps because the untyped View is also kept in
        // mRlHeadView for unbinding. The message mentions both the field and the click method that
        // depend on this view.
        View rlHeadView = Utils.findRequiredView(source, R.id.rl_head, "field 'mRlHead' and method 'onViewClicked'");
        target.mRlHead = Utils.castView(rlHeadView, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
        mRlHeadView = rlHeadView;
        // DebouncingOnClickListener drops rapid repeated clicks. Every bound view forwards its
        // clicks to the same onViewClicked(View), so that method must tell the views apart, for
        // example by id.
        rlHeadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(
            source, R.id.tv_name, "field 'mTvName'", TextView.class);
        View rlNameView = Utils.findRequiredView(source, R.id.rl_name, "field 'mRlName' and method 'onViewClicked'");
        target.mRlName = Utils.castView(rlNameView, R.id.rl_name, "field 'mRlName'", RelativeLayout.class);
        mRlNameView = rlNameView;
        rlNameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvNickname = Utils.findRequiredViewAsType(
            source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
        View rlNicknameView = Utils.findRequiredView(source, R.id.rl_nickname, "field 'mRlNickname' and method 'onViewClicked'");
        target.mRlNickname = Utils.castView(rlNicknameView, R.id.rl_nickname, "field 'mRlNickname'", RelativeLayout.class);
        mRlNicknameView = rlNicknameView;
        rlNicknameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvQianming = Utils.findRequiredViewAsType(
            source, R.id.tv_qianming, "field 'mTvQianming'", TextView.class);
        View rlQianmingView = Utils.findRequiredView(source, R.id.rl_qianming, "field 'mRlQianming' and method 'onViewClicked'");
        target.mRlQianming = Utils.castView(rlQianmingView, R.id.rl_qianming, "field 'mRlQianming'", RelativeLayout.class);
        mRlQianmingView = rlQianmingView;
        rlQianmingView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvSex = Utils.findRequiredViewAsType(
            source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        View rlSexView = Utils.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'onViewClicked'");
        target.mRlSex = Utils.castView(rlSexView, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
        mRlSexView = rlSexView;
        rlSexView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvBirthday = Utils.findRequiredViewAsType(
            source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
        View rlBirthdayView = Utils.findRequiredView(source, R.id.rl_birthday, "field 'mRlBirthday' and method 'onViewClicked'");
        target.mRlBirthday = Utils.castView(rlBirthdayView, R.id.rl_birthday, "field 'mRlBirthday'", RelativeLayout.class);
        mRlBirthdayView = rlBirthdayView;
        rlBirthdayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvCity = Utils.findRequiredViewAsType(
            source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        View rlCityView = Utils.findRequiredView(source, R.id.rl_city, "field 'mRlCity' and method 'onViewClicked'");
        target.mRlCity = Utils.castView(rlCityView, R.id.rl_city, "field 'mRlCity'", RelativeLayout.class);
        mRlCityView = rlCityView;
        rlCityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvJuzhu = Utils.findRequiredViewAsType(
            source, R.id.tv_juzhu, "field 'mTvJuzhu'", TextView.class);
        View rlJuzhuView = Utils.findRequiredView(source, R.id.rl_juzhu, "field 'mRlJuzhu' and method 'onViewClicked'");
        target.mRlJuzhu = Utils.castView(rlJuzhuView, R.id.rl_juzhu, "field 'mRlJuzhu'", RelativeLayout.class);
        mRlJuzhuView = rlJuzhuView;
        rlJuzhuView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(
            source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        // The listener receives the SimpleDraweeView itself, so onViewClicked sees sdv_head as a
        // view separate from rl_head.
        View sdvHeadView = Utils.findRequiredView(source, R.id.sdv_head, "field 'mSdvHead' and method 'onViewClicked'");
        target.mSdvHead = Utils.castView(sdvHeadView, R.id.sdv_head, "field 'mSdvHead'", SimpleDraweeView.class);
        mSdvHeadView = sdvHeadView;
        sdvHeadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared first, so any later call finds null and
        // throws at the next line instead of clearing twice.
        MyInfoEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these means the activity keeps no references into a view tree that may already
        // be discarded.
        target.mTitleName = null;
        target.mRlHead = null;
        target.mTvName = null;
        target.mRlName = null;
        target.mTvNickname = null;
        target.mRlNickname = null;
        target.mTvQianming = null;
        target.mRlQianming = null;
        target.mTvSex = null;
        target.mRlSex = null;
        target.mTvBirthday = null;
        target.mRlBirthday = null;
        target.mTvCity = null;
        target.mRlCity = null;
        target.mTvJuzhu = null;
        target.mRlJuzhu = null;
        target.mScrollView = null;
        target.mSdvHead = null;

        // Removing each listener also drops the anonymous listener's captured reference to the
        // activity; the view copy is then cleared.
        mRlHeadView.setOnClickListener(null);
        mRlHeadView = null;
        mRlNameView.setOnClickListener(null);
        mRlNameView = null;
        mRlNicknameView.setOnClickListener(null);
        mRlNicknameView = null;
        mRlQianmingView.setOnClickListener(null);
        mRlQianmingView = null;
        mRlSexView.setOnClickListener(null);
        mRlSexView = null;
        mRlBirthdayView.setOnClickListener(null);
        mRlBirthdayView = null;
        mRlCityView.setOnClickListener(null);
        mRlCityView = null;
        mRlJuzhuView.setOnClickListener(null);
        mRlJuzhuView = null;
        mSdvHeadView.setOnClickListener(null);
        mSdvHeadView = null;
    }
}
