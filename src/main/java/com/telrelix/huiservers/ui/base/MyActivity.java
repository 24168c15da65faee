package com.telrelix.huiservers.ui.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.telrelix.huiservers.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of most screens: BaseActivity's lifecycle with empty hooks (only getLayoutId to give), the
 * title bar of layout_title_bar (back(), title()), a shared request map and a click listener.
 */
public abstract class MyActivity extends BaseActivity implements View.OnClickListener {

    protected Map<String, String> paramMap = new HashMap<>();
    private Integer statusBarColor;
    private long lastClickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (statusBarColor != null) {
            getWindow().setStatusBarColor(statusBarColor);
        }
    }

    /** Called before super.onCreate: the colour of the status bar. */
    public void setStatuBar(int color) {
        statusBarColor = color;
    }

    @Override
    protected void initIntentData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initFragment() {
    }

    @Override
    protected int getFragmentCotainerId() {
        return 0;
    }

    /** The title bar's back button finishes the screen. */
    public void back() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void title(String title) {
        ((TextView) findViewById(R.id.title)).setText(title);
    }

    /** True for a second tap within half a second of the last one. */
    protected boolean isFast() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = lastClickTime != 0 && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    @Override
    public void onClick(View v) {
    }
}
