/*
 * Grid view that loads each cell's picture with Glide, using ic_default_rectange as placeholder,
 * and forwards cell taps to a listener set by the row adapter. The URLs come from setUrlList in
 * the base class, which AdapterOldServiceWarm calls.
 */
package com.telrelix.huiservers.ui.index.oldservice.adapter;

import android.content.Context;
import android.util.AttributeSet;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.view.NineGridLayout;
import com.telrelix.huiservers.view.RatioImageView;
import com.telrelix.libraryservice.utils.glide.GlideUtils;

import java.util.List;

public class MyNineGridLayout extends NineGridLayout {

    private OnClickNineGridImageListener listener;

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnClickNineGridImageListener {
        void onClickImage(int position, String url, List<String> imgList);
    }

    public MyNineGridLayout(Context context) {
        super(context);
    }

    public MyNineGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean displayOneImage(RatioImageView imageView, String url, int parentWidth) {
        // Returns false and leaves imageView untouched.
        return false;
    }

    @Override
    protected void displayImage(RatioImageView imageView, String url) {
        GlideUtils.getInstance().glideLoad(mContext, url, imageView, R.drawable.ic_default_rectange);
    }

    @Override
    protected void onClickImage(int i, String url, List<String> urlList) {
        // With no listener set, a tap does nothing.
        if (listener != null) {
            listener.onClickImage(i, url, urlList);
        }
    }

    public void setListener(OnClickNineGridImageListener listener) {
        this.listener = listener;
    }
}
