/*
 * Binds three views from an activity's layout to its fields, and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, while the other searches any given
 * root.
 */
package com.telrelix.huiservers.ui.center;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;

public class MyAutographActivity_ViewBinding implements Unbinder {
    private MyAutographActivity target;

    public MyAutographActivity_ViewBinding(MyAutographActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyAutographActivity_ViewBinding(MyAutographActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the quoted
        // field name goes into that error message.
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.right, "field 'mTvRight'", TextView.class);
        target.mEtLiveContent = Utils.findRequiredViewAsType(source, R.id.et_live_content, "field 'mEtLiveContent'", EditText.class);
        target.mTvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'mTvTextCount'", TextView.class);
    }

    @Override
    public void unbind() {
        MyAutographActivity target = this.target;
        // A second unbind fails here, because the first call nulls target before clearing the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRight = null;
        target.mEtLiveContent = null;
        target.mTvTextCount = null;
    }
}
