/*
 * convert fills one row from its coupon and the adapter-wide mode. The mode is fixed at
 * construction, so every row shows the same button state.
 */
package com.telrelix.huiservers.ui.center.coupon;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.model.ModelCouponNew;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * Coupon rows: name and amount, and a right button by mode: 2 used, 3 expired, otherwise "使用",
 * which hands the coupon to the listener.
 */
public class CouponListAdapter extends CommonAdapter<ModelCouponNew> {
    /**
     * The same value is used for every row and is passed back to the listener as type.
     */
    private int mode;
    private OnClickRightBtnListener listener;

    public CouponListAdapter(Context context, int layoutId, List<ModelCouponNew> datas, int mode, OnClickRightBtnListener listener) {
        super(context, layoutId, datas);
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final ModelCouponNew coupon, final int position) {
        ((TextView) holder.getView(R.id.tv_name)).setText(coupon.getName());
        ((TextView) holder.getView(R.id.tv_amount)).setText("¥" + coupon.getAmount());
        TextView rightBtn = holder.getView(R.id.tv_right_btn);
        // Any mode other than 2 or 3, including 0 or 1, counts as usable.
        boolean usable = mode != 2 && mode != 3;
        rightBtn.setText(mode == 2 ? "已使用" : mode == 3 ? "已过期" : "使用");
        // Disabling the button keeps used and expired coupons from being tapped.
        rightBtn.setEnabled(usable);
        // A null listener is set rather than skipped, so a row never keeps a listener from an
        // earlier bind.
        rightBtn.setOnClickListener(usable ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // coupon and position are final, so the listener gets this row's own values.
                listener.onClickRightBtn(coupon, position, mode);
            }
        } : null);
    }

    public interface OnClickRightBtnListener {
        void onClickRightBtn(ModelCouponNew coupon, int position, int type);
    }
}
