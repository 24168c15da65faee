package com.telrelix.huiservers.ui.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/**
 * A web page: shows "title" and loads "url" in the screen's WebView, following links inside it.
 */
public class WebviewActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        back();
        title(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
