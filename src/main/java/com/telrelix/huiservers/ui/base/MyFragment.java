/*
 * Every hook defaults to doing nothing, so a subclass overrides only what it uses. onAttach keeps
 * the host activity, the context and a SmallDialog. paramMap is a per-instance map of string
 * parameters for subclasses. isFast debounces taps with lastClickTime.
 */
package com.telrelix.huiservers.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telrelix.huiservers.dialog.SmallDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the list pages: onCreateView inflates getLayoutId() unless the subclass inflates its own
 * view; once the view exists initView(view), initListener() and initData(savedInstanceState) run.
 */
public class MyFragment extends Fragment {

    protected Activity mActivity;
    protected Context mContext;
    protected SmallDialog smallDialog;
    protected Map<String, String> paramMap = new HashMap<>();
    /**
     * Time in milliseconds of the previous isFast call, or 0 before the first. It uses
     * elapsedRealtime, so changes to the wall clock don't affect it.
     */
    private long lastClickTime;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        mContext = context;
        smallDialog = new SmallDialog(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A subclass that leaves getLayoutId() at 0 must override onCreateView, because inflating
        // resource id 0 throws.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initListener();
        initData(savedInstanceState);
    }

    public int getLayoutId() {
        return 0;
    }

    public void initView(View view) {
    }

    public void initListener() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    /** True for a second tap within half a second of the last one. */
    protected boolean isFast() {
        long now = SystemClock.elapsedRealtime();
        // Example: taps at 1000 ms and 1300 ms make the second call return true (300 < 500), while
        // a third tap at 1900 ms returns false (600 ≥ 500). The very first call returns false
        // because lastClickTime is 0.
        boolean fast = lastClickTime != 0 && now - lastClickTime < 500;
        // This is updated on every call, fast or not, so a run of taps each within 500 ms of the
        // previous one stays blocked.
        lastClickTime = now;
        return fast;
    }

    public void showDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
