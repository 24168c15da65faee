/*
 * Looks up the views of a PropertyFrimOrderActivity layout, assigns them to the activity's fields
 * and wires two of them to the activity's single click handler. The constructor does all the
 * binding at once from a root view. unbind later reverses it, clearing every field it set and
 * detaching both listeners, and may run only once per binding.
 */
package com.telrelix.huiservers.ui.index.property;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.MyListView;

public class PropertyFrimOrderActivity_ViewBinding implements Unbinder {
    private PropertyFrimOrderActivity target;

    /**
     * Kept apart from the target's fields so that unbind can still reach the two clickable views
     * to remove their listeners after those fields are cleared.
     */
    private View linLeftView;
    private View txtBtnView;

    /**
     * Uses the window's decor view as the search root, so every id looked up below must exist
     * somewhere in the activity's window.
     */
    public PropertyFrimOrderActivity_ViewBinding(PropertyFrimOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PropertyFrimOrderActivity_ViewBinding(final PropertyFrimOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, and the quoted text names the field and
        // method in that error message.
        view = Utils.findRequiredView(source, R.id.lin_left, "field 'mLinLeft' and method 'onViewClicked'");
        target.mLinLeft = Utils.castView(view, R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
        linLeftView = view;
        // The debouncing listener drops taps that arrive in quick succession, so a double tap
        // reaches the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
        target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
        target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
        target.mTvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_btn, "field 'mTxtBtn' and method 'onViewClicked'");
        target.mTxtBtn = Utils.castView(view, R.id.txt_btn, "field 'mTxtBtn'", TextView.class);
        txtBtnView = view;
        // This uses the same handler as lin_left, so onViewClicked must tell the two views apart
        // by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);

        target.ly_sd = Utils.findRequiredViewAsType(source, R.id.ly_sd, "field 'ly_sd'", LinearLayout.class);

        target.mList = Utils.findRequiredViewAsType(source, R.id.list, "field 'mList'", MyListView.class);
        target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_timeInterval, "field 'mTime'", TextView.class);
        target.tv_timePrice = Utils.findRequiredViewAsType(source, R.id.tv_timePrice, "field 'tv_timePrice'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    }

    @Override
    public void unbind() {
        PropertyFrimOrderActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinLeft = null;
        target.mTitleName = null;
        target.mTvName = null;
        target.mTvAddress = null;
        target.mTvOrderNumber = null;
        target.mTvPayTime = null;
        target.mTvAmount = null;
        target.mTxtBtn = null;
        target.ll_container = null;

        target.ly_sd = null;

        target.mList = null;
        target.mTime = null;
        target.tv_timePrice = null;
        target.tv_type = null;

        // Listeners are removed through the saved view references because the target's fields were
        // set to null just above.
        linLeftView.setOnClickListener(null);
        linLeftView = null;
        txtBtnView.setOnClickListener(null);
        txtBtnView = null;
    }
}
