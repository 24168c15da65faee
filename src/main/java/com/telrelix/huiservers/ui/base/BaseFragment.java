/*
 * Ties the fragment lifecycle to the subclass hooks. onAttach captures the host and the dialog,
 * and onViewCreated passes the new view to initView. A subclass must give all five hooks.
 * showDialog and hideDialog only act when the dialog's state needs changing.
 */
package com.telrelix.huiservers.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telrelix.huiservers.dialog.SmallDialog;

/**
 * Base of the tab pages: onCreateView inflates getLayoutId(); once the view exists the hooks run in
 * the order initIntentData, initView, initListener, initData.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected Context mContext;
    protected SmallDialog smallDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        mContext = context;
        // A new dialog is made on each attach, so it is bound to the current context.
        smallDialog = new SmallDialog(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initIntentData();
        initView(view);
        initListener();
        // savedInstanceState is null on first creation and non-null when the page is restored.
        initData(savedInstanceState);
    }

    public abstract int getLayoutId();

    public abstract void initIntentData();

    public abstract void initView(View view);

    public abstract void initListener();

    public abstract void initData(Bundle savedInstanceState);

    public void showDialog(Dialog dialog) {
        // A null dialog is ignored, and a second show or dismiss does nothing.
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
