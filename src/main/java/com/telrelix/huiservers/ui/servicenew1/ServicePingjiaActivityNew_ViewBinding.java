/*
 * Binds the views of ServicePingjiaActivityNew's layout to its fields and later clears them. The
 * one-argument constructor uses the activity window's decor view as the root, and the two-argument
 * constructor looks up each id under that root and stores the typed view in the matching field of
 * the activity. unbind() nulls the same fields and drops the activity reference, and it may
 * succeed only once per binding.
 */
package com.telrelix.huiservers.ui.servicenew1;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.xlhratingbar_lib.XLHRatingBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telrelix.huiservers.R;

public class ServicePingjiaActivityNew_ViewBinding implements Unbinder {
    /**
     * Set only from construction until unbind(); a null here is how unbind() detects a second
     * call.
     */
    private ServicePingjiaActivityNew target;

    public ServicePingjiaActivityNew_ViewBinding(ServicePingjiaActivityNew target) {
        // The decor view spans the whole window, so ids anywhere in the activity's content view
        // are found, which requires the layout to be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ServicePingjiaActivityNew_ViewBinding(ServicePingjiaActivityNew target, View source) {
        this.target = target;

        // Each lookup is required: if the id is absent under source or the view is not of the
        // given class, Butterknife throws an error quoting the field description, so the layout
        // and these fields must change together.
        target.mLinLeft = Utils.findRequiredViewAsType(source, R.id.lin_left, "field 'mLinLeft'", LinearLayout.class);
        target.mTitleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'mTitleName'", TextView.class);
        target.mTvRight = Utils.findRequiredViewAsType(source, R.id.txt_right, "field 'mTvRight'", TextView.class);
        target.mSdvPingjia = Utils.findRequiredViewAsType(source, R.id.sdv_pingjia, "field 'mSdvPingjia'", SimpleDraweeView.class);
        target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'mRatingBar'", XLHRatingBar.class);
        target.mTvPingjiaContent = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_content, "field 'mTvPingjiaContent'", TextView.class);
        target.mLyPingjia = Utils.findRequiredViewAsType(source, R.id.ly_pingjia, "field 'mLyPingjia'", LinearLayout.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mSdvOne = Utils.findRequiredViewAsType(source, R.id.sdv_one, "field 'mSdvOne'", SimpleDraweeView.class);
        target.mTvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'mTvTitleOne'", TextView.class);
        target.mTvSubTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_sub_title_one, "field 'mTvSubTitleOne'", TextView.class);
        target.mTvShopPriceOne = Utils.findRequiredViewAsType(source, R.id.tv_shop_price_one, "field 'mTvShopPriceOne'", TextView.class);
        target.mTvNumOne = Utils.findRequiredViewAsType(source, R.id.tv_num_one, "field 'mTvNumOne'", TextView.class);
        target.mLinPriceContainer = Utils.findRequiredViewAsType(source, R.id.lin_price_container, "field 'mLinPriceContainer'", LinearLayout.class);
        target.mTvBtn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'mTvBtn'", TextView.class);
        target.mLyOnclick = Utils.findRequiredViewAsType(source, R.id.ly_onclick, "field 'mLyOnclick'", LinearLayout.class);
        target.mLyTuikuan = Utils.findRequiredViewAsType(source, R.id.ly_tuikuan, "field 'mLyTuikuan'", LinearLayout.class);
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The activity is read into a local and the field cleared first, so the binding releases
        // it before the views are reset.
        ServicePingjiaActivityNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the views can be collected with the activity, and any activity
        // code that reads these fields after unbind() gets null.
        target.mLinLeft = null;
        target.mTitleName = null;
        target.mTvRight = null;
        target.mSdvPingjia = null;
        target.mRatingBar = null;
        target.mTvPingjiaContent = null;
        target.mLyPingjia = null;
        target.mTvStatus = null;
        target.mSdvOne = null;
        target.mTvTitleOne = null;
        target.mTvSubTitleOne = null;
        target.mTvShopPriceOne = null;
        target.mTvNumOne = null;
        target.mLinPriceContainer = null;
        target.mTvBtn = null;
        target.mLyOnclick = null;
        target.mLyTuikuan = null;
        target.mEtContent = null;
        target.mRecyclerView = null;
    }
}
