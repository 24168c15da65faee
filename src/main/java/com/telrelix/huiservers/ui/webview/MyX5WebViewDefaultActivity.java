package com.telrelix.huiservers.ui.webview;

/**
 * A web page opened with its "title" and its url in "url_param" (shown in the system WebView).
 */
public class MyX5WebViewDefaultActivity extends WebviewActivity {

    @Override
    protected String url() {
        return getIntent().getStringExtra("url_param");
    }
}
