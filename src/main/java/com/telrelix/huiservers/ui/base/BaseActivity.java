package com.telrelix.huiservers.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.dialog.SmallDialog;

/**
 * Base of the screens: onCreate sets the layout of getLayoutId(), makes the loading dialog, then runs
 * initIntentData, initView, initListener, initData and initFragment in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext = this;
    protected SmallDialog smallDialog;
    /** Set before super.onCreate: the content is laid out under a transparent status bar. */
    protected boolean isStatusBar;
    protected TextView titleName;
    protected TextView tv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStatusBar) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(getLayoutId());
        smallDialog = new SmallDialog(this);
        initIntentData();
        initView();
        initListener();
        initData();
        initFragment();
    }

    protected abstract int getLayoutId();

    protected abstract void initIntentData();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void initFragment();

    protected abstract int getFragmentCotainerId();

    /** Title bar of layout_title: the title text and the back button. */
    public void findTitleViews() {
        titleName = findViewById(R.id.title_name);
        findViewById(R.id.lin_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void switchFragmentNoBack(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(getFragmentCotainerId(), fragment).commit();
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
