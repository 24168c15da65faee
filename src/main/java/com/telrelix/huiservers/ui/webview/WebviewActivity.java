package com.telrelix.huiservers.ui.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.ui.base.MyActivity;

/** Shows the page at the extra "url" under the extra "title". */
public class WebviewActivity extends MyActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        back();
        title(getIntent().getStringExtra("title"));
        load(getIntent().getStringExtra("url"));
    }

    protected void load(String url) {
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        WebView webView = findViewById(R.id.webview);
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
