/*
 * Wires an OpenLanActivity to its layout with Butter Knife: the constructor looks up each view by
 * resource id in a source view, stores the required ones in the activity's fields, and attaches
 * debouncing click listeners to three of them, all forwarding to the activity's onViewClicked. The
 * clickable views are also kept in this object's own fields so that unbind can later detach their
 * listeners and release both the activity and its view references.
 */
package com.telrelix.huiservers.ui.index.openDoor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class OpenLanActivity_ViewBinding implements Unbinder {
    private OpenLanActivity target;
    private View view7f090389;
    private View view7f09026e;
    private View view7f0907a1;

    public OpenLanActivity_ViewBinding(OpenLanActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set, or the required-view lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public OpenLanActivity_ViewBinding(final OpenLanActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
        // One lookup serves both the mLinLeft field and the click listener.
        view = Utils.findRequiredView(source, R.id.lin_left, "field 'mLinLeft' and method 'onViewClicked'");
        target.mLinLeft = Utils.castView(view, R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
        // Kept so unbind can remove this listener.
        view7f090389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
        target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
        view7f09026e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        // The back view gets a click listener but no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        view7f0907a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        OpenLanActivity target = this.target;
        // Unbinding works once: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleName = null;
        target.mLinLeft = null;
        target.imageView = null;
        target.textView = null;

        view7f090389.setOnClickListener(null);
        view7f090389 = null;
        view7f09026e.setOnClickListener(null);
        view7f09026e = null;
        view7f0907a1.setOnClickListener(null);
        view7f0907a1 = null;
    }
}
