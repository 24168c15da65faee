package com.telrelix.huiservers.ui.webview;

import com.telrelix.huiservers.http.okhttp.ApiHttpClient;

/**
 * One of the app's fixed pages, named by its ConstantWebView code in "jump_type" ("web_type" 0): the
 * server's page index/webview for that code, under the code's title.
 */
public class WebViewDefaultActivity extends WebviewActivity {
    private static final String[] TITLES = {"专区介绍", "活动规则", "", "租房指南", "买房指南", "交房指南", "隐私政策",
            "服务用户协议", "会员服务协议", "车位充值规则", "余额充值", "充值", "签信授权", "儿童安全教育"};

    @Override
    protected void initView() {
        super.initView();
        int code = getIntent().getIntExtra("jump_type", 0);
        title(code >= 0 && code < TITLES.length ? TITLES[code] : "");
    }

    @Override
    protected String url() {
        return ApiHttpClient.BASE_URL + "index/webview?type=" + getIntent().getIntExtra("jump_type", 0);
    }
}
