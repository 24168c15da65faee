/*
 * Connects a VoteDetailActivity to its views. The constructor finds each required view by id under
 * the source view, casts it and stores it in an activity field. It also attaches click listeners
 * to three of the views, and these forward to the activity's onViewClicked. Butterknife's Utils
 * throws if a required view is missing or has the wrong type, and the message names the field.
 * unbind nulls the activity's fields and detaches the listeners; a second call throws
 * IllegalStateException.
 */
package com.telrelix.huiservers.ui.index.vote;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;
import com.youth.banner.Banner;

public class VoteDetailActivity_ViewBinding implements Unbinder {
    private VoteDetailActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View lapiaoView;
    private View toupiaoView;
    private View familyBgView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set
     * when this runs.
     */
    public VoteDetailActivity_ViewBinding(VoteDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public VoteDetailActivity_ViewBinding(final VoteDetailActivity target, View source) {
        this.target = target;

        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvPiao = Utils.findRequiredViewAsType(source, R.id.tv_piao, "field 'mTvPiao'", TextView.class);
        target.mTvPiaoLabel = Utils.findRequiredViewAsType(source, R.id.piao_label, "field 'mTvPiaoLabel'", TextView.class);
        // Lookup and cast are split here because the same View is also needed to attach the
        // listener. The description names both the field and the method so that a failure message
        // points to each of them.
        View view = Utils.findRequiredView(source, R.id.tv_lapiao, "field 'mTvLapiao' and method 'onViewClicked'");
        target.mTvLapiao = Utils.castView(view, R.id.tv_lapiao, "field 'mTvLapiao'", TextView.class);
        lapiaoView = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession. All three
        // listeners call the same onViewClicked and pass the clicked View, so it can tell them
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_toupiao, "field 'mTvToupiao' and method 'onViewClicked'");
        target.mTvToupiao = Utils.castView(view, R.id.tv_toupiao, "field 'mTvToupiao'", TextView.class);
        toupiaoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_family_bg, "field 'mIvFamilyBg' and method 'onViewClicked'");
        target.mIvFamilyBg = Utils.castView(view, R.id.iv_family_bg, "field 'mIvFamilyBg'", ImageView.class);
        familyBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Banner comes from the com.youth banner library; the last three lookups have no click
        // handling.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.nameTx = Utils.findRequiredViewAsType(source, R.id.com_name, "field 'nameTx'", TextView.class);
        target.wordTx = Utils.findRequiredViewAsType(source, R.id.word, "field 'wordTx'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local and nulls the field before clearing, so a repeated unbind finds
        // null and throws.
        VoteDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNum = null;
        target.mTvName = null;
        target.mTvPiao = null;
        target.mTvPiaoLabel = null;
        target.mTvLapiao = null;
        target.mTvToupiao = null;
        target.mTvContent = null;
        target.mIvFamilyBg = null;
        target.banner = null;
        target.nameTx = null;
        target.wordTx = null;

        // Each listener holds the activity through the captured target, so removing it lets the
        // views stop referencing the activity.
        lapiaoView.setOnClickListener(null);
        lapiaoView = null;
        toupiaoView.setOnClickListener(null);
        toupiaoView = null;
        familyBgView.setOnClickListener(null);
        familyBgView = null;
    }
}
