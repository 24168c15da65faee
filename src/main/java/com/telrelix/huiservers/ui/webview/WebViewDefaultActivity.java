package com.telrelix.huiservers.ui.webview;

import com.telrelix.huiservers.R;
import com.telrelix.huiservers.http.okhttp.ApiHttpClient;

/**
 * Shows one of the app's own H5 pages, chosen by the extra "jump_type" (a ConstantWebView code): the page
 * APP_H5 + "page/" + code, titled by the code's name.
 */
public class WebViewDefaultActivity extends WebviewActivity {

    @Override
    protected void initView() {
        int code = getIntent().getIntExtra("jump_type", ConstantWebView.CONSTANT_YINGSI);
        String[] titles = getResources().getStringArray(R.array.web_page_titles);
        back();
        title(code >= 0 && code < titles.length ? titles[code] : "");
        load(ApiHttpClient.APP_H5 + "page/" + code);
    }
}
