package com.telrelix.huiservers.ui.webview;

/** Shows the page at the extra "url_param" under the extra "title" (Android's own WebView). */
public class MyX5WebViewDefaultActivity extends WebviewActivity {

    @Override
    protected void initView() {
        back();
        title(getIntent().getStringExtra("title"));
        load(getIntent().getStringExtra("url_param"));
    }
}
