/*
 * Binds views from the layout into MyIntegralRightActivity fields and later releases them, in
 * ButterKnife style. The constructor finds each required view by id, checks its type and stores it
 * on the target; unbind clears those same fields and drops the target.
 */
package com.telrelix.huiservers.ui.integral;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.MyListView;

public class MyIntegralRightActivity_ViewBinding implements Unbinder {
    private MyIntegralRightActivity target;

    public MyIntegralRightActivity_ViewBinding(MyIntegralRightActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public MyIntegralRightActivity_ViewBinding(MyIntegralRightActivity target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field, if the id is absent or the view is of
        // another type.
        target.linLeft = Utils.findRequiredViewAsType(source, R.id.lin_left, "field 'linLeft'", LinearLayout.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.mListViewMy = Utils.findRequiredViewAsType(source, R.id.mListView_my, "field 'mListViewMy'", MyListView.class);
        target.mListViewMore = Utils.findRequiredViewAsType(source, R.id.mListView_more, "field 'mListViewMore'", MyListView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tv_my_right = Utils.findRequiredViewAsType(source, R.id.tv_my_right, "field 'tv_my_right'", TextView.class);
        target.tv_more_right = Utils.findRequiredViewAsType(source, R.id.tv_more_right, "field 'tv_more_right'", TextView.class);
    }

    @Override
    public void unbind() {
        MyIntegralRightActivity target = this.target;
        // A second call finds the target already cleared and throws rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linLeft = null;
        target.titleName = null;
        target.ivRight = null;
        target.mListViewMy = null;
        target.mListViewMore = null;
        target.llContent = null;
        target.tv_my_right = null;
        target.tv_more_right = null;
    }
}
